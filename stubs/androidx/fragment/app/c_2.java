// Minimal declarations so that merged library code in app/parcel/TypedParcelCreator.kt compiles; not a working library.
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

public class c_2 {
    public static final Parcelable.Creator<c_2> CREATOR = null;

    public c_2(Parcel source) {
    }
}
