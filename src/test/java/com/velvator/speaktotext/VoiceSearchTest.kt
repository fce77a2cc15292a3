/*
 * Drives the voice-search flow under Robolectric on a fixed 360x640 dp screen, checking real
 * screens and views rather than mocks. The helper voiceSearchForGoogle walks from the dashboard
 * through the selector and the site grid. It passes the grid's result back to the voice screen by
 * hand, then returns that screen. Each test starts from there: one checks that a recognized phrase
 * becomes a search URL, a history entry and a loaded page. The others check that an empty query is
 * refused, and how the language pick and the mic permission feed the recognizer.
 */
package com.velvator.speaktotext

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.LanguageItems
import app.history.HistoryViewModel
import app.ui2.ProgressWebViewClient
import com.velvator.speaktotext.Activities.*
import com.velvator.speaktotext.Models.HistoryModel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Voice search: dashboard card -> category -> site -> spoken query -> the site's results in the web view. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VoiceSearchTest {
    /**
     * A getter rather than a stored value, so each use reads AppDriver's current application
     * instead of one captured when the test instance was built.
     */
    private val app get() = AppDriver.app

    private fun <T : Activity> open(intent: Intent, cls: Class<T>): T {
        // Checking the target class first makes a wrong navigation fail with both class names,
        // instead of failing inside cls.cast.
        assertEquals(cls.name, intent.component!!.className)
        return cls.cast(AppDriver.start(intent))!!
    }

    /** Dashboard card -> selector's "Search Engine" -> voice search, which asks the site grid for a site: Google. */
    private fun voiceSearchForGoogle(): VoiceSearchActivity_VS_ssa {
        val dashboard = AppDriver.start(Intent(app, SelectionActivity_VS_ssa::class.java)) as SelectionActivity_VS_ssa
        // The card drops taps within 600 ms of the clock's start (a device's clock runs since boot).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The tap only counts because the main looper's clock was moved past 600 ms just above.
        dashboard.binding.liveMessagesCard.performClick()
        // The dashboard also asks for the notification permission: skip that request.
        val selector = open(AppDriver.idleUntil { shadowOf(app).nextStartedActivity?.takeIf { it.component != null } },
            VoiceSearchSelectorActivity_VS_ssa::class.java)
        // option3 is the search-engine choice, as the Search_Mode extra asserted next confirms.
        selector.binding!!.option3.performClick()
        val voiceIntent = AppDriver.nextScreen()
        assertEquals("Search Engine", voiceIntent.getStringExtra("Search_Mode"))
        val voice = open(voiceIntent, VoiceSearchActivity_VS_ssa::class.java)
        // The voice screen opens the grid on its own as it starts, so the next started intent is
        // the grid request. That same intent is reused in receiveResult so the returned result
        // matches it.
        val gridIntent = AppDriver.nextScreen()
        val grid = open(gridIntent, SearchOptionsList_VS_ssa::class.java)
        val list = grid.findViewById<RecyclerView>(R.id.boardsList)
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)
        assertEquals(5, list.adapter!!.itemCount)
        // Before layout the view holder is null, so idleUntil retries until position 0 is bound.
        val google = AppDriver.idleUntil { list.findViewHolderForAdapterPosition(0) }.itemView
        assertEquals("Google", google.findViewById<TextView>(R.id.searchOptionTitle).text.toString())
        google.performClick()
        // Picking a site finishes the grid and sets its result code and intent, which the next
        // line hands to the voice screen.
        assertTrue(grid.isFinishing)
        shadowOf(voice).receiveResult(gridIntent, shadowOf(grid).resultCode, shadowOf(grid).resultIntent)
        return voice
    }

    @Test
    fun spokenQueryOpensTheSiteSearchInTheWebViewAndIsSavedInHistory() {
        // Granting up front lets the first mic tap listen at once, skipping the request and
        // confirm dialog seen in the last test.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val binding = voiceSearchForGoogle().binding!!
        binding.micButton.performClick()
        // The bundle mimics the recognizer's callback, and its single phrase is copied into the
        // query box.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("red shoes"))
        })
        assertEquals("red shoes", binding.messageEditText.text.toString())

        binding.searchButton.performClick()
        val web = AppDriver.nextScreen()
        // The space in "red shoes" is encoded as %20, giving q=red%20shoes after Google's search
        // path.
        val url = "https://www.google.com/search?q=red%20shoes"
        assertEquals(url, web.getStringExtra("Search Query"))
        val history = HistoryViewModel(app)
        // preloadHistoryData is called on each retry because the save may land after the click
        // returns, and the loop waits for a first entry.
        val saved = AppDriver.idleUntil { history.preloadHistoryData(); history.history.value?.firstOrNull() }
        // The date is taken from the saved entry itself because its value is not known in advance;
        // the query and site name are the checked fields.
        assertEquals(HistoryModel(saved.date, "red shoes", null, false, "Google"), saved)

        // JavaScript on, progress until the page ends, http(s) links stay in the view, others are dropped, back leaves.
        val page = open(web, WebViewActivity_VS_ssa::class.java)
        val webView = page.findViewById<WebView>(R.id.webView)
        assertTrue(webView.settings.javaScriptEnabled)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        val client = webView.webViewClient as ProgressWebViewClient
        assertEquals(View.VISIBLE, client.progressBar.visibility)
        client.onPageFinished(webView, url)
        assertEquals(View.GONE, client.progressBar.visibility)
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://www.google.com/page2"))
        // Both links report true, but only the https one is loaded, so lastLoadedUrl stays on
        // page2.
        assertTrue(client.shouldOverrideUrlLoading(webView, "intent://x"))
        assertEquals("https://www.google.com/page2", shadowOf(webView).lastLoadedUrl)
        page.onBackPressedDispatcher.onBackPressed()
        assertTrue(page.isFinishing)
    }

    @Test
    fun emptyQueryIsRefused() {
        val voice = voiceSearchForGoogle()
        shadowOf(app).clearNextStartedActivities() // requests left by the screens on the way
        voice.binding!!.searchButton.performClick()
        assertEquals(voice.getString(R.string.empty_query), ShadowToast.getTextOfLatestToast())
        // A null here shows the refused query started no screen.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun chosenLanguageIsHeardAfterTheMicPermissionIsGrantedAndConfirmed() {
        val voice = voiceSearchForGoogle()
        // The language chooser saves the pick; closing it shows the pick in the spinner.
        voice.binding!!.languageContainer.performClick()
        val chooser = ShadowDialog.getLatestDialog()
        val languages = chooser.findViewById<RecyclerView>(R.id.recycler_view)
        // idleUntil waits for the dialog's list to bind row 5 before tapping it.
        AppDriver.idleUntil { languages.findViewHolderForAdapterPosition(5) }.itemView.performClick()
        assertFalse(chooser.isShowing)
        // Idling runs the work posted on dismissal before the spinner is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, voice.binding!!.languageSpinner.selectedItemPosition)
        // The first tap asks for the mic; the grant shows a confirm dialog (it does not listen), the next tap listens.
        voice.binding!!.micButton.performClick()
        val request = shadowOf(voice).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // 0 is PERMISSION_GRANTED; the grant is also set on the app shadow so later permission
        // checks agree with this result.
        voice.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.isShowing)
        confirm.findViewById<View>(R.id.confirmOkButton).performClick()
        assertFalse(confirm.isShowing)
        // A null recognizer proves the confirm button did not start listening.
        assertNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        voice.binding!!.micButton.performClick()
        val heard = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).lastRecognizerIntent
        // The language extra must be the country code at index 5, the row picked in the chooser.
        assertEquals(LanguageItems.languageItems[5].countryCode, heard.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
    }
}
