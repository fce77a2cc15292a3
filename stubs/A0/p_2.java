// Minimal declarations so that merged library code in app/datastore/DataStoreDelegate.kt compiles; not a working library.
package A0;

public class p_2 {
    public p_2(Object value, int kind) {
    }
}
