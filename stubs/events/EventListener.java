// Minimal declarations so that merged library code in app/util/TypedHolder.kt compiles; not a working library.
package events;

import android.os.Bundle;

public interface EventListener {
    void onEvent(Bundle bundle);
}
