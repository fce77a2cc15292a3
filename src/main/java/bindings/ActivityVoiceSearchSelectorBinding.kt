package bindings

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of activity_voice_search_selector. */
class ActivityVoiceSearchSelectorBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val adContainer: RelativeLayout,
    @JvmField val imageView: ImageView,
    @JvmField val option1: ConstraintLayout,
    @JvmField val option2: ConstraintLayout,
    @JvmField val option3: ConstraintLayout,
    @JvmField val option4: ConstraintLayout,
    @JvmField val option5: ConstraintLayout,
    @JvmField val lastView: View
)
