/*
 * Implements two unrelated interfaces on one field, e, which each member casts to a different
 * type. The h0_2 members measure view edges from J_2 layout params and delegate index and count
 * lookups to e as I_2. The purchase callback casts e to SettingsStore and marks a lifetime
 * purchase as subscribed, or resets all purchases. A member whose cast does not match the object
 * passed in throws ClassCastException.
 */
package z0

import android.view.View
import app.billing.PurchaseCallback
import app.billing.SubscriptionHelper
import app.settings.SettingsStore
import app.callbacks.UiRunnable
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

class G_2(@JvmField val e: Any) : h0_2, PurchasesResponseListener {

    override fun a(): Int {
        val manager = e as I_2
        return manager.o - manager.A()
    }

    override fun b(view: View): Int {
        val layoutParams = view.layoutParams as J_2
        // Top edge minus the params' b.top and topMargin. For example, top 100, b.top 8 and margin
        // 4 give 88.
        return view.top - (view.layoutParams as J_2).b.top - layoutParams.topMargin
    }

    override fun c(index: Int): View? {
        return (e as I_2).u(index)
    }

    override fun d(): Int {
        return (e as I_2).D()
    }

    override fun e(view: View): Int {
        val layoutParams = view.layoutParams as J_2
        // Mirrors b: bottom plus b.bottom and bottomMargin. For example, 200, 8 and 4 give 212.
        return view.bottom + (view.layoutParams as J_2).b.bottom + layoutParams.bottomMargin
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        val settingsStore = e as SettingsStore
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases.isNotEmpty()) {
            // Only the first purchased item whose first product is the lifetime id is handled.
            for (purchase in purchases) {
                // Check for a successful purchase and acknowledge it.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    val productId = SubscriptionHelper.getFirstProduct(purchase.products)
                    if (productId == SubscriptionHelper.lifeTimeProductId) {
                        val tag = "querySubscriptionHistory"
                        // An acknowledged purchase is recorded at once, while an unacknowledged
                        // one is first acknowledged with a PurchaseCallback. If activity is null,
                        // the safe call skips the UI update.
                        if (purchase.isAcknowledged) {
                            SubscriptionHelper.setSubscribed(tag, settingsStore, purchase)
                            SubscriptionHelper.activity?.runOnUiThread(UiRunnable(9))
                        } else {
                            SubscriptionHelper.acknowledgePurchase(tag, settingsStore, purchase, callback = PurchaseCallback(settingsStore, purchase))

                        }
                        // Returning here skips the reset below.
                        return
                    }
                }
            }
        }
        // Reached on a non-OK response, an empty list, or no purchased lifetime item, so every one
        // of these cases clears the stored purchases.
        SubscriptionHelper.resetAllPurchases("queryPurchasesAsync false", settingsStore)
        SubscriptionHelper.activity?.runOnUiThread(UiRunnable(10))
    }
}
