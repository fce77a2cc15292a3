/*
 * Receives the Play Billing client's asynchronous results for an InAppPurchasesActivity and feeds
 * each one back into that activity. Product details are appended to activity.productList, which
 * the purchase click handler later reads by position. Purchase updates and purchase queries both
 * pass purchases to activity.acknowledgePurchase, and the acknowledge result then comes back
 * through onAcknowledgePurchaseResponse. Only onSkuDetailsResponse reads the index given at
 * construction.
 */
package app.ui2

import android.util.Log
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.velvator.speaktotext.Activities.InAppPurchasesActivity
import app.billing.subscription.AppConfig
import app.dispatch.ActivityRunnable

internal class BillingResponseListener(private val activity: InAppPurchasesActivity, private val index: Int) : SkuDetailsResponseListener, PurchasesUpdatedListener, PurchasesResponseListener, AcknowledgePurchaseResponseListener, ProductDetailsResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        Log.d("SubscriptionPurchase", "response code: " + billingResult.getResponseCode())
        // A response code of 0 is the billing library's OK. Only then is the ActivityRunnable
        // posted to the UI thread; any other code shows a toast and logs the code.
        if (billingResult.getResponseCode() == 0) {
            activity.runOnUiThread(ActivityRunnable(activity, 12))
        } else {
            Toast.makeText(activity, "Failed to acknowledge subscription", Toast.LENGTH_SHORT).show()
            Log.e("SubscriptionPurchase", "Failed to acknowledge purchase. Response code: " + billingResult.getResponseCode())
        }
    }

    /**
     * Appends without clearing, so a second response adds its entries after the first, and
     * positions follow the order they arrive in. The response code is not consulted; only whether
     * the list is null matters.
     */
    public override fun onProductDetailsResponse(billingResult: BillingResult, list: List<ProductDetails>?) {
        if (list != null) {
            for (productDetails in list) {
                activity.productList.add(productDetails)
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        // Acts only on an OK result with a non-null list. Each purchase goes to
        // acknowledgePurchase without the state and acknowledged checks that
        // onQueryPurchasesResponse applies.
        if (billingResult.getResponseCode() == 0 && list != null) {
            // Handle purchases
            for (purchase in list) {
                activity.acknowledgePurchase(purchase)
            }
        }
    }

    public override fun onQueryPurchasesResponse(billingResult: BillingResult, list: MutableList<Purchase>) {
        Log.d("SubscriptionPurchase", "queryPurchasesAsync called with responseCode: " + billingResult.getResponseCode())
        // On an OK result, every returned purchase is logged and filtered by the check below. An
        // empty list acknowledges nothing, and a failed query only logs its code.
        if (billingResult.getResponseCode() == 0) {
            Log.d("SubscriptionPurchase", "queryPurchasesAsync successful, found " + list.size.toString() + " purchases")
            for (purchase in list) {
                Log.d("SubscriptionPurchase", "Purchase found with state: " + purchase.getPurchaseState().toString() + ", isAcknowledged: " + purchase.isAcknowledged())
                // Ensure the purchase is in PURCHASED state and not already acknowledged
                if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                    Log.d("SubscriptionPurchase", "Purchase needs verification and acknowledgment")
                    activity.acknowledgePurchase(purchase)
                    Log.d("SubscriptionPurchase", "Navigating to main activity after purchase verification")
                } else {
                    Log.d("SubscriptionPurchase", "Purchase either not in PURCHASED state or already acknowledged")
                }
            }
        } else {
            Log.e("SubscriptionPurchase", "queryPurchasesAsync failed with responseCode: " + billingResult.getResponseCode())
        }
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult, list: MutableList<SkuDetails>?) {
        // Index 0 keeps a successful, non-null list in AppConfig.skuDetailsList, replacing any
        // earlier one, and toasts the debug message otherwise. Any other index only logs the list
        // on success and toasts on failure, storing nothing.
        when (index) {
            0 -> {
                if (billingResult.getResponseCode() == 0 && list != null) {
                    AppConfig.skuDetailsList = list
                    Log.d("SubscriptionFetch", "Fetched products: " + list)
                } else {
                    Log.e("SubscriptionFetch", "Error fetching products: " + billingResult.getDebugMessage())
                    Toast.makeText(activity.getApplicationContext(), "Error fetching products: " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                if (billingResult.getResponseCode() == 0) {
                    Log.e("TESTTAG", "CALLED SIZE " + list)
                } else {
                    Toast.makeText(activity.getApplicationContext(), "Error: " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
