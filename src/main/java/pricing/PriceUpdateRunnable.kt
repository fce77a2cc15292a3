package pricing

import app.billing.SubscriptionHelper
import com.android.billingclient.api.ProductDetails

/**
 * Shows the lifetime product's price on the lifetime screen that SubscriptionHelper holds
 * (kind 1, posted with runOnUiThread).
 */
class PriceUpdateRunnable(
    val productId: String,
    val details: ProductDetails,
    private val price: String,
    private val currencyCode: String,
    private val kind: Int
) : Runnable {
    override fun run() {
        val activity = SubscriptionHelper.activity ?: return
        activity.binding.textView84.text = "$price $currencyCode"
    }
}
