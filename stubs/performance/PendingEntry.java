// Minimal declarations so that merged library code in app/dispatch/DispatchRunnable.kt compiles; not a working library.
package performance;

public class PendingEntry {
    public Object key;
    public Object value;
}
