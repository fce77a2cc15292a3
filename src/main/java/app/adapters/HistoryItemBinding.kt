package app.adapters

import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView

/**
 * Views of one history row (item_history): the card, its three action icons (copy, delete,
 * share) and the text.
 */
class HistoryItemBinding(
    @JvmField val root: MaterialCardView,
    @JvmField val card: MaterialCardView,
    @JvmField val copyIcon: ImageView,
    @JvmField val deleteIcon: ImageView,
    @JvmField val shareIcon: ImageView,
    @JvmField val nameText: TextView
)
