// Minimal declarations so that merged library code in app/messaging/DispatchRunnable.kt compiles; not a working library.
package app.messaging;

import android.content.Intent;

public interface IntentHandler {
    void handleIntent(Intent intent);
}
