// Minimal declarations so that merged library code in app/dispatch/DispatchRunnable.kt compiles; not a working library.
package workrunner;

public class SerialTask {
    public void scheduleNext() { throw new UnsupportedOperationException("not a working library"); }
}
