/*
 * Handles interstitial load results by storing the loaded ad in the shared
 * AdManager.interstitialAd field, or clearing it on failure. Each outcome is also logged to
 * Firebase Analytics with Ad_Type "Interstitial".
 */
package ads

import android.util.Log
import androidx.core.os.bundleOf
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics

class InterstitialAdListener(private val manager: AdManager, private val loadType: Int): InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        // The field is shared across AdManager, so each successful load replaces any ad stored
        // before.
        AdManager.interstitialAd = ad
        val bundle = bundleOf("Ad_Type" to "Interstitial")
        FirebaseAnalytics.getInstance(manager.context).logEvent("Ad_Load_Success", bundle)
        Log.e("AdManagerAds", "AdManager Interstitial Ad Loaded")
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Clearing on failure keeps an earlier ad from staying stored after a failed reload.
        AdManager.interstitialAd = null
        val bundle = bundleOf("Ad_Type" to "Interstitial")
        FirebaseAnalytics.getInstance(manager.context).logEvent("Ad_Load_Failure", bundle)
        Log.e("AdManagerAds", "AdManager Interstitial Ad Failed Load")
    }
}
