// Minimal declarations so that merged library code in app/parcel/TypedParcelCreator.kt compiles; not a working library.
package app.holder;

import android.os.Parcel;

public class ParcelableHolder {
    public ParcelableHolder(Parcel source) {
    }
}
