// Minimal declarations so that merged library code in app/util/TypedHolder.kt compiles; not a working library.
package collect;

import java.util.Map;

public class EntrySetView {
    public Map<Object, Object> map;
}
