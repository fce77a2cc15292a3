// Minimal declarations so that merged library code in app/messaging/MessageTaskHelper.kt compiles; not a working library.
package datastore;

public class CollectJob {
    public CollectJob(Object owner, Object continuation) {
    }
}
