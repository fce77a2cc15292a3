package app.viewbinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of one recording row (recording_item). */
class RecordingItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val moreButton: ImageView,
    @JvmField val shareButton: ImageView,
    @JvmField val itemLayout: ConstraintLayout,
    @JvmField val dateText: TextView,
    @JvmField val nameText: TextView
)
