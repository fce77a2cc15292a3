// Minimal declarations so that merged library code in app/datastore/DataStoreDelegate.kt compiles; not a working library.
package B3;

public class f_2 {
    public f_2(int kind) {
    }
}
