// Minimal declarations so that merged library code in app/util/TypedHolder.kt compiles; not a working library.
package loader;

public class DataConverter {
    public DataConverter(int kind) {
    }
}
