// STAND-IN for Firebase (com.google.firebase.FirebaseApp). NOT the real SDK: a small local class
// with only the members this app calls. There is no Firebase project behind it.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;

    private FirebaseApp() {
    }

    /** Makes the default app once; later calls return the same one. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
            Log.d("FirebaseApp", "initializeApp: stand-in default app");
        }
        return defaultApp;
    }
}
