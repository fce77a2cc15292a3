// Minimal declarations so that merged library code in app/util/TypedHolder.kt compiles; not a working library.
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean perform(View view);
}
