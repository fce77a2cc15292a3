package com.velvator.speaktotext.Utils

import K3.g_2
import K3.k_2
import K3.s_2

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService

import app.util.c_2

class FirebaseMessaging : FirebaseMessagingService() {

    companion object {
        const val defaultCode = 0
    }

    override fun onNewToken(token: String) {
        Log.d("MyFirebaseMsgService", "Refreshed token: $token")
    }

    override fun c(msg: s_2) {
        // Build the notification part from the message bundle when it is not set yet
        if (msg.f == null) {
            val bundle= msg.e
            if (c_2.w(bundle)) {
                msg.f = k_2(c_2(bundle))
            }
        }

        msg.f?.let {
            // Both values must be non-null strings, or nothing is posted.
            Pair(it.a as String? ?: return, it.b as String? ?: return).let {
                // Posting to the main looper runs this on the UI thread, not the delivery thread.
                Handler(Looper.getMainLooper()).post(g_2(this, it.first, it.second, 8))
            }
        }
    }
}
