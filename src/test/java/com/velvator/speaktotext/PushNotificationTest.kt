/*
 * Tests the messaging service that the manifest registers for the messaging event action. The
 * service is built with Robolectric, and onMessageReceived and onNewToken are called on it
 * directly with hand-built RemoteMessage bundles. Posted notifications are read from the shadow
 * NotificationManager after the main looper idles, and the token path is checked through
 * ShadowLog.
 */
package com.velvator.speaktotext

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Push notifications through the app's messaging service (the one the manifest names). */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val app get() = AppDriver.app
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun service(): FirebaseMessagingService {
        // single() throws when no service, or more than one, answers the action, so the test fails
        // instead of picking one.
        val found = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0).single()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(found.serviceInfo.name) as Class<Service>
        return Robolectric.buildService(cls).create().get() as FirebaseMessagingService
    }

    /**
     * RemoteMessage reads the "gcm.n." keys as its notification part; plain keys end up only in
     * its data map.
     */
    private fun message(vararg pairs: Pair<String, String>) =
        RemoteMessage(Bundle().apply { pairs.forEach { putString(it.first, it.second) } })

    @Test
    fun aMessageWithTitleAndBodyIsPostedOnTheAppChannel() {
        service().onMessageReceived(message("gcm.n.e" to "1", "gcm.n.title" to "Hello", "gcm.n.body" to "New voices"))
        shadowOf(Looper.getMainLooper()).idle()

        // The notification is posted with a null tag and id 101.
        val posted = notifications.getNotification(null, 101)
        assertNotNull(posted)
        assertEquals("MyFirebaseChannel", posted.channelId)
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel("MyFirebaseChannel"))
        assertEquals("Hello", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("New voices", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(R.drawable.ic_notification, posted.smallIcon.resId)
        // FLAG_AUTO_CANCEL is set, so tapping the notification dismisses it.
        assertTrue(posted.flags and Notification.FLAG_AUTO_CANCEL != 0)
    }

    @Test
    fun messagesWithoutTitleOrBodyPostNothing() {
        val service = service()
        service.onMessageReceived(message("gcm.n.e" to "1", "gcm.n.body" to "no title"))
        service.onMessageReceived(message("gcm.n.e" to "1", "gcm.n.title" to "no body"))
        // Title and body here sit only in the data payload, which has no notification part.
        service.onMessageReceived(message("title" to "data only", "body" to "no notification"))
        shadowOf(Looper.getMainLooper()).idle()
        // None of the three messages leads to a post.
        assertEquals(0, notifications.size())
    }

    @Test
    fun theTokenIsLoggedAndTheAppSubscribesToUpdates() {
        service().onNewToken("token-1")
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMsgService").any { it.msg.contains("token-1") })
        // The result of the topic subscription is logged under "AppTAG".
        assertTrue(ShadowLog.getLogsForTag("AppTAG").any { it.msg == "subscribeToTopic: true" })
    }
}
