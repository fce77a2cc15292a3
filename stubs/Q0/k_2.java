// Minimal declarations so that merged library code in app/datastore/DataStoreDelegate.kt compiles; not a working library.
package Q0;

public class k_2 {
    public k_2(Object delegate, int kind) {
    }
}
