package views

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of one saved-message row (item_saved_message): delete icon, row and text. */
class MessageItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val icon: ImageView,
    @JvmField val row: ConstraintLayout,
    @JvmField val text: TextView
)
