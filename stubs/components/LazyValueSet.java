// Minimal declarations so that merged library code in app/dispatch/DispatchRunnable.kt compiles; not a working library.
package components;

import inject.ValueProvider;
import java.util.Set;

public class LazyValueSet {
    public Set<Object> values;
    public Set<ValueProvider> pendingProviders;
}
