// Minimal declarations so that merged library code in app/messaging/MessageTaskHelper.kt compiles; not a working library.
package channels;

public class ClosedChannelException extends IllegalStateException {
    public ClosedChannelException(String message) {
        super(message);
    }
}
