// Minimal declarations so that merged library code in app/parcel/TypedParcelCreator.kt compiles; not a working library.
package app.state;

import android.os.Parcel;

public class ParcelableState {
    public int value;

    public ParcelableState(Parcel source) {
    }
}
