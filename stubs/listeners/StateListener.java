// Minimal declarations so that merged library code in app/dispatch/DispatchRunnable.kt compiles; not a working library.
package listeners;

public class StateListener {
    public Object lastValue;
    public Object callback;

    public void notifyCallback(Object callback, Object state) { throw new UnsupportedOperationException("not a working library"); }
}
