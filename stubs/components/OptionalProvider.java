// Minimal declarations so that merged library code in app/dispatch/DispatchRunnable.kt compiles; not a working library.
package components;

import inject.DeferredHandler;

public class OptionalProvider {
    public static final Object EMPTY = new Object();
    public Object delegate;
    public DeferredHandler handler;
}
