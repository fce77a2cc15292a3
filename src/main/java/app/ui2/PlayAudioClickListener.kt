/*
 * Handles the player screen's buttons: action 0 closes the activity, and any other action toggles
 * playback. Pausing switches the icon to play and pauses the MediaPlayer. Starting switches the
 * icon to pause, replaces the activity's scheduled ticker, starts the player and attaches
 * PlaybackCompletionListener. The activity's mediaPlayer, executor and binding are shared with the
 * ticker and the completion listener.
 */
package app.ui2

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.velvator.speaktotext.Activities.PlayAudio_VS_ssa
import com.velvator.speaktotext.R
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class PlayAudioClickListener(private val activity: PlayAudio_VS_ssa, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.apply {
                finish()
            }
            else -> activity.apply {
                // A null player falls through to the start branch. That branch only changes the
                // icon and the ticker, because each player call is guarded.
                if (mediaPlayer != null && mediaPlayer!!.isPlaying==true)
                {
                    (binding.imageView as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.button_play_circle
                        )
                    )
                    if (mediaPlayer != null)
                    {
                        mediaPlayer!!.pause()
                    }
                }
                else
                {
                    (binding.imageView as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.button_pause
                        )
                    )
                    // Each start shuts down the previous ticker, then makes a new scheduled
                    // executor and stores it in executor.
                    executor?.shutdown()
                    // With a core pool size of 0, the executor creates threads only as scheduled
                    // work needs them.
                    val service = Executors.newScheduledThreadPool(0)
                    // ActivityRunnable in mode 14 runs for the first time after 1 microsecond.
                    // After that, it runs again 1 microsecond after each run finishes.
                    service.scheduleWithFixedDelay(app.dispatch.ActivityRunnable(this,14), 1, 1, TimeUnit.MICROSECONDS)
                    // The executor is kept so the next start can shut it down before creating
                    // another.
                    executor = service
                    if (mediaPlayer != null)
                    {
                        mediaPlayer!!.start();
                    }
                    if (mediaPlayer != null)
                    {
                        // The completion listener is set again on every start. When playback ends,
                        // the UI goes back to its stopped state.
                        mediaPlayer!!.setOnCompletionListener(PlaybackCompletionListener(this))
                    }
                }
            }
        }
    }
}
