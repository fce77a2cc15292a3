package app.billing.subscription

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener

/**
 * Answers of SubscriptionManager.querySubscriptionSkus: kind 1 caches the plan prices, kind 2
 * restores `is_premium` from the owned subscriptions (true only for an acknowledged purchase;
 * an unacknowledged one is acknowledged first).
 */
class QueryListener(private val kind: Int) : PurchasesResponseListener, SkuDetailsResponseListener {

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        val owned = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        AppConfig.settingsStore?.setBoolean("is_premium", owned.any { it.isAcknowledged })
        for (purchase in owned) {
            if (!purchase.isAcknowledged) SubscriptionManager.acknowledge(purchase.purchaseToken)
        }
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult, list: List<SkuDetails>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            AppConfig.skuDetailsList = list.sortedBy { it.sku } // by id: 01_month, weekly_plan, yearly_plan
        } else {
            Log.e("GPlayBuySubscription", "Sku details failed: " + billingResult.debugMessage)
        }
    }
}
