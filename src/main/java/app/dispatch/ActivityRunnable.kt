package app.dispatch

import ads.AdEvent
import ads.AdManager
import ads.AppOpenFullScreenCallback
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.AppCompatSeekBar
import app.billing.LanguageItems
import app.ui2.NoOpCallbacks
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.velvator.speaktotext.Activities.PlayAudio_VS_ssa
import com.velvator.speaktotext.Activities.SMSActivity_VS_ssa
import com.velvator.speaktotext.Activities.SelectionActivity_VS_ssa
import com.velvator.speaktotext.Activities.SplashActivity_VS_ssa
import com.velvator.speaktotext.google_ads.AppOpenManagerSplash
import org.greenrobot.eventbus.EventBus

/**
 * Runnable whose [kind] selects what it does with [activity] (kinds 12-16), or that hands `true`
 * to [callback] (the billing setup retry).
 */
class ActivityRunnable private constructor(
    private val activity: Activity?,
    private val kind: Int,
    private val callback: ((Boolean) -> Unit)?,
) : Runnable {

    constructor(activity: Activity, kind: Int) : this(activity, kind, null)

    constructor(callback: (Boolean) -> Unit) : this(null, -1, callback)

    override fun run() {
        when (kind) {
            12 -> { // subscription purchase acknowledged (response OK): premium on, leave the paywall
                activity!!.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).edit()
                    .putBoolean("is_premium", true).apply()
                if (!LanguageItems.isReady) {
                    activity.startActivity(Intent(activity, SelectionActivity_VS_ssa::class.java))
                }
                activity.finish()
            }
            // Lifetime purchase logged; DispatchRunnable 21 finishes the screen right after, so
            // nothing is left to do here.
            13 -> Unit
            14 -> { // playback tick: the seek bar follows the player position
                val player = activity as PlayAudio_VS_ssa
                player.mediaPlayer?.let { (player.binding.seekBar as AppCompatSeekBar).progress = it.currentPosition }
            }
            15 -> { // banner for non-premium users in the SMS screen's ad bar
                val sms = activity as SMSActivity_VS_ssa
                if (AdManager.instance == null) {
                    AdManager.instance = AdManager(AdManager.appContext!!)
                }
                AdManager.instance!!.loadBanner(sms.privacyScreen, sms, NoOpCallbacks())
            }
            16 -> { // app-open ad request; the splash navigates on its FAILED or DISMISSED event
                val splash = activity as SplashActivity_VS_ssa
                AppOpenManagerSplash.isLoadingAd = true
                AppOpenAd.load(splash, APP_OPEN_UNIT_ID, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        AppOpenManagerSplash.isLoadingAd = false
                        EventBus.getDefault().post(AdEvent.LOADED)
                        ad.fullScreenContentCallback = AppOpenFullScreenCallback(splash.appOpenManager!!)
                        ad.show(splash)
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        AppOpenManagerSplash.isLoadingAd = false
                        EventBus.getDefault().post(AdEvent.FAILED)
                    }
                })
            }
            else -> callback!!(true)
        }
    }

    private companion object {
        /** Google's published test app-open unit, as AdManager uses for its units. */
        const val APP_OPEN_UNIT_ID = "ca-app-pub-3940256099942544/9257395921"
    }
}
