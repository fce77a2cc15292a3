// Minimal declarations so that merged library code in app/dispatch/DispatchRunnable.kt compiles; not a working library.
package tracking;

public class StateTracker {
    public Object state;
}
