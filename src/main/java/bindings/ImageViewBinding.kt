/*
 * Binds the image-view screen's layout. inflate builds the tree detached from any parent; bind
 * casts the root to ConstraintLayout and resolves the three children by id.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.velvator.speaktotext.R

/** View binding of activity_image_view (ImageViewActivity_VS_ssa): back/done icon, image grid, remaining-count text. */
class ImageViewBinding(
    val root: ConstraintLayout,
    val primary: ImageView,
    val secondary: RecyclerView,
    val display: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ImageViewBinding =
            bind(inflater.inflate(R.layout.activity_image_view, null, false))

        @JvmStatic
        fun bind(view: View): ImageViewBinding = ImageViewBinding(
            view as ConstraintLayout,
            required(view, R.id.primary),
            required(view, R.id.secondary),
            required(view, R.id.display)
        )

        /**
         * A missing id stops binding with a NullPointerException that names that id.
         */
        private fun <T : View> required(view: View, id: Int): T = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
