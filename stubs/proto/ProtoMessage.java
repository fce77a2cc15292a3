// Minimal declarations so that merged library code in app/messaging/DispatchRunnable.kt compiles; not a working library.
package proto;

/**
 * Every method here, including Builder.copyOnWrite, throws UnsupportedOperationException, so no
 * call can build or change a message.
 */
public class ProtoMessage {
    public static Builder newBuilder() { throw new UnsupportedOperationException("not a working library"); }

    public static void setCustom(ProtoMessage message, ProtoValue value) { throw new UnsupportedOperationException("not a working library"); }

    public static void setTrace(ProtoMessage message, ProtoTrace value) { throw new UnsupportedOperationException("not a working library"); }

    public static void setNetwork(ProtoMessage message, ProtoNetwork value) { throw new UnsupportedOperationException("not a working library"); }

    public static class Builder {
        public Object instance;

        public void copyOnWrite() { throw new UnsupportedOperationException("not a working library"); }
    }
}
