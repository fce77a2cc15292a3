// Minimal declarations so that merged library code in app/parcel/TypedParcelCreator.kt compiles; not a working library.
package app.ui;

import android.os.Parcel;

public class ParcelableFlag {
    public boolean enabled;

    public ParcelableFlag(Parcel source) {
    }
}
