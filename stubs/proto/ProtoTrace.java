// Minimal declarations so that merged library code in app/dispatch/DispatchRunnable.kt and app/messaging/DispatchRunnable.kt compiles; not a working library.
package proto;

public class ProtoTrace {
}
