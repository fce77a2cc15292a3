// Minimal declarations so that merged library code in app/parcel/TypedParcelCreator.kt compiles; not a working library.
package app.messaging;

import android.os.Bundle;

public class BundleHolder {
    public BundleHolder(Bundle bundle) {
    }
}
