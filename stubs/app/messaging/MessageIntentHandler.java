// Minimal declarations so that merged library code in app/dispatch/DispatchRunnable.kt compiles; not a working library.
package app.messaging;

import android.content.Intent;

public class MessageIntentHandler {
    public static void handleIntent(Intent intent) { throw new UnsupportedOperationException("not a working library"); }
}
