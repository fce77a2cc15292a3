/*
 * Handles both buttons of the lifetime plan screen, chosen by action. Action 0 logs a cancel event
 * to Firebase Analytics and closes the screen. Any other action reads the stored is_premium flag:
 * premium users see an ImageDialog, and everyone else starts a Google Play Billing purchase of the
 * first loaded product. That purchase runs through SubscriptionHelper's client and activity, so
 * both must be set up before the click.
 */
package app.ui2

import android.content.Intent
import android.util.Log
import android.view.View
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvator.speaktotext.Activities.LifeTimePlanActivity
import com.velvator.speaktotext.Activities.SelectionActivity_VS_ssa
import com.velvator.speaktotext.App
import app.billing.SubscriptionHelper
import dialogs.ImageDialog

class LifeTimePlanClickListener(private val activity: LifeTimePlanActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 0) {
            // App.version is a shared counter that goes up by one on every cancel click.
            App.version++
            val bundle = androidx.core.os.bundleOf("LifeTimeActivity" to "Cancel")
            FirebaseAnalytics.getInstance(activity).logEvent("Lifetime_Plan_Premium_Cross", bundle)
            // When isReady is true the screen only finishes. Otherwise the selection screen is
            // started first, so the user lands there after this one closes.
            if (app.billing.LanguageItems.isReady) {
                activity.finish()
            } else {
                activity.startActivity(Intent(activity, SelectionActivity_VS_ssa::class.java))
                activity.finish()
            }
        } else {
            // A missing settings store counts as not premium, and so does a missing key.
            val isPremium = app.billing.subscription.AppConfig.settingsStore?.readBoolean("is_premium", false) ?: false
            Log.d("Subscription", "isPremium: $isPremium")
            if (isPremium) {
                Log.d("Subscription", "User already premium, showing cancel dialog")
                ImageDialog(activity).show()
            } else {
                // Only the first product in the loaded list is ever bought. An empty list skips to
                // the error log at the end.
                val productList = app.billing.SubscriptionHelper.productDetails
                if (!productList.isEmpty()) {
                    val product = productList.firstOrNull()
                    if (product != null) {
                        Log.d("Subscription", "Launching purchase flow for product: ${product.getProductId()}")
                        // The purchase flow requires the activity to be set
                        SubscriptionHelper.activity!!
                        Log.d("BillingFlow", "launchPurchaseAndUpdateFlow called")
                        // Either failed precondition ends the click with only a log entry and no
                        // purchase.
                        if (SubscriptionHelper.isClientMissing()) {
                            Log.e("BillingFlow", "Billing client is dead")
                            return
                        }
                        if (SubscriptionHelper.activity == null) {
                            Log.e("BillingFlow", "Activity is null")
                            return
                        }
                        // Only a product with one-time purchase offer details can be bought here.
                        // A product that has only subscription offers leaves result null and is
                        // logged as having no offer.
                        val offerDetails = product.oneTimePurchaseOfferDetails
                        var result: BillingResult? = null
                        if (offerDetails != null) {
                            Log.d("BillingFlow", "Subscription offer details found " + offerDetails.formattedPrice)
                            val list = ArrayList<BillingFlowParams.ProductDetailsParams>()
                            list.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product).build())
                            val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(list).build()
                            // The purchase outcome is delivered to the billing client's
                            // purchases-updated listener, not here. The returned result is only
                            // tested for null.
                            result = SubscriptionHelper.subscriptionClient!!.launchBillingFlow(SubscriptionHelper.activity!!, params)
                        }
                        if (result == null) {
                            Log.e("BillingFlow", "No subscription offer details available")
                        }
                        // Returning here skips the empty-list log, even when no billing flow was
                        // launched.
                        return
                    }
                }
                Log.e("Subscription", "Subscription product list is empty. Cannot start subscription.")
            }
        }
    }
}
