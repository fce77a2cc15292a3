/*
 * A Robolectric test of the history screen over two entries: one SMS from a fixed past time and
 * one voice search from now. Both go through the dashboard's HistoryViewModel into an emptied
 * Paper book. The test opens the screen through the drawer's intent, then checks the list of day
 * headers and entries, copy, share, reopening each kind of entry and deletion. Last, it reopens
 * the same intent to see what was kept. open() waits for the adapter to hold items before
 * returning it with the screen.
 */
package com.velvator.speaktotext

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.adapters.HistoryAdapter
import app.adapters.HistoryViewHolder
import app.history.HistoryViewModel
import com.velvator.speaktotext.Activities.*
import com.velvator.speaktotext.Models.HistoryModel
import org.junit.Assert.*
import io.paperdb.Paper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.*

/** The history screen, opened from the dashboard's drawer, over entries saved as the composer and voice search save them. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private val app get() = AppDriver.app

    private fun open(intent: Intent): Pair<HistoryActivity, HistoryAdapter> {
        val screen = AppDriver.start(intent) as HistoryActivity
        // The screen's adapter is filled after start; the wait ends once it holds items.
        return screen to AppDriver.idleUntil { screen.adapter?.takeIf { it.items.isNotEmpty() } }
    }

    // The holder must already be laid out at that position, or the cast throws.
    private fun row(screen: HistoryActivity, position: Int) = screen.findViewById<RecyclerView>(R.id.chat_recycler_view)
        .findViewHolderForAdapterPosition(position) as HistoryViewHolder

    @Test
    fun historyListsCopiesDeletesAndReopensEntries() {
        Paper.book("history").destroy() // Paper keeps its books across the tests of one JVM: start with none, as on a new install
        val dash = AppDriver.start(Intent(app, SelectionActivity_VS_ssa::class.java)) as SelectionActivity_VS_ssa
        shadowOf(app).clearNextStartedActivities() // the CALL_PHONE permission request
        // Scoped to the dashboard, so this is the same model the app saves through.
        val viewModel = ViewModelProvider(dash)[HistoryViewModel::class.java]
        // A fixed past time, so the SMS falls on a different day from the search entry and gets
        // its own header.
        val smsDate = GregorianCalendar(2024, Calendar.MARCH, 1, 10, 0).timeInMillis
        // the composer's share (SmsClickHandler 0) and the voice search's proceed() save these
        viewModel.insert(HistoryModel(smsDate, "Meet at six", ArrayList(), true, null))
        val site = app.getString(R.string.site_google)
        viewModel.insert(HistoryModel(System.currentTimeMillis(), "weather today", null, false, site))
        // Loading runs again on each try until both inserts are visible.
        AppDriver.idleUntil { viewModel.preloadHistoryData(); viewModel.history.value?.takeIf { it.size == 2 } }

        dash.binding.navigationView.getHeaderView(0).findViewById<View>(R.id.historyOption).performClick()
        val historyIntent = AppDriver.nextScreen()
        val (screen, adapter) = open(historyIntent)
        val today = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date())
        // Each day gets a header string followed by its entries, newer day first. Headers are
        // compared as they are, and entries by their query.
        assertEquals(listOf(today, "weather today", "01 Mar 2024", "Meet at six"),
            adapter.items.map { (it as? HistoryModel)?.query ?: it })
        assertEquals("Meet at six", row(screen, 3).binding.nameText.text.toString())

        // Row 1 is the search entry; copy puts its text on the clipboard and confirms with a
        // toast.
        row(screen, 1).binding.copyIcon.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("weather today", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Message copied.", ShadowToast.getTextOfLatestToast())

        row(screen, 1).binding.shareIcon.performClick()
        @Suppress("DEPRECATION") val shared = AppDriver.nextScreen().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("weather today", shared.getStringExtra(Intent.EXTRA_TEXT))

        row(screen, 1).binding.card.performClick() // a search entry goes back to its page
        val page = AppDriver.nextScreen()
        assertEquals(WebViewActivity_VS_ssa::class.java.name, page.component!!.className)
        // The query reaches the page URL-encoded, its space written as %20.
        assertTrue(page.getStringExtra("Search Query")!!.endsWith("weather%20today"))

        row(screen, 3).binding.card.performClick() // an SMS entry goes back into the composer
        val composerIntent = AppDriver.nextScreen()
        // An SMS entry passes its saved time as msgClicked, which the composer uses to restore the
        // text.
        assertEquals(smsDate, composerIntent.getLongExtra("msgClicked", 0))
        val composer = AppDriver.start(composerIntent) as SMSActivity_VS_ssa
        AppDriver.idleUntil { composer.smsEditText.text.toString().takeIf { it == "Meet at six" } }

        row(screen, 3).binding.deleteIcon.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deleteConfirmButton).performClick()
        // The adapter drops only the entry row at once, so four items become three.
        assertEquals(3, adapter.itemCount)
        // The deletion also reaches the stored history, leaving just the search entry.
        AppDriver.idleUntil { viewModel.preloadHistoryData(); viewModel.history.value?.takeIf { it.size == 1 } }
        screen.finish()

        // Reopening with the same intent lists only today's header and the search entry.
        val (again, kept) = open(historyIntent)
        assertEquals(listOf(today, "weather today"), kept.items.map { (it as? HistoryModel)?.query ?: it })
        // back_button2 finishes the screen.
        again.findViewById<View>(R.id.back_button2).performClick()
        assertTrue(again.isFinishing)
    }
}
