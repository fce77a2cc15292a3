// Minimal declarations so that merged library code in app/parcel/TypedParcelCreator.kt compiles; not a working library.
package app.result;

import android.content.Intent;
import android.content.IntentSender;

public class IntentSenderRequest {
    public IntentSenderRequest(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues) {
    }
}
