package app.settings

import app.billing.PurchaseCallback
import app.billing.SubscriptionHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * New purchases of SubscriptionHelper's client. A purchased, not yet acknowledged lifetime product
 * goes through SubscriptionHelper.acknowledgePurchase (signature check, then acknowledge); once
 * Play confirms, the plan screen reports the buy and the purchase is saved.
 */
class LifetimePurchasesListener(private val store: SettingsStore) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) return
        for (purchase in purchases) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged &&
                SubscriptionHelper.getFirstProduct(purchase.products) == SubscriptionHelper.lifeTimeProductId
            ) {
                SubscriptionHelper.acknowledgePurchase("onPurchasesUpdated", store, purchase) { acknowledged ->
                    PurchaseCallback(purchase, store).invoke(acknowledged)
                    PurchaseCallback(store, purchase).invoke(acknowledged)
                }
            }
        }
    }
}
