/*
 * Relays banner ad events from the Google Mobile Ads SDK to the rest of the app. Load failure and
 * load success are forwarded to the AdCallback, and a successful load also shows the ad container.
 * Clicks are logged to Firebase Analytics under names chosen by bannerType.
 */
package ads

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.FirebaseAnalytics

// bannerType 0 is a regular banner, any other value a collapsible banner
class BannerAdListener(private val manager: AdManager, private val callback: AdCallback, private val adContainer: RelativeLayout, private val context: Context, private val bannerType: Int): AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.e("AdManagerAds", "AdManager Banner Ad Failed To Load")
        super.onAdFailedToLoad(error)
        // A failed load only notifies the callback and leaves the container's visibility as it
        // was.
        callback.onAdFailed()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.e("AdManagerAds", "AdManager Banner Ad Loaded")
        callback.onAdLoaded()
        // The container is made visible only after a successful load.
        adContainer.visibility = View.VISIBLE
    }

    override fun onAdClicked() {
        super.onAdClicked()
        // For example, bannerType 0 logs "Banner_Ad_Clicked", while 1 or -1 logs
        // "Collapsible_Banner_Clicked".
        if (bannerType == 0) {
            val bundle = bundleOf("Ad_Type" to "Banner_Ad")
            FirebaseAnalytics.getInstance(context).logEvent("Banner_Ad_Clicked", bundle)
        } else {
            val bundle = bundleOf("Ad_Type" to "Collapsible_Banner")
            FirebaseAnalytics.getInstance(context).logEvent("Collapsible_Banner_Clicked", bundle)
        }
    }
}
