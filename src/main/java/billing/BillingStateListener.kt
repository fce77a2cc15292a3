package billing

import android.util.Log
import app.billing.subscription.queryCoroutine
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Setup listener of the splash's subscription client (AppConfig.billingClient): once connected it
 * restores the owned subscriptions and caches the plan prices (queryCoroutine).
 */
class BillingStateListener(private val kind: Int) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            CoroutineScope(Dispatchers.IO).launch { queryCoroutine() }
        } else {
            Log.d("GPlayBuySubscription", "Billing setup: " + billingResult.debugMessage)
        }
    }

    override fun onBillingServiceDisconnected() {
        Log.d("GPlayBuySubscription", "Billing service disconnected")
    }
}
