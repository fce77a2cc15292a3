// Minimal declarations so that merged library code in app/messaging/MessageTaskHelper.kt compiles; not a working library.
package sessions;

public class FlushMessagesJob {
    public FlushMessagesJob(Object client, Object messages, Object continuation) {
    }
}
