// STAND-IN for the Adapty SDK (com.adapty). NOT the real SDK: a small local class with only the
// members this app calls. There is no Adapty service behind it; activation is only logged.
package com.adapty;

import android.content.Context;
import android.util.Log;
import com.adapty.models.AdaptyConfig;

public final class Adapty {
    private Adapty() {
    }

    public static void activate(Context context, AdaptyConfig config) {
        Log.d("Adapty", "activate: stand-in, no paywall service");
    }
}
