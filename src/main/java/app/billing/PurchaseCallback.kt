/*
 * Boolean callback whose action is fixed by which public constructor built it; the Boolean itself
 * is ignored.
 */
package app.billing

import app.dispatch.DispatchRunnable
import app.settings.SettingsStore
import com.android.billingclient.api.Purchase

// The argument order of the public constructors selects the action run on invoke.
class PurchaseCallback private constructor(
    private val kind: Int,
    private val purchase: Purchase,
    private val store: SettingsStore
) : (Boolean) -> Unit {

    /**
     * kind 0: invoke records the purchase through setSubscribed.
     */
    constructor(store: SettingsStore, purchase: Purchase) : this(0, purchase, store)

    /**
     * kind 1: invoke posts DispatchRunnable 21 to SubscriptionHelper.activity, and the post is
     * skipped when that is null.
     */
    constructor(purchase: Purchase, store: SettingsStore) : this(1, purchase, store)

    override fun invoke(p1: Boolean) {
        when (kind) {
            0 -> SubscriptionHelper.setSubscribed(
                "acknowledgedPurchase",
                store,
                purchase
            );
            else -> SubscriptionHelper.activity?.runOnUiThread(DispatchRunnable(21, store, purchase))
        }
    }

}
