/*
 * Drives a one-second countdown for one of two screens and writes the time into that screen's
 * views on every tick. A mode fixed at construction picks the screen. Each callback casts the held
 * activity back to that screen's type before it touches the binding. In recording mode each tick
 * shows elapsed and remaining time as hh:mm:ss, and the finish stops recording and opens the
 * recording list. In selection mode ticks show mm:ss, and the finish hides the countdown card.
 */
package app.ui2

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import com.velvator.speaktotext.Activities.RecordingActivity_VS_ssa
import com.velvator.speaktotext.Activities.RecordingListActivity_VS_ssa
import com.velvator.speaktotext.Activities.SelectionActivity_VS_ssa
import java.util.concurrent.TimeUnit

// Mode 0 drives the recording screen (two hour limit), mode 1 the selection screen (three minutes).
class ActivityCountdownTimer private constructor(
    private val mode: Int,
    private val activity: Any,
    millis: Long
) : CountDownTimer(millis, 1000) {

    /**
     * The primary constructor is private, so these two are the only ways in: mode is always 0 or
     * 1, and the activity always matches the cast made for that mode. Both modes tick every 1000
     * ms.
     */
    constructor(recordingActivity: RecordingActivity_VS_ssa) : this(0, recordingActivity, 7_200_000L)

    constructor(selectionActivity: SelectionActivity_VS_ssa) : this(1, selectionActivity, 180_000L)

    override fun onTick(millisUntilFinished: Long) {
        when (mode) {
            0 -> {
                val recordingActivity = activity as RecordingActivity_VS_ssa
                if (millisUntilFinished < 0) {
                    recordingActivity.stopRecording()
                    val intent = Intent(recordingActivity.context, RecordingListActivity_VS_ssa::class.java)
                    recordingActivity.startActivity(intent)
                }
                // Elapsed time is the full limit minus what is left, plus one second, so the
                // display counts from 00:00:01. For example, 7,195,000 ms left gives 5,000 + 1,000
                // = 6,000 ms, shown as 00:00:06.
                val totalTime = 7_200_000L - millisUntilFinished + 1000
                val hours = TimeUnit.MILLISECONDS.toHours(totalTime)
                // Minutes and seconds are the totals with whole hours or whole minutes taken off.
                // For example, 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and 3,725 - 3,720 =
                // 5 seconds, shown as 01:02:05.
                val minutes = TimeUnit.MILLISECONDS.toMinutes(totalTime) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(totalTime))
                val seconds = TimeUnit.MILLISECONDS.toSeconds(totalTime) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totalTime))
                val elapsedTimeString = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                // The binding is nullable here; when it is null, both text updates are skipped and
                // the tick changes nothing on screen.
                val textView = recordingActivity.binding?.elapsedTimeText
                textView?.text = elapsedTimeString
                // Remaining time is split the same way; 5,400,000 ms left is shown as 01:30:00.
                val remainingHours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                val remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))
                val remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                val remainingTimeString = String.format("%02d:%02d:%02d", remainingHours, remainingMinutes, remainingSeconds)
                recordingActivity.binding?.remainingTimeText?.text = remainingTimeString
            }
            else -> {
                val selectionActivity = activity as SelectionActivity_VS_ssa
                // Integer division truncates, so 125,000 ms shows 02:05 and 59,500 ms shows 00:59.
                val minutes = (millisUntilFinished / 1000) / 60
                val seconds = (millisUntilFinished / 1000) % 60
                selectionActivity.binding.countdownText.text = String.format("%02d:%02d", minutes, seconds)
            }
        }
    }

    override fun onFinish() {
        when (mode) {
            0 -> {
                val recordingActivity = activity as RecordingActivity_VS_ssa
                recordingActivity.stopRecording()
                val intent = Intent(recordingActivity.context, RecordingListActivity_VS_ssa::class.java)
                recordingActivity.startActivity(intent)
            }
            else -> {
                val selectionActivity = activity as SelectionActivity_VS_ssa
                // The last tick can land before zero is reached, so the text is set to 00:00
                // explicitly before the card is hidden.
                selectionActivity.binding.countdownText.text = "00:00"
                selectionActivity.binding.countdownCard.visibility = View.GONE
            }
        }
    }
}
