/*
 * Hand-written view binding for the send-message layout. inflate builds the view tree, and bind
 * looks up each child by id and fails fast if any one is missing.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.velvator.speaktotext.R

/** View binding of activity_send_message (SendMessageActivity_VS_ssa): toolbar and the six share-target icons. */
class SendMessageBinding(
    val root: ConstraintLayout,
    val toolbar: Toolbar,
    val imgShareFirst: ImageView,
    val imgShareSecond: ImageView,
    val imgShareThird: ImageView,
    val imgShareFourth: ImageView,
    val imgShareFifth: ImageView,
    val imgShareSixth: ImageView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SendMessageBinding =
            bind(inflater.inflate(R.layout.activity_send_message, null, false))

        @JvmStatic
        fun bind(view: View): SendMessageBinding = SendMessageBinding(
            view as ConstraintLayout,
            required(view, R.id.toolbar),
            required(view, R.id.imgShareFirst),
            required(view, R.id.imgShareSecond),
            required(view, R.id.imgShareThird),
            required(view, R.id.imgShareFourth),
            required(view, R.id.imgShareFifth),
            required(view, R.id.imgShareSixth)
        )

        /**
         * Throws with the missing id's resource name, so a layout edit that drops or renames any
         * of the seven child views fails at bind time rather than later with a null view.
         */
        private fun <T : View> required(view: View, id: Int): T = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
