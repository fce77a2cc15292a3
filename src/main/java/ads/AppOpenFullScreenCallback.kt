package ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.velvator.speaktotext.google_ads.AppOpenManagerSplash
import org.greenrobot.eventbus.EventBus

/**
 * Full-screen callback of the splash app-open ad: keeps [AppOpenManagerSplash.isShowingAd] in step
 * with the ad and reports each step to the splash screen as an [AdEvent].
 */
class AppOpenFullScreenCallback(val manager: AppOpenManagerSplash) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        AppOpenManagerSplash.isShowingAd = true
        EventBus.getDefault().post(AdEvent.AD_SHOWED)
    }

    override fun onAdDismissedFullScreenContent() {
        AppOpenManagerSplash.isShowingAd = false
        EventBus.getDefault().post(AdEvent.DISMISSED)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        AppOpenManagerSplash.isShowingAd = false
        EventBus.getDefault().post(AdEvent.FAILED)
    }

    override fun onAdClicked() {
        EventBus.getDefault().post(AdEvent.AD_CLICKED)
    }
}
