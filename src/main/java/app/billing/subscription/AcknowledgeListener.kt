package app.billing.subscription

import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.velvator.speaktotext.Activities.SplashActivity_VS_ssa

/**
 * One listener class for several jobs, chosen by constructor:
 * - `(callback)`: purchase acknowledgement; callback(true) runs only when Play answers OK;
 * - `(token)`: subscription acknowledgement; OK turns `is_premium` on;
 * - `(target, kind)`: kind 25 = the splash's consent form finished, kind 1 = consent update failure
 *   handed to the wrapped listener; other kinds (23, 24) only hold their screen in [target].
 */
class AcknowledgeListener(
    @JvmField val target: Any,
    private val kind: Int
) : AcknowledgePurchaseResponseListener, ConsentForm.OnConsentFormDismissedListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener {

    constructor(callback: (Boolean) -> Unit) : this(callback as Any, CALLBACK)

    constructor(token: String) : this(token as Any, TOKEN)

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val ok = billingResult.responseCode == BillingClient.BillingResponseCode.OK
        Log.d("GPlayBuySubscription", "acknowledge response: " + billingResult.responseCode)
        if (!ok) return
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            CALLBACK -> (target as (Boolean) -> Unit).invoke(true)
            TOKEN -> AppConfig.settingsStore?.setBoolean("is_premium", true)
        }
    }

    override fun onConsentFormDismissed(error: FormError?) {
        val activity = target as SplashActivity_VS_ssa
        activity.checkPremiumAndShowAd(UserMessagingPlatform.getConsentInformation(activity).canRequestAds())
    }

    override fun onConsentInfoUpdateFailure(error: FormError) {
        (target as ConsentForm.OnConsentFormDismissedListener).onConsentFormDismissed(error)
    }

    private companion object {
        const val CALLBACK = -1
        const val TOKEN = -2
    }
}
