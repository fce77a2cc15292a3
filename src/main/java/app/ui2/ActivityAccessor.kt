/*
 * Supplies values for the history screen on demand: the kind given at construction decides whether
 * invoke inflates and binds the history layout or returns one of the activity's view-model pieces
 * (factory, store or creation extras). Each instance answers one kind, so a caller needs a
 * separate accessor for each value. The binding path checks six child views in a fixed chain and
 * stops at the first one that is missing.
 */
package app.ui2

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.velvator.speaktotext.Activities.HistoryActivity
import com.velvator.speaktotext.R
import databinding.HistoryActivityBinding

public class ActivityAccessor(
    private val activity: HistoryActivity,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The layout is inflated with no parent and is not attached, so the caller must
                // still set the binding's root as the content view.
                val localView = activity.layoutInflater.inflate(R.layout.activity_history, null, false)
                // id is reassigned before each lookup so that on failure it still holds the id
                // whose view was absent; for example, a missing toolbar leaves id at R.id.toolbar
                // for the message below.
                var id = R.id.back_button
                val btnBack = ViewBindings.findChildViewById(localView, id) as ImageView?
                if (btnBack != null) {
                    id = R.id.back_button2
                    val btnBack2 = ViewBindings.findChildViewById(localView, id) as ImageView?
                    if (btnBack2 != null) {
                        id = R.id.bannerLayout
                        val bannerLayout = ViewBindings.findChildViewById(localView, id) as ConstraintLayout?
                        if (bannerLayout != null) {
                            id = R.id.chat_recycler_view
                            val chatRecyclerView = ViewBindings.findChildViewById(localView, id) as RecyclerView?
                            if (chatRecyclerView != null) {
                                id = R.id.noLogoText
                                val logoTextView = ViewBindings.findChildViewById(localView, id) as TextView?
                                if (logoTextView != null) {
                                    id = R.id.toolbar
                                    val toolbar = ViewBindings.findChildViewById(localView, id) as RelativeLayout?
                                    if (toolbar != null) {
                                        // The root is cast to ConstraintLayout, so the layout's
                                        // top-level view must be one.
                                        return HistoryActivityBinding(localView as ConstraintLayout, btnBack2, bannerLayout, chatRecyclerView)
                                    }
                                }
                            }
                        }
                    }
                }

                // This is reached only when a lookup returned null; getResourceName turns the id
                // into its resource name for the exception text.
                val missingId = localView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            1 -> {
                return this.activity.defaultViewModelProviderFactory
            }

            2 -> {
                return this.activity.viewModelStore
            }

            else -> {
                // Any kind outside 0 to 2, including negative ones, lands here.
                return this.activity.defaultViewModelCreationExtras
            }
        }
    }

}
