// Minimal declarations so that merged library code in app/parcel/TypedParcelCreator.kt compiles; not a working library.
package com.google.android.material.datepicker;

public class b_2 {
    public b_2(o_2 start, o_2 end, d_2 validator, o_2 openAt) {
    }
}
