// Minimal declarations so that merged library code in app/dispatch/DispatchRunnable.kt and app/messaging/DispatchRunnable.kt compiles; not a working library.
package performance;

import proto.ProtoOptions;

public class PerfTraceSession {
    public void record(Object key, Object value) { throw new UnsupportedOperationException("not a working library"); }

    public void log(Object builder, ProtoOptions options) { throw new UnsupportedOperationException("not a working library"); }
}
