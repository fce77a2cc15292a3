package databinding

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** The activity_history views as app/ui2/ActivityAccessor (kind 0) binds them. */
class HistoryActivityBinding(
    val root: ConstraintLayout,
    val backButton2: ImageView,
    val bannerLayout: ConstraintLayout,
    val chatRecyclerView: RecyclerView
)
