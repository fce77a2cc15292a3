/*
 * When playback ends, resets the player screen: it shows the play icon, rewinds the MediaPlayer to
 * the start and sets the seek bar back to zero. This keeps the UI matched with the player for the
 * next play click.
 */
package app.ui2

import android.media.MediaPlayer
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import com.velvator.speaktotext.Activities.PlayAudio_VS_ssa
import com.velvator.speaktotext.R

class PlaybackCompletionListener(private val activity: PlayAudio_VS_ssa) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        activity.apply {
            (binding.imageView as ImageView).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.button_play_circle))
            // Rewinding means the next start plays from the beginning rather than from the end of
            // the track.
            mediaPlayer?.seekTo(0)
            (binding.seekBar as AppCompatSeekBar).progress=0
        }
    }
}
