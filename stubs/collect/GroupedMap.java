// Minimal declarations so that merged library code in app/util/TypedHolder.kt compiles; not a working library.
package collect;

import java.util.Set;

public class GroupedMap<K, V> {
    public Set<Object> entries;

    public static GroupedMap<Object, Object> create() { throw new UnsupportedOperationException("not a working library"); }
}
