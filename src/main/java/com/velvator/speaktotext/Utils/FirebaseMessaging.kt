/*
 * Handles Firebase messaging callbacks: a new token is only logged, and a notification with both a
 * title and a body is posted to DispatchRunnable on the main thread.
 */
package com.velvator.speaktotext.Utils

import app.messaging.DispatchRunnable
import com.google.firebase.messaging.RemoteMessage

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService


class FirebaseMessaging : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        Log.d("MyFirebaseMsgService", "Refreshed token: $token")
    }

    override fun onMessageReceived(msg: RemoteMessage) {

        msg.notification?.let {
            // Either null makes return leave onMessageReceived, so nothing is posted.
            Pair(it.title ?: return, it.body ?: return).let {
                Handler(Looper.getMainLooper()).post(DispatchRunnable(this, it.first, it.second, 8))
            }
        }
    }
}
