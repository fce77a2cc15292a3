// Minimal declarations so that merged library code in app/util/TypedHolder.kt compiles; not a working library.
package loader;

import android.content.Context;

public class ContextSource {
    public ContextSource(Context context) {
    }
}
