// Minimal declarations so that merged library code in app/messaging/DispatchRunnable.kt compiles; not a working library.
package proto;

public class ProtoValue {
}
