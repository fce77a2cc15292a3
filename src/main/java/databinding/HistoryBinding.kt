package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.velvator.speaktotext.R

/** View binding of activity_history (HistoryActivity): the back icon and the history list. */
class HistoryBinding(
    val root: ConstraintLayout,
    val backButton: ImageView,
    val historyRecycler: RecyclerView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HistoryBinding =
            bind(inflater.inflate(R.layout.activity_history, null, false))

        @JvmStatic
        fun bind(view: View): HistoryBinding = HistoryBinding(
            view as ConstraintLayout,
            required(view, R.id.back_button),
            required(view, R.id.chat_recycler_view)
        )

        private fun <T : View> required(view: View, id: Int): T = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
