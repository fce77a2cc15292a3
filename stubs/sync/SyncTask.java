// Minimal declarations so that merged library code in app/dispatch/DispatchRunnable.kt compiles; not a working library.
package sync;

public class SyncTask {
    public Container container;

    public static class Container {
        public Object payload;
    }
}
