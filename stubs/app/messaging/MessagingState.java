// Minimal declarations so that merged library code in app/messaging/ConnectivityReceiver.kt compiles; not a working library.
package app.messaging;

public class MessagingState {
    public Object firebaseMessaging;

    public boolean isConnected() { throw new UnsupportedOperationException("not a working library"); }
}
