// Minimal declarations so that merged library code in app/util/TypedHolder.kt compiles; not a working library.
package collect;

import java.util.Collection;

public class ImmutableSequence {
    public static ImmutableSequence copyOf(Collection<?> values) { throw new UnsupportedOperationException("not a working library"); }

    public boolean isEmpty() { throw new UnsupportedOperationException("not a working library"); }

    public int getSize() { throw new UnsupportedOperationException("not a working library"); }
}
