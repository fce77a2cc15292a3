/*
 * Sets up the shared TypedHolder instance for the splash activity and asks the UMP consent SDK to
 * refresh consent information, passing listeners for success and failure. If ads may already be
 * requested and consent is obtained, it then starts the premium check and ad display.
 */
package app.ui2

import android.util.Log
import com.google.android.ump.ConsentInformation
import com.velvator.speaktotext.Activities.SplashActivity_VS_ssa
import app.util.TypedHolder
import app.billing.subscription.AcknowledgeListener
import ads.ConsentUpdateListener

suspend fun googleConsentCoroutine(activity: SplashActivity_VS_ssa) {
    Log.d(activity.tag, "googleConsentCode:  called")
    // The holder is created lazily once per process, so later calls reuse the same instance and
    // its consent information.
    if (TypedHolder.instance == null) {
        TypedHolder.instance = TypedHolder(activity.applicationContext, 4)
    }
    var dataHelper = TypedHolder.instance
    activity.dataHelper = dataHelper!!
    val success = AcknowledgeListener(activity, 25)
    val params = com.google.android.ump.ConsentRequestParameters.Builder().build()
    val complete = ConsentUpdateListener(1, activity, success)
    val failure = AcknowledgeListener(success, 1)
    // The update request is asynchronous, and its outcome goes to the listeners. The checks below
    // therefore read the consent state as it stands when this call returns, which may still be the
    // state stored from an earlier run.
    dataHelper.consentInformation.requestConsentInfoUpdate(activity, params, complete, failure)
    if (activity.dataHelper!!.consentInformation.canRequestAds()) {
        Log.e(activity.tag, "googleConsentCode: canRequestAds 2")
        // Only an obtained consent starts the ad path here.
        if (activity.dataHelper!!.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
            Log.e(activity.tag, "googleConsentCode: canRequestAds isConsentObtained")
            activity.checkPremiumAndShowAd(true)
        }
    }
}
