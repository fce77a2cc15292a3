// Minimal declarations so that merged library code in app/messaging/ConnectivityReceiver.kt compiles; not a working library.
package receivers;

import android.content.Intent;

public interface IntentReceiver {
    void handleIntent(Intent intent);
}
