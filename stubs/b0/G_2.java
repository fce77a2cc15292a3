// Minimal declarations so that merged library code in app/datastore/DataStoreDelegate.kt compiles; not a working library.
package b0;

public class G_2 {
    public G_2(Object producer, Object migrations, Object corruptionHandler, Object scope) {
    }
}
