/*
 * Handles the clicks on the in-app purchase screen, with the constructor's index choosing the
 * action: 0 closes the screen, 1 to 3 select the weekly, monthly or yearly plan, and any other
 * value starts the purchase. Selecting a plan stores its key in activity.selectedPlanKey and
 * updates the cards, details panels and button text. The purchase branch later compares that key
 * with the three plan keys to pick a ProductDetails from productList. Each branch logs analytics
 * events, and after the when, the plan radios are synced for indices 1 to 3.
 */
package app.ui2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.billing.LanguageItems
import com.android.billingclient.api.ProductDetails
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvator.speaktotext.Activities.InAppPurchasesActivity
import com.velvator.speaktotext.Activities.SelectionActivity_VS_ssa
import com.velvator.speaktotext.App
import app.analytics.AnalyticsLogger

/**
 * The index is fixed at construction, so every click through one instance takes the same branch.
 */
internal class PurchaseClickListener(private val activity: InAppPurchasesActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                App.version++
                val bundle1 = Bundle()
                bundle1.putString("InAppActivity", "Cancel")
                val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                firebaseAnalytics.logEvent("DashBoard_Premium_Cross", bundle1)
                // When LanguageItems.isReady is true the screen only finishes. Otherwise
                // SelectionActivity_VS_ssa is started before finishing, so the user lands there.
                if (LanguageItems.isReady) {
                    activity.finish()
                } else {
                    activity.startActivity(Intent(activity, SelectionActivity_VS_ssa::class.java))
                    activity.finish()
                }
            }

            1 -> {
                val bundle2 = Bundle()
                bundle2.putString("Subscription_Type", "6_Months")
                val analyticsLogger1 = FirebaseAnalytics.getInstance(activity)
                analyticsLogger1.logEvent("6_Month_Select", bundle2)
                // The chosen card gets one background resource and the other two share another.
                // Only the chosen details panel stays visible, and the button gets a plan-specific
                // string. The monthly and yearly branches below repeat this pattern.
                activity.selectedPlanKey = activity.weeklyPlanKey
                activity.binding.weeklyCard.setBackgroundResource(2131230848)
                activity.binding.monthlyCard.setBackgroundResource(2131230850)
                activity.binding.yearlyCard.setBackgroundResource(2131230850)
                activity.binding.weeklyDetails.setVisibility(View.VISIBLE)
                activity.binding.monthlyDetails.setVisibility(View.GONE)
                activity.binding.yearlyDetails.setVisibility(View.GONE)
                activity.binding.purchaseButton.setText(activity.getString(2131886475))
            }

            2 -> {
                val bundle3 = Bundle()
                bundle3.putString("Subscription_Type", "6_Months")
                val analyticsLogger2 = FirebaseAnalytics.getInstance(activity)
                analyticsLogger2.logEvent("6_Month_Select", bundle3)
                // Selecting a plan launches nothing; only the stored key is read later, by the
                // purchase branch.
                activity.selectedPlanKey = activity.monthlyPlanKey
                activity.binding.monthlyCard.setBackgroundResource(2131230848)
                activity.binding.weeklyCard.setBackgroundResource(2131230850)
                activity.binding.yearlyCard.setBackgroundResource(2131230850)
                activity.binding.monthlyDetails.setVisibility(View.VISIBLE)
                activity.binding.weeklyDetails.setVisibility(View.GONE)
                activity.binding.yearlyDetails.setVisibility(View.GONE)
                activity.binding.purchaseButton.setText(activity.getString(2131886474))
            }

            3 -> {
                val analytics = Bundle()
                analytics.putString("Subscription_Type", "1_Month")
                val analyticsLogger3 = FirebaseAnalytics.getInstance(activity)
                analyticsLogger3.logEvent("1_MONTH_SELECT", analytics)
                activity.selectedPlanKey = activity.yearlyPlanKey
                activity.binding.monthlyCard.setBackgroundResource(2131230850)
                activity.binding.yearlyCard.setBackgroundResource(2131230848)
                activity.binding.weeklyCard.setBackgroundResource(2131230850)
                activity.binding.yearlyDetails.setVisibility(View.VISIBLE)
                activity.binding.weeklyDetails.setVisibility(View.GONE)
                activity.binding.monthlyDetails.setVisibility(View.GONE)
                activity.binding.purchaseButton.setText(activity.getString(2131886476))
            }

            else -> {
                val bundle1 = Bundle()
                bundle1.putString("Status", "Subscription Initiated")
                AnalyticsLogger.logEvent(activity, "Start_Subscription_Started", bundle1)
                // If productList is null or empty, for example before BillingResponseListener has
                // added any products, a toast is shown instead of a flow.
                // Start_Subscription_Started is logged even then.
                var products = activity.productList
                if (products != null && !products.isEmpty()) {
                    val params = Bundle()
                    params.putString("Status", "Subscription Initiated")
                    AnalyticsLogger.logEvent(activity, "Subscription_Started", params)
                    val selectedPlanKey = activity.selectedPlanKey
                    // Plans map to fixed positions in productList: monthly 0, weekly 1,
                    // yearly 2. A list too short for the index throws IndexOutOfBoundsException; a
                    // size of 2, for example, fails for yearly.
                    if (selectedPlanKey == activity.weeklyPlanKey) {
                        val params1 = Bundle()
                        params1.putString("Plan", "1_Week")
                        AnalyticsLogger.logEvent(activity, "1_WEEK_PLAN", params1)
                        val weeklyProduct: Any? = products[1]
                        activity.launchPurchaseFlow(weeklyProduct as ProductDetails)
                    } else if (selectedPlanKey == activity.monthlyPlanKey) {
                        val params2 = Bundle()
                        params2.putString("Plan", "1_Month")
                        AnalyticsLogger.logEvent(activity, "1_MONTH_PLAN", params2)
                        val monthlyProduct: Any? = products[0]
                        activity.launchPurchaseFlow(monthlyProduct as ProductDetails)
                    } else if (selectedPlanKey == activity.yearlyPlanKey) {
                        val params3 = Bundle()
                        params3.putString("Plan", "1_Year")
                        AnalyticsLogger.logEvent(activity, "1_YEAR_PLAN", params3)
                        val yearlyProduct: Any? = products[2]
                        activity.launchPurchaseFlow(yearlyProduct as ProductDetails)
                    } else {
                        // Reached when selectedPlanKey matches none of the three plan keys.
                        Toast.makeText(activity, "Please select a valid subscription plan", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(activity, "Subscription products not available", Toast.LENGTH_SHORT).show()
                }
            }
        }
        // The radios sit in separate cards, so only the chosen plan's one is left ticked.
        if (index in 1..3) {
            // Position i in this list pairs with index i + 1, so index 2 ticks radioMonthlyPlan
            // and unticks the other two.
            val radios = listOf(activity.binding.radioWeeklyPlan, activity.binding.radioMonthlyPlan, activity.binding.radioYearlyPlan)
            radios.forEachIndexed { i, radio -> radio.isChecked = i + 1 == index }
        }
    }
}
