package app.billing.subscription

import app.settings.SettingsStore
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails

/** Subscription billing state shared from the splash: client, prefs store and cached plan prices. */
object AppConfig {
    @JvmField
    var billingClient: BillingClient? = null

    @JvmField
    var settingsStore: SettingsStore? = null

    /** Plan prices by position: 0 monthly, 1 weekly, 2 yearly (QueryListener(1) fills it, sorted by product id). */
    @JvmField
    var skuDetailsList: List<SkuDetails>? = null

    @JvmField
    val subscriptionManager = SubscriptionManager()

    /** New subscription purchases on the splash client are acknowledged (then `is_premium` is set). */
    @JvmField
    val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                    SubscriptionManager.acknowledge(purchase.purchaseToken)
                }
            }
        }
    }
}
