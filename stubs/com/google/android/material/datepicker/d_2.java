// Minimal declarations so that merged library code in app/parcel/TypedParcelCreator.kt compiles; not a working library.
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

public class d_2 implements Parcelable {
    public d_2(long point) {
    }

    @Override
    public int describeContents() { throw new UnsupportedOperationException("not a working library"); }

    @Override
    public void writeToParcel(Parcel dest, int flags) { throw new UnsupportedOperationException("not a working library"); }
}
