// Minimal declarations so that merged library code in app/util/TypedHolder.kt compiles; not a working library.
package collect;

public class EmptyGroupedList extends ListGroupedMap<Object, Object> {
    public static final EmptyGroupedList INSTANCE = new EmptyGroupedList();

    private EmptyGroupedList() {
        super(null, 0);
    }
}
