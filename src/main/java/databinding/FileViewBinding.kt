/*
 * Wraps the PDF picker's views. inflate builds activity_file_view, and bind looks up each child
 * through required, so a layout missing any of them fails at once with the id's name instead of
 * leaving a null field.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.velvator.speaktotext.R

/** View binding of activity_file_view (FileViewActivity_VS_ssa, the PDF picker). */
class FileViewBinding(
    val root: ConstraintLayout,
    val backLayout: LinearLayout,
    val backButton: ImageView,
    val remainingText: TextView,
    val listRecyclerView: RecyclerView,
    val progressBar: ProgressBar,
    val emptyText: TextView,
    val emptyImage: ImageView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FileViewBinding =
            bind(inflater.inflate(R.layout.activity_file_view, null, false))

        /**
         * Each required call takes its T from the constructor parameter it fills, for example
         * LinearLayout for backLayout.
         */
        @JvmStatic
        fun bind(view: View): FileViewBinding = FileViewBinding(
            view as ConstraintLayout,
            required(view, R.id.backLayout),
            required(view, R.id.backButton),
            required(view, R.id.remainingText),
            required(view, R.id.listRecyclerView),
            required(view, R.id.progressBar),
            required(view, R.id.emptyText),
            required(view, R.id.emptyImage)
        )

        /**
         * For a missing id, the message names the resource in package:type/name form, ending in
         * id/emptyText for the empty-state text.
         */
        private fun <T : View> required(view: View, id: Int): T = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
