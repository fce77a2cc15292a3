// Minimal declarations so that merged library code in app/dispatch/DispatchRunnable.kt compiles; not a working library.
package transport;

public class DeliveryRuntime {
    public Uploader uploader;

    public static DeliveryRuntime getInstance() { throw new UnsupportedOperationException("not a working library"); }

    public static class Uploader {
        public void schedule(DeliveryContext context, int attempt) { throw new UnsupportedOperationException("not a working library"); }
    }
}
