package ads

import android.app.Activity
import android.widget.FrameLayout
import app.ui.CompletionListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Native ad of the language and onboarding screens: the loaded ad is put into [frame] and
 * [callback] hears that it is there. A failed load tells nobody, so a waiting screen keeps its
 * loading animation.
 */
object AdLoader {
    /** Google's published test native ad unit; the app's own unit is not part of the code. */
    private const val NATIVE_UNIT_ID = "ca-app-pub-3940256099942544/2247696110"

    /** May be called from any thread (the screens call it on IO); the load starts on the main thread. */
    fun load(activity: Activity, frame: FrameLayout, callback: CompletionListener) {
        activity.runOnUiThread {
            com.google.android.gms.ads.AdLoader.Builder(activity, NATIVE_UNIT_ID)
                .forNativeAd { nativeAd ->
                    val adView = NativeAdView(activity)
                    adView.setNativeAd(nativeAd)
                    frame.removeAllViews()
                    frame.addView(adView)
                    callback.complete()
                }
                .build()
                .loadAd(AdRequest.Builder().build())
        }
    }
}
