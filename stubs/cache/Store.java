// Minimal declarations so that merged library code in app/util/TypedHolder.kt compiles; not a working library.
package cache;

public class Store {
    public Object data;

    public Store(int kind) {
    }
}
