/*
 * Wraps the paywall's views. inflate builds activity_in_app_purchases, and bind stores each child
 * in a read-only field. The plans come as three parallel groups, weekly, monthly and yearly, each
 * with a card, a radio button, a price text and a details text. The purchase button area and the
 * guarantee and terms texts follow.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvator.speaktotext.R

/** View binding of activity_in_app_purchases (the subscription paywall). */
class InAppPurchaseBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val btnCancel: ImageView,
    @JvmField val weeklyCard: LinearLayout,
    @JvmField val radioWeeklyPlan: RadioButton,
    @JvmField val weeklyPlanPrice: TextView,
    @JvmField val weeklyDetails: TextView,
    @JvmField val monthlyCard: LinearLayout,
    @JvmField val radioMonthlyPlan: RadioButton,
    @JvmField val monthlyPlanPrice: TextView,
    @JvmField val monthlyDetails: TextView,
    @JvmField val yearlyCard: LinearLayout,
    @JvmField val radioYearlyPlan: RadioButton,
    @JvmField val yearlyPlanPrice: TextView,
    @JvmField val yearlyDetails: TextView,
    @JvmField val btnGetPremium: LinearLayout,
    @JvmField val purchaseButton: TextView,
    @JvmField val guarenteText: TextView,
    @JvmField val termsPrivacyText: TextView
) {
    companion object {
        /**
         * With no parent, the ConstraintLayout root takes no XML layout params until it is
         * attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): InAppPurchaseBinding =
            bind(inflater.inflate(R.layout.activity_in_app_purchases, null, false))

        /**
         * Arguments are positional and follow the constructor group by group. Since the groups
         * repeat the same four types, moving a lookup to another group, such as weeklyPlanPrice
         * into the monthly slot, compiles but shows prices under the wrong plan.
         */
        @JvmStatic
        fun bind(view: View): InAppPurchaseBinding = InAppPurchaseBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.btnCancel),
            view.findViewById(R.id.weeklyCard),
            view.findViewById(R.id.radioWeeklyPlan),
            view.findViewById(R.id.weeklyPlanPrice),
            view.findViewById(R.id.weeklyDetails),
            view.findViewById(R.id.monthlyCard),
            view.findViewById(R.id.radioMonthlyPlan),
            view.findViewById(R.id.monthlyPlanPrice),
            view.findViewById(R.id.monthlyDetails),
            view.findViewById(R.id.yearlyCard),
            view.findViewById(R.id.radioYearlyPlan),
            view.findViewById(R.id.yearlyPlanPrice),
            view.findViewById(R.id.yearlyDetails),
            view.findViewById(R.id.btnGetPremium),
            view.findViewById(R.id.purchaseButton),
            view.findViewById(R.id.guarenteText),
            view.findViewById(R.id.termsPrivacyText)
        )
    }
}
