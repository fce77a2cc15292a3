// STAND-IN for Firebase Cloud Messaging (com.google.firebase.messaging). NOT the real SDK: a small
// local class with only the members this app calls. Nothing delivers messages to it but a caller
// (e.g. a test) that calls onMessageReceived with a RemoteMessage built from a Bundle.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
