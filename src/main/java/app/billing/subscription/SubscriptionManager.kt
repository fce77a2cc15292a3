/*
 * Sends Play Billing subscription requests through the billing client stored on AppConfig.
 * Querying starts a lookup of owned subscription purchases and a lookup of details for three fixed
 * SKU ids. Results come back through QueryListener callbacks tagged 2 and 1. Acknowledging a
 * purchase token is a companion-level call with its own AcknowledgeListener.
 */
package app.billing.subscription

import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscriptionManager{

    companion object{

        fun acknowledge(token:String){
            Log.e("GPlayBuySubscription", "acknowledgment")

            val acknowledgePurchaseParams = AcknowledgePurchaseParams
                .newBuilder()
                .setPurchaseToken(token)
                .build()

            // With no billing client set, the acknowledgement is skipped without any error.
            if(AppConfig!!.billingClient!=null) { AppConfig.billingClient!!.acknowledgePurchase(acknowledgePurchaseParams,
                    AcknowledgeListener(token) ) }
        }

    }

    internal suspend fun querySubscriptionSkus() {
        // A null billing client turns both queries into no-ops.
        AppConfig.billingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS,QueryListener(2))
        val skuList = mutableListOf<String>(
            "weekly_plan",
            "01_month",
            "yearly_plan"

        )
        val params = SkuDetailsParams.newBuilder().apply {
            setSkusList(skuList)
            setType(BillingClient.SkuType.SUBS)
        }

        // The SKU details arrive later through QueryListener(1), not as the value logged here.
        Log.d("GPlayBuySubscription", "Sku Details: " + withContext(Dispatchers.IO) {
            AppConfig.billingClient?.querySkuDetailsAsync(params.build(),QueryListener(1))
        })
    }

}
