package app.ui2

import android.util.Log
import com.google.android.gms.internal.consent_sdk.zzj
import com.velvator.speaktotext.Activities.SplashActivity_VS_ssa
import app.util.ContextHolder
import app.billing.subscription.AcknowledgeListener
import ads.ConsentUpdateListener

suspend fun googleConsentCoroutine(activity: SplashActivity_VS_ssa) {
    Log.d(activity.logTag, "googleConsentCode:  called")
    var appContext = activity.applicationContext
    // The holder is created once from the application context and reused on later calls.
    if (ContextHolder.instance == null) {
        ContextHolder.instance = ContextHolder(appContext, 4)
    }
    var dataHelper = ContextHolder.instance
    activity.googleMobileAdsConsentManager = dataHelper!!
    val success = AcknowledgeListener(activity, 25)
    val params = S2.g_2()
    val complete = ConsentUpdateListener(1, activity, success)
    val failure = AcknowledgeListener(success, 1)
    (dataHelper!!.consentInformation as zzj).requestConsentInfoUpdate(activity, params, complete, failure)
    // These checks run right after the asynchronous update request, so they read the consent state
    // already stored.
    if ((activity.googleMobileAdsConsentManager.consentInformation as zzj).canRequestAds()) {
        Log.e(activity.logTag, "googleConsentCode: canRequestAds 2")
        // Status 3 is the obtained state named in the log below; only then is the ad path started
        // here.
        if ((activity.googleMobileAdsConsentManager.consentInformation as zzj).getConsentStatus() == 3) {
            Log.e(activity.logTag, "googleConsentCode: canRequestAds isConsentObtained")
            activity.checkPremiumAndShowAd(true)
        }
    }
}
