package dialog

import android.util.Log
import app.ui2.BillingResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.velvator.speaktotext.Activities.InAppPurchasesActivity

/**
 * Setup listener of the paywall's client: once connected it asks for the three subscription
 * plans, in the order the paywall reads them (monthly, weekly, yearly); BillingResponseListener
 * adds the answers to the activity's product list.
 */
class DialogBinding(private val activity: InAppPurchasesActivity, private val kind: Int) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.d(activity.TAG, "Billing setup: " + billingResult.debugMessage)
            return
        }
        val products = listOf(activity.monthlyPlanKey, activity.weeklyPlanKey, activity.yearlyPlanKey).map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        activity.billingClient?.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(products).build(),
            BillingResponseListener(activity, 0)
        )
    }

    override fun onBillingServiceDisconnected() {
        Log.d(activity.TAG, "Billing service disconnected")
    }
}
