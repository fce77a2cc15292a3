// Minimal declarations so that merged library code in app/parcel/TypedParcelCreator.kt compiles; not a working library.
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

public class b_2 {
    public static final Parcelable.Creator<b_2> CREATOR = null;

    public b_2(Parcel source) {
    }
}
