// Minimal declarations so that merged library code in app/datastore/DataStoreDelegate.kt compiles; not a working library.
package b5;

public class g_2 {
    public g_2(int kind, Object context, Object owner) {
    }
}
