// Minimal declarations so that merged library code in app/util/TypedHolder.kt compiles; not a working library.
package builders;

import java.util.Map;

public class PairBuilder {
    public PairBuilder(int size, int kind) {
    }

    public void put(Object key, Object value) { throw new UnsupportedOperationException("not a working library"); }

    public Map<Object, Object> build() { throw new UnsupportedOperationException("not a working library"); }
}
