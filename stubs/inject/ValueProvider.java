// Minimal declarations so that merged library code in app/dispatch/DispatchRunnable.kt compiles; not a working library.
package inject;

public interface ValueProvider {
    Object get();
}
