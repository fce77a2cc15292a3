package ads

import android.app.Activity
import android.content.Context
import android.widget.RelativeLayout
import app.settings.AdClosedCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Banner and interstitial ads of the app (Google Mobile Ads). One shared instance lives in
 * [instance]; the loaded interstitial is kept in [interstitialAd].
 */
class AdManager(val context: Context) {

    init {
        appContext = context.applicationContext
    }

    fun loadBanner(container: RelativeLayout?, activity: Activity, callback: AdCallback) {
        loadBannerInto(container, activity, callback, BANNER_UNIT_ID, AdSize.BANNER, 0)
    }

    /** The collapsible banner: an anchored adaptive banner as wide as the screen. */
    fun loadCollapsibleBanner(container: RelativeLayout?, activity: Activity, callback: AdCallback) {
        val metrics = activity.resources.displayMetrics
        val size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (metrics.widthPixels / metrics.density).toInt())
        loadBannerInto(container, activity, callback, COLLAPSIBLE_BANNER_UNIT_ID, size, 1)
    }

    private fun loadBannerInto(container: RelativeLayout?, activity: Activity, callback: AdCallback, unitId: String, size: AdSize, bannerType: Int) {
        if (container == null) return
        val adView = AdView(activity)
        adView.setAdSize(size)
        adView.adUnitId = unitId
        adView.adListener = BannerAdListener(this, callback, container, activity, bannerType)
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    /** InterstitialAdListener stores the result in [interstitialAd]. */
    fun loadInterstitial() {
        InterstitialAd.load(context, INTERSTITIAL_UNIT_ID, AdRequest.Builder().build(), InterstitialAdListener(this, 0))
    }

    /**
     * Shows the loaded interstitial and runs [callback] once it is closed (or fails to show). With
     * no loaded ad, or [isLoaded] false, [callback] runs at once. An interstitial is shown once.
     */
    fun showInterstitial(activity: Activity, callback: AdClosedCallback, isLoaded: Boolean) {
        val ad = interstitialAd
        if (!isLoaded || ad == null) {
            callback.onAdClosedAndOtherEventHappened()
            return
        }
        interstitialAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                isShowingInterstitial = true
            }

            override fun onAdDismissedFullScreenContent() {
                isShowingInterstitial = false
                callback.onAdClosedAndOtherEventHappened()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                isShowingInterstitial = false
                callback.onAdClosedAndOtherEventHappened()
            }
        }
        ad.show(activity)
    }

    companion object {
        /** Google's published test ad units; the app's own units are not part of the code. */
        private const val BANNER_UNIT_ID = "ca-app-pub-3940256099942544/6300978111"
        private const val COLLAPSIBLE_BANNER_UNIT_ID = "ca-app-pub-3940256099942544/2014213617"
        private const val INTERSTITIAL_UNIT_ID = "ca-app-pub-3940256099942544/1033173712"

        @JvmStatic
        var instance: AdManager? = null

        /** Application context, set by the first AdManager built. */
        @JvmStatic
        var appContext: Context? = null

        @JvmStatic
        var interstitialAd: InterstitialAd? = null

        /** True while an interstitial is on screen. */
        @JvmStatic
        var isShowingInterstitial = false

        @JvmStatic
        var initialized = false

        private var enabled = false

        val adsEnabled: Boolean
            get() = enabled

        fun setAdsEnabled(adsEnabled: Boolean) {
            enabled = adsEnabled
        }
    }
}
