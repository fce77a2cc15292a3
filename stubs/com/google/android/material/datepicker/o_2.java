// Minimal declarations so that merged library code in app/parcel/TypedParcelCreator.kt compiles; not a working library.
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

public class o_2 implements Parcelable {
    public static o_2 b(int year, int month) { throw new UnsupportedOperationException("not a working library"); }

    @Override
    public int describeContents() { throw new UnsupportedOperationException("not a working library"); }

    @Override
    public void writeToParcel(Parcel dest, int flags) { throw new UnsupportedOperationException("not a working library"); }
}
