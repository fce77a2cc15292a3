package recording

import android.view.View

/** Views of activity_play_audio that PlayAudio_VS_ssa keeps; filled in one by one after lookup. */
class RecordingItemBinding {
    @JvmField var imageView: View? = null
    @JvmField var seekBar: View? = null
    @JvmField var toolbar: View? = null
    @JvmField var divider: View? = null
    @JvmField var nameView: View? = null
    @JvmField var durationView: View? = null
}
