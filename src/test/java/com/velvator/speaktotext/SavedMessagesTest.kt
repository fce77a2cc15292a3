/*
 * Exercises the SMS composer's saved messages and its send-to-app screen. Every text shared from
 * the composer is kept. The saved list is opened for a result with request code 1221, and tapping
 * a row returns its text to the composer. Robolectric does not route results between activities,
 * so the test hands the list's result back with receiveResult. Sending checks the ACTION_SEND
 * intent wrapped in a chooser for an installed app, and the toast shown for one that is not
 * installed.
 */
package com.velvator.speaktotext

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvator.speaktotext.Activities.OpenMessagesActivity_VS_ssa
import com.velvator.speaktotext.Activities.SMSActivity_VS_ssa
import com.velvator.speaktotext.Activities.SendMessageActivity_VS_ssa
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Saved messages and sending a message to a chosen app, from the composer. */
@RunWith(RobolectricTestRunner::class)
class SavedMessagesTest {
    private val app get() = AppDriver.app

    private fun composer() = AppDriver.start(Intent(app, SMSActivity_VS_ssa::class.java)) as SMSActivity_VS_ssa

    private fun share(sms: SMSActivity_VS_ssa, text: String) {
        sms.smsEditText.setText(text)
        sms.microButton.performClick()
        // The chooser intent is taken off the queue so that later reads of started activities do
        // not see it.
        shadowOf(app).nextStartedActivity // the chooser
    }

    private fun saved(sms: SMSActivity_VS_ssa): Pair<OpenMessagesActivity_VS_ssa, Intent> {
        sms.findViewById<View>(R.id.settingsButton).performClick()
        // The settings button starts the saved list for a result, not as a plain start.
        val request = shadowOf(sms).nextStartedActivityForResult
        assertEquals(1221, request.requestCode)
        // The intent is returned as well, so the result can later be routed back to the composer.
        return AppDriver.start(request.intent) as OpenMessagesActivity_VS_ssa to request.intent
    }

    /**
     * Only attached child views are counted, not adapter items, which is why the waits check
     * childCount.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    private fun texts(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.messageText).text.toString() }

    @Test
    fun sharedMessagesAreListedReopenedAndDeleted() {
        val sms = composer()
        share(sms, "Meet at noon")
        share(sms, "Running late")
        val (screen, request) = saved(sms)
        val list = screen.binding.recyclerView
        AppDriver.idleUntil { list.childCount.takeIf { it == 2 } }
        assertEquals(listOf("Meet at noon", "Running late"), texts(list))

        fun delete(list: RecyclerView, answer: Int, left: Int) {
            rows(list).last().findViewById<View>(R.id.messageDeleteIcon).performClick()
            ShadowAlertDialog.getLatestAlertDialog().getButton(answer).performClick()
            // When the list is emptied, only the adapter count is checked, since child views may
            // linger. Worked through: a negative answer keeps 2 rows, a positive one leaves 1.
            AppDriver.idleUntil { (list.adapter!!.itemCount == left && (left == 0 || list.childCount == left)).takeIf { it } }
        }
        delete(list, AlertDialog.BUTTON_NEGATIVE, 2)
        delete(list, AlertDialog.BUTTON_POSITIVE, 1)
        assertEquals(listOf("Meet at noon"), texts(list))

        rows(list)[0].findViewById<View>(R.id.messageRow).performClick()
        assertEquals(true, screen.isFinishing)
        // The list's result code and intent are passed back to the composer by hand.
        shadowOf(sms).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertEquals("Meet at noon", sms.smsEditText.text.toString())

        val again = saved(sms).first.binding
        AppDriver.idleUntil { again.recyclerView.childCount.takeIf { it > 0 } }
        assertEquals(listOf("Meet at noon"), texts(again.recyclerView))
        delete(again.recyclerView, AlertDialog.BUTTON_POSITIVE, 0) // the last one: the empty text shows
        assertEquals(View.VISIBLE to View.GONE, again.emptyText.visibility to again.recyclerView.visibility)
    }

    @Test
    fun noSavedMessagesShowsTheEmptyText() {
        val screen = saved(composer()).first
        // Waiting for the adapter shows the list was set up even though it has no rows.
        AppDriver.idleUntil { screen.binding.recyclerView.adapter }
        assertEquals(View.VISIBLE, screen.binding.emptyText.visibility)
        assertEquals(View.GONE, screen.binding.recyclerView.visibility)
    }

    @Test
    fun textGoesToAnInstalledAppOrIsRefusedForAMissingOne() {
        // Only this package is installed, so the first share target exists and the second does
        // not.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val sms = composer()
        sms.smsEditText.setText("On my way")
        sms.microButton.performLongClick()
        val send = AppDriver.start(AppDriver.nextScreen()) as SendMessageActivity_VS_ssa
        send.findViewById<View>(R.id.imgShareFirst).performClick()
        // The started intent is a chooser, and the real send is carried in EXTRA_INTENT.
        val sent = AppDriver.nextScreen().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.whatsapp", sent.`package`)
        assertEquals("On my way", sent.getStringExtra(Intent.EXTRA_TEXT))

        send.findViewById<View>(R.id.imgShareSecond).performClick()
        AppDriver.idleUntil { ShadowToast.getTextOfLatestToast() }
        // The refusal names the missing package.
        assertEquals("com.instagram.android is not Installed", ShadowToast.getTextOfLatestToast())
    }
}
