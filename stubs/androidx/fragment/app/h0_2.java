// Minimal declarations so that merged library code in app/parcel/TypedParcelCreator.kt compiles; not a working library.
package androidx.fragment.app;

import android.os.Parcel;

public class h0_2 {
    public h0_2(Parcel source) {
    }
}
