// Minimal declarations so that merged library code in app/util/TypedHolder.kt compiles; not a working library.
package collect;

import java.util.Map;

public class ListGroupedMap<K, V> extends ImmutableGroupedMap<K, V> {
    public ListGroupedMap(Map<K, V> map, int size) {
    }
}
