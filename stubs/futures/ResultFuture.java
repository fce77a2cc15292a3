// Minimal declarations so that merged library code in app/dispatch/DispatchRunnable.kt compiles; not a working library.
package futures;

public class ResultFuture {
    public Object value;

    public boolean cancel(boolean mayInterrupt) { throw new UnsupportedOperationException("not a working library"); }

    public boolean set(Object result) { throw new UnsupportedOperationException("not a working library"); }

    public boolean setFuture(Object future) { throw new UnsupportedOperationException("not a working library"); }
}
