// Minimal declarations so that merged library code in app/parcel/TypedParcelCreator.kt compiles; not a working library.
package androidx.fragment.app;

import android.os.Parcelable;

public class Y_2 {
    public static final Parcelable.Creator<Y_2> CREATOR = null;
    public String e;
    public int f;
}
