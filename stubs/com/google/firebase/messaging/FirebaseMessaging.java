// STAND-IN for Firebase Cloud Messaging (com.google.firebase.messaging). NOT the real SDK: a small
// local class with only the members this app calls. There is no messaging server behind it.
package com.google.firebase.messaging;

import android.content.Context;
import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    /** Records the topic in the log; the returned task is already complete. */
    public Task<Void> subscribeToTopic(String topic) {
        Log.d("FirebaseMessaging", "subscribeToTopic: " + topic);
        return Tasks.forResult(null);
    }

    // ---- Minimal declarations to compile merged library code (app/messaging/ConnectivityReceiver.kt,
    // never constructed by the app), not a working SDK: shrunk internal names, nothing in the app calls them. ----

    /** Shrunk internal context field; never set here. */
    public Context b;

    /** Shrunk internal sync trigger; only dead merged code names it. */
    public static void b(Object state, long delay) {
        throw new UnsupportedOperationException("not part of the stand-in");
    }
}
