// Minimal declarations so that merged library code in collections/set/SetBuilder.kt compiles; not a working library.
package collections.set;

/**
 * Every method throws UnsupportedOperationException and EMPTY is null, so nothing here stores or
 * finds keys.
 */
public class MapBuilder {
    public static final MapBuilder EMPTY = null;
    public int size;

    public int addKey(Object key) { throw new UnsupportedOperationException("not a working library"); }
    public void checkIsMutable() { throw new UnsupportedOperationException("not a working library"); }
    public void clear() { throw new UnsupportedOperationException("not a working library"); }
    public boolean containsKey(Object key) { throw new UnsupportedOperationException("not a working library"); }
    public boolean isEmpty() { throw new UnsupportedOperationException("not a working library"); }
    public int findKey(Object key) { throw new UnsupportedOperationException("not a working library"); }
    public void removeKeyAt(int index) { throw new UnsupportedOperationException("not a working library"); }
}
