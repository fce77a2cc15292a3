// Minimal declarations so that merged library code in app/messaging/ConnectivityReceiver.kt compiles; not a working library.
package broadcast;

public interface Releasable {
    void release();
}
