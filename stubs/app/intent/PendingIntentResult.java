// Minimal declarations so that merged library code in app/parcel/TypedParcelCreator.kt compiles; not a working library.
package app.intent;

import android.app.PendingIntent;

public class PendingIntentResult {
    public PendingIntentResult(PendingIntent pendingIntent, boolean value) {
    }
}
