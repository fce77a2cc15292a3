package dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import app.binding.DialogBinding
import app.ui2.ActivityClickListener
import com.velvator.speaktotext.R
import androidx.viewbinding.ViewBindings

/**
 * The "already premium" dialog (activity_image_dialog): its button opens the Play subscriptions
 * page. The view checks below run before any cast, so a missing view is reported by resource name
 * instead of as a cast failure.
 */
class ImageDialog(val activity: Activity) : Dialog(activity) {
    public lateinit var binding: DialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val dialogView: View = LayoutInflater.from(context).inflate(
            R.layout.activity_image_dialog,
            null, false
        )
        // Every view of the layout has to be present; the first missing one is reported.
        val requiredIds = intArrayOf(
            2131361799, 2131361807, 2131361808, 2131361951, 2131361984, 2131361985,
            2131362217, 2131362218, 2131362219, 2131362558, 2131362559, 2131362562,
            2131362612, 2131362615, 2131362616, 2131362618, 2131362619, 2131362620,
            2131362621, 2131362622, 2131362623, 2131362625, 2131362626, 2131362627
        )
        // A null lookup for any listed id stops creation before binding is assigned.
        for (id in requiredIds) {
            if (ViewBindings.findChildViewById<View>(dialogView, id) == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + dialogView.resources.getResourceName(id)
                )
            }
        }
        // This id is among those checked above, so it is already known to be present.
        val cancelButton = ViewBindings.findChildViewById<AppCompatButton>(dialogView, 2131361951)!!
        binding = DialogBinding(
            target =
                dialogView as android.widget.ScrollView,
            value = cancelButton
        )
        setContentView(binding.target as View)
        // Reads binding, so it has to run after binding is assigned.
        setupButtonClicks()
    }

    private fun setupButtonClicks() {
        (binding.value as AppCompatButton).setOnClickListener(
            ActivityClickListener(this, 9)
        )
    }
}
