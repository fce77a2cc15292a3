// Minimal declarations so that merged library code in collections/set/SetBuilder.kt compiles; not a working library.
package collections.set;

import java.util.Iterator;

public class MapBuilderIterator implements Iterator<Object> {
    public MapBuilderIterator(MapBuilder map, int mode) {
    }

    public boolean hasNext() { throw new UnsupportedOperationException("not a working library"); }
    public Object next() { throw new UnsupportedOperationException("not a working library"); }
    public void remove() { throw new UnsupportedOperationException("not a working library"); }
}
