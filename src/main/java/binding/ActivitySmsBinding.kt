/*
 * Tracks the connection state of the lifetime-product billing client held in SubscriptionHelper.
 * After a successful setup it sends two independent async queries on that shared client: one fills
 * SubscriptionHelper.productDetails and refreshes the registered plan screen, the other passes
 * owned one-time purchases to G_2 along with the settings store. The two callbacks may arrive in
 * either order. A lost connection is handed to SubscriptionHelper.retryWithBackoff.
 */
package binding

import android.util.Log
import app.billing.SetupRetryAction
import app.billing.SubscriptionHelper
import app.settings.SettingsStore
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import z0.G_2

/**
 * Setup listener of SubscriptionHelper's client (the lifetime product). Connected: loads the
 * product details (the plan screen then shows the price) and restores an owned lifetime purchase
 * through G_2. Disconnected: reconnects with backoff.
 */
class ActivitySmsBinding(private val store: SettingsStore, private val kind: Int) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val client = SubscriptionHelper.subscriptionClient
        // A failed setup, or a client that SubscriptionHelper no longer holds, ends here without a
        // retry; only a disconnect triggers a reconnection.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || client == null) {
            Log.d("cvv", "onBillingSetupFinished: " + billingResult.debugMessage)
            return
        }
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(SubscriptionHelper.lifeTimeProductId)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        client.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        ) { result, list ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // The whole list is replaced, so an OK result with no products clears any details
                // loaded before. showLifetimeDetails is skipped when SubscriptionHelper.activity
                // is null.
                SubscriptionHelper.productDetails = list.toMutableList()
                SubscriptionHelper.activity?.showLifetimeDetails()
            } else {
                Log.d("cvv", "queryProductDetailsAsync: " + result.debugMessage)
            }
        }
        client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
            G_2(store)
        )
    }

    override fun onBillingServiceDisconnected() {
        SubscriptionHelper.retryWithBackoff(SetupRetryAction.retryAction)
    }
}
