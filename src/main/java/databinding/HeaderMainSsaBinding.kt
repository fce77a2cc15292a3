/*
 * Wraps the drawer header's views from a view inflated elsewhere. There is no inflate, only bind,
 * which casts the root to LinearLayout and fills one read-only field per option.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velvator.speaktotext.R

/** View binding of header_main_ssa, the dashboard drawer's header with its options. */
class HeaderMainSsaBinding(
    @JvmField val root: LinearLayout,
    @JvmField val premiumIcon: ImageView,
    @JvmField val premiumText: TextView,
    @JvmField val textSmsOption: TextView,
    @JvmField val languageOption: TextView,
    @JvmField val historyOption: TextView,
    @JvmField val shareOption: TextView,
    @JvmField val rateOption: TextView,
    @JvmField val privacyOption: TextView
) {
    companion object {
        /**
         * Arguments are positional. The six option TextViews share a type, so reordering them
         * compiles but wires each option to another's view.
         */
        @JvmStatic
        fun bind(view: View): HeaderMainSsaBinding = HeaderMainSsaBinding(
            view as LinearLayout,
            view.findViewById(R.id.premiumIcon),
            view.findViewById(R.id.premiumText),
            view.findViewById(R.id.textSmsOption),
            view.findViewById(R.id.languageOption),
            view.findViewById(R.id.historyOption),
            view.findViewById(R.id.shareOption),
            view.findViewById(R.id.rateOption),
            view.findViewById(R.id.privacyOption)
        )
    }
}
