// Minimal declarations so that merged library code in app/dispatch/DispatchRunnable.kt compiles; not a working library.
package app.messaging;

public class MessagingRequest {
    public Object perform() { throw new UnsupportedOperationException("not a working library"); }
}
