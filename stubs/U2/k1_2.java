// Minimal declarations so that merged library code in app/datastore/DataStoreDelegate.kt compiles; not a working library.
package U2;

public class k1_2 {
    public static Object u(Object value) { throw new UnsupportedOperationException("not a working library"); }
}
