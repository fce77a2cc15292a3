// Minimal declarations so that merged library code in app/util/TypedHolder.kt compiles; not a working library.
package reflect;

public class ConstructionException extends RuntimeException {
    public ConstructionException(Throwable cause) {
        super(cause);
    }
}
