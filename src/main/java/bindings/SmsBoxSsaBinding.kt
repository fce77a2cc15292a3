package bindings

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of one pending-attachment cell (sms_box_ssa): thumbnail and remove icon; [kind] is the caller's slot number. */
class SmsBoxSsaBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val image: ImageView,
    @JvmField val removeIcon: ImageView,
    @JvmField val kind: Int
)
