/*
 * Drives recording, the recordings list and the player through the app's own activities, using
 * files in filesDir/<app name>/Recordings, the folder the list reads and renames in. Time moves
 * only when the main looper is idled, so waits and timers are written as idle(Duration). Dialog
 * buttons are pressed on the latest ShadowDialog, and media durations are registered with
 * ShadowMediaPlayer before a player opens the file. AppDriver.forgetFileProviderRoots runs before
 * each test, and shared recordings are checked by the path at the end of their provider content
 * URI.
 */
package com.velvator.speaktotext

import android.Manifest.permission.RECORD_AUDIO
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.velvator.speaktotext.Activities.PlayAudio_VS_ssa
import com.velvator.speaktotext.Activities.RecordingActivity_VS_ssa
import com.velvator.speaktotext.Activities.RecordingListActivity_VS_ssa
import com.velvator.speaktotext.Activities.SelectionActivity_VS_ssa
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RecorderTest {
    private val app get() = AppDriver.app
    private val folder get() = File(app.filesDir, app.getString(R.string.app_name) + "/Recordings")

    @Before
    fun forgetFileProviderRoots() = AppDriver.forgetFileProviderRoots()

    /**
     * With the default zero duration, only tasks already due are run.
     */
    private fun idle(d: Duration = Duration.ZERO) = shadowOf(Looper.getMainLooper()).idleFor(d)
    private fun recorder() = AppDriver.start(Intent(app, RecordingActivity_VS_ssa::class.java)) as RecordingActivity_VS_ssa
    /**
     * Idling after the click lets whatever the button posts run before the next assertion.
     */
    private fun click(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick().also { idle() }
    /**
     * Returns the resource id a view's drawable was made from, which is how the play and pause
     * icons are compared.
     */
    private fun icon(v: Any) = shadowOf((v as ImageView).drawable).createdFromResId
    /**
     * Creates the folder if needed and writes a non-empty file under the given name.
     */
    private fun saved(name: String) = File(folder, name).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2048)) }
    /**
     * Takes the next started intent, checks it carries audio, and strips the provider prefix from
     * its stream URI. For example, ".../recordings/a.mp3" comes back as "a.mp3".
     */
    private fun sharedUri() = shadowOf(app).nextStartedActivity.let { assertEquals("audio/*", it.type); it.extras!!.get(Intent.EXTRA_STREAM).toString().removePrefix("content://com.velvator.speaktotext.provider/recordings/") }

    /** The list the app started, and its first row once [rows] rows show. */
    private fun list(rows: Int = 1): Pair<RecordingListActivity_VS_ssa, View?> {
        val list = AppDriver.start(AppDriver.nextScreen()) as RecordingListActivity_VS_ssa
        val recycler = list.binding!!.recyclerView
        // When rows is 0, this waits for the empty text to show; otherwise it waits for the
        // adapter to hold exactly that many items.
        AppDriver.idleUntil { if (rows == 0) list.binding!!.emptyText.takeIf { it.isShown } else recycler.adapter?.takeIf { it.itemCount == rows } }
        idle()
        // The holder is null if position 0 has not been laid out, so the row can be null.
        return list to recycler.findViewHolderForAdapterPosition(0)?.itemView
    }

    @Test
    fun recordListPlayRenameAndShare() {
        val dashboard = AppDriver.start(Intent(app, SelectionActivity_VS_ssa::class.java)) as SelectionActivity_VS_ssa
        idle(Duration.ofSeconds(1)) // the cards ignore taps in their first 600 ms
        shadowOf(app).clearNextStartedActivities() // the dashboard's own permission request
        dashboard.binding.voiceCallCard.performClick()
        val recorder = AppDriver.start(AppDriver.nextScreen()) as RecordingActivity_VS_ssa
        val b = recorder.binding!!
        assertEquals(1, b.adContainer.childCount) // banner for a non-premium user
        b.recordToggle.performClick()
        click(R.id.confirmOkButton) // the app explains, then asks for the microphone
        val ask = shadowOf(recorder).lastRequestedPermission
        assertEquals(listOf(RECORD_AUDIO), ask.requestedPermissions.toList())
        shadowOf(app).grantPermissions(RECORD_AUDIO)
        // Robolectric does not deliver the permission result by itself, so it is granted and
        // passed in by hand; 0 is PERMISSION_GRANTED.
        recorder.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(0))
        click(R.id.confirmOkButton)
        assertTrue(recorder.isRecording)
        // The file path is taken from the recorder's shadow.
        val file = File(shadowOf(recorder.recorder).outputPath)
        file.writeBytes(ByteArray(2048)) // what the device's recorder writes
        idle(Duration.ofMillis(3100))
        // Elapsed and remaining time always add up to the two-hour limit: 4 s plus 7196 s is 7200
        // s.
        assertEquals("00:00:04 01:59:56", "${b.elapsedTimeText.text} ${b.remainingTimeText.text}")
        b.recordToggle.performClick()
        assertFalse(recorder.isRecording)

        val row = list().second!!
        assertEquals(file.name, row.findViewById<TextView>(R.id.recordingNameText).text.toString())
        // 125,400 ms is 2 min 5.4 s, which the player shows as 02:05, without the fraction.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), MediaInfo(125_400, 0))
        row.performClick()
        val player = AppDriver.start(AppDriver.nextScreen()) as PlayAudio_VS_ssa
        assertEquals("${file.name} 02:05", "${(player.binding.nameView as TextView).text} ${(player.binding.durationView as TextView).text}")

        shadowOf(player).clickMenuItem(R.id.action_share)
        assertEquals(file.name, sharedUri())
        shadowOf(player).clickMenuItem(R.id.action_rename)
        click(R.id.btn_save)
        // An empty name is refused first, and the dialog stays open for the next attempt.
        assertEquals("Name Cannot be empty", ShadowToast.getTextOfLatestToast())
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editText).setText("memo")
        click(R.id.btn_save)
        AppDriver.idleUntil { player.isFinishing.takeIf { it } }
        // The rename adds .mp3 and replaces the file, so the folder holds only memo.mp3.
        assertEquals(listOf("memo.mp3"), folder.list()!!.toList())
    }

    @Test
    fun listSharesAndDeletesAfterAskingThenShowsTheEmptyState() {
        val file = saved("a.mp3")
        val recorder = recorder()
        recorder.binding!!.historyIcon.performClick()
        val (list, row) = list()
        row!!.findViewById<View>(R.id.recordingShareButton).performClick()
        assertEquals("a.mp3", sharedUri())
        row.findViewById<View>(R.id.recordingMoreButton).performClick()
        // The more button only asks; the file is still there.
        assertTrue(file.exists())
        click(R.id.btnAction)
        assertFalse(file.exists())
        assertEquals(0, list.binding!!.recyclerView.adapter!!.itemCount)
        // Deleting the last row switches the list to its empty state.
        assertTrue(list.binding!!.emptyText.isShown && list.binding!!.emptyImage.isShown)

        recorder.binding!!.historyIcon.performClick() // again, with the folder empty
        val again = list(rows = 0).first
        assertTrue(again.binding!!.emptyImage.isShown && !again.binding!!.recyclerView.isShown)
    }

    @Test
    fun playerPlaysPausesCompletesRefusesATakenNameAndDeletesAfterAsking() {
        val file = saved("a.mp3")
        saved("b.mp3")
        // Registering 5,000 ms before setup is why the seek bar's max comes out as 5,000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), MediaInfo(5_000, 0))
        val screen = Robolectric.buildActivity(PlayAudio_VS_ssa::class.java, Intent(app, PlayAudio_VS_ssa::class.java)
            .putExtra("url", file.path).putExtra("name", file.name)).setup()
        val player = screen.get()
        val button = player.binding.imageView as View
        val seekBar = player.binding.seekBar as SeekBar
        assertEquals(5_000, seekBar.max)
        button.performClick()
        assertEquals(R.drawable.button_pause, icon(button))
        AppDriver.idleUntil { seekBar.progress.takeIf { it >= 2_000 } } // follows the position
        // The ticker is captured before pausing so it can be checked after playback resumes.
        val ticker = player.executor!!
        button.performClick()
        assertFalse(player.mediaPlayer!!.isPlaying)
        button.performClick()
        // Resuming started a fresh ticker and shut down the captured one.
        assertTrue(ticker.isShutdown) // one position ticker at a time
        // Four more seconds on top of the two already played runs past the 5-second end.
        idle(Duration.ofSeconds(4)) // to the end
        assertEquals(R.drawable.button_play_circle, icon(button))
        // After completion the seek bar goes back to 0.
        AppDriver.idleUntil { seekBar.progress.takeIf { it == 0 } }

        shadowOf(player).clickMenuItem(R.id.action_rename)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editText).setText("b")
        // "b" is taken by b.mp3, so the rename is refused with the processing-error toast and
        // a.mp3 keeps its name.
        click(R.id.btn_save)
        assertEquals(app.getString(R.string.error_processing_audio), AppDriver.idleUntil { ShadowToast.getTextOfLatestToast() })
        assertTrue(file.exists())

        shadowOf(player).clickMenuItem(R.id.action_delete)
        // Delete asks first, and the file stays until the dialog's action button is pressed.
        assertTrue(file.exists())
        click(R.id.btnAction)
        assertFalse(file.exists())
        assertTrue(player.isFinishing)
        screen.destroy() // stops the position ticker
    }

    @Test
    fun historyWaitsWhileRecordingAndTheTwoHourLimitStopsAndOpensTheList() {
        shadowOf(app).grantPermissions(RECORD_AUDIO)
        val recorder = recorder()
        recorder.binding!!.recordToggle.performClick() // already granted: no dialog
        assertTrue(recorder.isRecording)
        recorder.binding!!.historyIcon.performClick()
        // History is refused while recording, and nothing is started.
        assertEquals("Please finish current recordings first.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
        // Idling through two hours reaches the limit, which stops the recording and opens the list
        // by itself.
        idle(Duration.ofHours(2))
        assertFalse(recorder.isRecording)
        assertEquals(RecordingListActivity_VS_ssa::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
