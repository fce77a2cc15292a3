/*
 * Robolectric tests of the voice SMS composer. They cover picking the speech language from the
 * spinner and from the search dialog, asking for the microphone and dictating, sharing with
 * attachments and reopening from history, and the empty-text and clear-dialog paths. Each test
 * opens the composer through composer(), which stores the screen in sms for the helpers, or
 * through Robolectric's builder when it must pause and resume the screen. Attachments go straight
 * into LanguageItems.pendingItems, the list the composer reads and clears. The chosen language is
 * read back from the composer's preferences as its index in LanguageItems.languageItems.
 */
package com.velvator.speaktotext

import android.Manifest
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.billing.LanguageItems
import com.velvator.speaktotext.Activities.SMSActivity_VS_ssa
import com.velvator.speaktotext.Models.Model_Class_ssa
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The voice SMS composer, opened by the intent the dashboard's SMS card builds (DashboardTest follows the card). */
@RunWith(RobolectricTestRunner::class)
class ComposerTest {
    private val app get() = AppDriver.app
    private fun intent() = Intent(app, SMSActivity_VS_ssa::class.java)
    /**
     * Set by composer() or by the builder in each test. The helpers read it, so they fail if
     * called before one of these runs.
     */
    private lateinit var sms: SMSActivity_VS_ssa
    private fun composer(intent: Intent = intent()) = (AppDriver.start(intent) as SMSActivity_VS_ssa).also { sms = it }
    /**
     * Runs main-looper work queued up to one second ahead, such as the spinner's selection
     * callback.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    /**
     * The position of a language in the spinner's list, or -1 if no item has that local name.
     */
    private fun index(name: String) = LanguageItems.languageItems.indexOfFirst { it.localName == name }
    /**
     * The saved language index, or 0 when nothing is saved yet.
     */
    private fun saved() = sms.prefsHelper.prefs.getInt("selected_locale_for_speech_recognition", 0)
    private fun pick(name: String) { sms.selectLanguage.setSelection(index(name)); idle() }
    private fun text() = sms.smsEditText.text.toString()
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * A recognition result bundle holding one candidate string, in the form SpeechRecognizer
     * delivers it.
     */
    private fun words(s: String) = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(s)) }
    private fun attach(name: String) {
        // Writes a one-character file to external storage and queues it as a pending attachment,
        // bypassing the pickers.
        val file = File(Environment.getExternalStorageDirectory(), name).apply { writeText("x") }
        LanguageItems.pendingItems.add(Model_Class_ssa(file.toURI().toString(), file.absolutePath, true))
    }

    @Test
    fun chosenLanguageIsKeptFromSpinnerAndSearchDialog() {
        composer()
        // The spinner offers every language item.
        assertEquals(LanguageItems.languageItems.size, sms.selectLanguage.adapter.count)
        pick("German")
        assertEquals(index("German"), saved())
        // Waits until the selected row has loaded its flag image.
        AppDriver.idleUntil { sms.selectLanguage.selectedView.findViewById<ImageView>(R.id.flag).drawable }

        // Tapping the container opens the searchable language dialog.
        sms.containerLayout.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The query ital matches exactly one language, Italian.
        dialog.findViewById<SearchView>(R.id.search).setQuery("ital", false)
        val list = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        AppDriver.idleUntil { list.adapter!!.itemCount.takeIf { it == 1 } }
        AppDriver.idleUntil { list.findViewHolderForAdapterPosition(0) }.itemView.performClick(); idle()
        assertFalse(dialog.isShowing)
        // Choosing in the dialog closes it, saves the index and moves the spinner to the same
        // position.
        assertEquals(index("Italian") to index("Italian"), saved() to sms.selectLanguage.selectedItemPosition)
        assertEquals(index("Italian"), composer().selectLanguage.selectedItemPosition) // kept for the next visit
    }

    @Test
    fun micAsksForTheMicrophoneThenDictatesInTheChosenLanguage() {
        // Built through the controller so the test can pause and resume the same screen later.
        val screen = Robolectric.buildActivity(SMSActivity_VS_ssa::class.java, intent()).setup().also { sms = it.get() }
        val recogniser = shadowOf(sms.speechRecognizer)
        // Without RECORD_AUDIO, the mic shows an explanation dialog instead of listening.
        sms.addFloatingActionButton.performClick()
        assertNotEquals(Color.WHITE, ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnDismiss).currentTextColor) // on white
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
        // The dialog's OK button opens this app's settings page with request code 1222, and no
        // recognition starts.
        val settings = shadowOf(sms).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS to 1222, settings.intent.action to settings.requestCode)
        assertNull(recogniser.lastRecognizerIntent)

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val service = ComponentName("com.example.speech", "Recogniser") // a recognition service on the device
        // Registers a service for the recognition interface so the composer finds a recogniser
        // available.
        shadowOf(app.packageManager).run { addServiceIfNotPresent(service); addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE)) }
        pick("Arabic") // "ar-001" is not xx-YY: nothing starts
        sms.addFloatingActionButton.performClick()
        assertNull(recogniser.lastRecognizerIntent)

        pick("German")
        sms.smsEditText.setText("Hallo")
        sms.addFloatingActionButton.performClick()
        // German is requested as de-DE.
        assertEquals("de-DE", recogniser.lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        recogniser.triggerOnReadyForSpeech(Bundle())
        // A partial result is appended after the existing text with one space, and the listening
        // animation shows.
        recogniser.triggerOnPartialResults(words("wie"))
        assertEquals("Hallo wie" to View.VISIBLE, text() to sms.lottieAnimationView.visibility)
        assertEquals(R.drawable.anim_listening, shadowOf(sms.lottieAnimationView.drawable).createdFromResId)
        // The final result replaces the partial one rather than adding to it, giving Hallo wie
        // geht es, and the animation hides.
        recogniser.triggerOnResults(words("wie geht es"))
        assertEquals("Hallo wie geht es" to View.INVISIBLE, text() to sms.lottieAnimationView.visibility)
        pick("English") // the dictated text survives a language change
        assertEquals("Hallo wie geht es", text())

        // Back on the screen with the microphone granted: the welcome shows once, and the mic listens again.
        screen.pause().resume()
        // After the pause and resume with the permission granted, the welcome dialog shows and
        // permission_checked is saved in MyPrefs.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(app.getSharedPreferences("MyPrefs", 0).getBoolean("permission_checked", false))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
        // sms.speechRecognizer now holds a new recogniser.
        val again = shadowOf(sms.speechRecognizer)
        assertFalse(again.isDestroyed) // the one that the pause destroyed is not reused
        sms.addFloatingActionButton.performClick()
        // English is requested as en-US, and the next result is appended after the kept text.
        assertEquals("en-US", again.lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        again.triggerOnReadyForSpeech(Bundle())
        again.triggerOnResults(words("bye"))
        assertEquals("Hallo wie geht es bye", text())
    }

    @Test
    fun shareSendsTextAndAttachmentAndSavesHistoryThatReopens() {
        composer()
        sms.smsEditText.setText("See you at six")
        attach("photo.jpg")
        sms.microButton.performClick()
        // Sharing starts a chooser around an ACTION_SEND_MULTIPLE intent that carries the text and
        // one URI per pending attachment.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE to "See you at six", send.action to send.getStringExtra(Intent.EXTRA_TEXT))
        val uris = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(listOf("com.velvator.speaktotext.provider"), uris.map { it.authority })

        // The share also saves a history entry. Loading history and waiting for its first item
        // finds the entry with the text, the SMS flag and one attached file.
        sms.viewModel.preloadHistoryData()
        val entry = AppDriver.idleUntil { sms.viewModel.history.value?.firstOrNull() }
        assertEquals(Triple("See you at six", true, 1), Triple(entry.query, entry.isItSMS, entry.filePath!!.size))
        // HistoryActivity opens an entry with "msgClicked" = its date
        composer(intent().putExtra("msgClicked", entry.date))
        // Opening with msgClicked set to the entry's date restores its text and its one
        // attachment.
        AppDriver.idleUntil { text().takeIf { it == "See you at six" } }
        assertEquals(1, LanguageItems.pendingItems.size)
    }

    @Test
    fun emptyComposerRefusesShareClearAndCopy() {
        composer()
        val dialogs = ShadowDialog.getShownDialogs().size // the clear dialog must not open
        // With no text, share shows noMessagesfound and starts nothing.
        sms.microButton.performClick()
        assertEquals(app.getString(R.string.noMessagesfound), toast())
        assertNull(shadowOf(app).nextStartedActivity)
        // With no text, the clear button refuses with noTextFound and opens no dialog.
        sms.documentButton.performClick()
        assertEquals(app.getString(R.string.noTextFound), toast())
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        // Reset so the copy check sees only its own toast.
        ShadowToast.reset()
        sms.findViewById<View>(R.id.mnu_copy_menu).performClick()
        assertEquals(app.getString(R.string.noTextFound), toast())

        // With text present, copy puts it on the clipboard as the first clip item.
        sms.smsEditText.setText("Copy me")
        sms.findViewById<View>(R.id.mnu_copy_menu).performClick()
        assertEquals("Copy me", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun clearDialogDeletesAttachmentsOnlyTextOnlyOrAll() {
        composer()
        // Opens the clear dialog and presses one of its three buttons.
        fun clear(button: Int) {
            sms.documentButton.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
        }
        sms.smsEditText.setText("Draft")
        attach("a.pdf")
        clear(R.id.tv_cancel) // attachments only
        // tv_cancel removes the attachments and keeps the text.
        assertEquals(0 to "Draft", LanguageItems.pendingItems.size to text())
        attach("a.pdf")
        clear(R.id.tv_deleteMultiple) // text only
        // tv_deleteMultiple clears the text and keeps the new attachment.
        assertEquals(1 to "", LanguageItems.pendingItems.size to text())
        sms.smsEditText.setText("Again")
        // tv_deleteAll clears both the text and the attachment left over from the step before.
        clear(R.id.tv_deleteAll)
        assertEquals(0 to "", LanguageItems.pendingItems.size to text())
    }
}
