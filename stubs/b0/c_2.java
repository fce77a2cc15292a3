// Minimal declarations so that merged library code in app/datastore/DataStoreDelegate.kt compiles; not a working library.
package b0;

import java.util.List;

public class c_2 {
    public c_2(List<?> migrations, Object continuation) {
    }
}
