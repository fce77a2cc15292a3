// Minimal declarations so that merged library code in app/dispatch/DispatchRunnable.kt compiles; not a working library.
package transport;

import priority.Priority;

public class DeliveryContext {
    public DeliveryContext withPriority(Priority priority) { throw new UnsupportedOperationException("not a working library"); }
}
