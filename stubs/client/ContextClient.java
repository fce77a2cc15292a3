// Minimal declarations so that merged library code in app/util/TypedHolder.kt compiles; not a working library.
package client;

import android.content.Context;

public class ContextClient {
    public ContextClient(Context context) {
    }
}
