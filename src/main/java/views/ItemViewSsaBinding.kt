package views

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of one app-language row (item_language); the root is also the clickable container. */
class ItemViewSsaBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val check: ImageView,
    @JvmField val flag: ImageView,
    @JvmField val name: TextView
) {
    @JvmField
    val container: ConstraintLayout = root
}
