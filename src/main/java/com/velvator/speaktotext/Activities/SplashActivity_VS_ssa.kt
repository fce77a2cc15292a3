/*
 * Splash screen that sets up ads, billing and a connectivity check, then sends the user on to the
 * next screen. onCreate creates the settings stores, reuses or builds the shared BillingClient and
 * starts its connection, attaches an AppOpenManagerSplash, and raises an app-open counter.
 * checkPremiumAndShowAd runs its body at most once: premium users go straight to
 * SelectionActivity_VS_ssa, and others start AdsInitializer and then either post an
 * ActivityRunnable or call launchActivity. Ad events arrive through EventBus only between onStart
 * and onStop; the FAILED and DISMISSED events clear adShowing and call launchActivity, which
 * navigates at most once.
 */
package com.velvator.speaktotext.Activities

import app.ui2.ActivityClickListener
import app.ui2.AdsInitializer
import app.ui2.checkConnectivity

import ads.AdEvent
import ads.AdManager

import app.billing.subscription.AppConfig

import app.settings.SettingsStore

import app.util.TypedHolder

import billing.BillingStateListener

import com.velvator.speaktotext.google_ads.AppOpenManagerSplash

import databinding.SplashBinding

import app.dispatch.ActivityRunnable

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.BillingClient
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import localization.LocaleContextWrapper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SplashActivity_VS_ssa : AppCompatActivity() {

    var binding: SplashBinding? = null

    var dataHelper: TypedHolder? = null
    var appOpenManager: AppOpenManagerSplash? = null
    /**
     * True from an ad's LOADED, AD_SHOWED or AD_CLICKED event until FAILED or DISMISSED; while it
     * is true, launchActivity does not navigate.
     */
    var adShowing = false

    /**
     * Set on AD_CLICKED and never cleared here, so every later onStart logs the resume event.
     */
    var adClicked = false
    val tag = "cbvv"
    /**
     * Atomic, so even concurrent calls to checkPremiumAndShowAd let only the first one through.
     */
    val launchStarted = AtomicBoolean(false)

    /**
     * Assigned in onCreate; before that, the premium reads in checkPremiumAndShowAd yield null.
     */
    var prefs: SettingsStore? = null



    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        Log.d(TAG_SPLASH, "onCreate: SplashActivity_VS_ssa")
        // An AdManager is constructed only when AdManager.adsEnabled is false; this activity does
        // not keep the instance.
        if (!AdManager.adsEnabled) {
            Log.d(tag, "onCreate:  if (adsManagerInstance == null)")
            AdManager(this)
        }


        prefs = SettingsStore(this)
        AppConfig.settingsStore = SettingsStore(this)
        // The client is stored in AppConfig, so later splash instances reuse it, while
        // startConnection below runs on every onCreate.
        if (AppConfig.billingClient == null) {
            AppConfig.billingClient = BillingClient.newBuilder(this)
                .setListener(AppConfig.purchasesUpdatedListener)
                .enablePendingPurchases().build()
        }
        AppConfig.billingClient?.startConnection(BillingStateListener(1))

        // The manager gets this activity as currentActivity and is kept so that launchActivity can
        // set its flags before leaving.
        AppOpenManagerSplash().apply { currentActivity = this@SplashActivity_VS_ssa }.also { appOpenManager = it }

        // Runs on the IO dispatcher inside lifecycleScope, so the check is cancelled if the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) { checkConnectivity() }

        // Number of app opens, kept in "my_prefs"
        val count = prefs?.context?.getSharedPreferences("my_prefs", MODE_PRIVATE)?.getInt("app_open_time", 4)

        // count is null only when prefs or its context is null. A missing key reads as 4, so the
        // first value stored is 5.
        if (count != null) {
            val editor = prefs?.context?.getSharedPreferences("my_prefs", MODE_PRIVATE)?.edit()
            editor?.putInt("app_open_time", count + 1)
            editor?.apply()
        }

        binding?.apply {
            Glide.with(this@SplashActivity_VS_ssa).load(2131231162)
                .into(imgAppLogo)
            txtvability.setOnClickListener(ActivityClickListener(this@SplashActivity_VS_ssa, 6))
        }

    }
    /**
     * Set once by launchActivity, so a DISMISSED event that follows a FAILED one cannot start a
     * second activity.
     */
    var navigated = false
    fun checkPremiumAndShowAd(isFirstTime: Boolean) {
        // getAndSet returns the old value: the first call sees false and continues, and every
        // later call sees true and returns.
        if (launchStarted.getAndSet(true)) return

        val isPremiumUser: Boolean? = prefs?.readBoolean("is_premium", false)
        val isPremiumUserlifetime: Boolean? = prefs?.isPremiumLifetime()
        Log.d(TAG_SPLASH, "isPremiumUser: $isPremiumUser")
        Log.d(TAG_SPLASH, "isPremiumUserlifetime: $isPremiumUserlifetime")

        if (isPremiumUser == true || isPremiumUserlifetime == true) {
            // For premium users, skip all ads and launch the premium activity
            Log.d(TAG_SPLASH, "User is a premium user. Skipping ads and launching premium activity.")
            val intent = Intent(this, SelectionActivity_VS_ssa::class.java)
            startActivity(intent)
            finish()
            return
        } else {
            Log.d(TAG_SPLASH, "User is not a premium user. Proceeding with ad flow.")
            // Proceed with ad flow for non-premium users
            CoroutineScope(Dispatchers.IO).launch(block = AdsInitializer(this, null) as suspend CoroutineScope.() -> Unit)

            // The ad path runs only when both premium flags are explicitly false. Returning here
            // leaves navigation to the posted runnable and to later ad events.
            if (isFirstTime && isPremiumUser == false && isPremiumUserlifetime == false) {
                Log.d(tag, "AppOpen Request Sent")
                runOnUiThread(ActivityRunnable(this, 16))
                return
            }
            launchActivity("First time With Consent No Ad")
        }

    }

      fun launchActivity(from: String) {
          Log.i(TAG_SPLASH, "launchActivity: from $from called")

          // This is a different preferences file from the "my_prefs" file that onCreate uses for
          // the open counter.
          val sharedPreferences = getSharedPreferences("AppPreferences", MODE_PRIVATE)
          val isFirstLaunch = sharedPreferences.getBoolean("isFirstLaunch", true)

          // FAILED and DISMISSED clear adShowing before calling, so a call made while an ad is up
          // only logs.
          if (!adShowing) {

              if (!navigated) {
                  navigated = true
                  Log.i(tag, "launchActivity: navigating based on first-time status")

                  appOpenManager?.in_app_open_ad_namaste = false
                  appOpenManager?.splash_screen_done_in_app = true

                  // Choose target activity
                  val targetActivity =
                      if (isFirstLaunch) {
                          // The flag is written before the activity starts. A fresh install goes
                          // to LanguageActivity, and every later launch goes to
                          // InAppPurchasesActivity.
                          sharedPreferences.edit().putBoolean("isFirstLaunch", false).apply()
                          LanguageActivity::class.java
                      } else {
                         InAppPurchasesActivity::class.java
                      }

                  startActivity(Intent(this, targetActivity))
                  // Finishing removes the splash screen from the back stack.
                  finish()

              } else {
                  Log.w(tag, "launchActivity: Not navigating, else1")
              }

          } else {
              Log.w(tag, "launchActivity: Not navigating, else2")
          }
      }

    /**
     * MAIN delivery means this handler runs on the main thread, the same thread as
     * launchActivity's other callers here, so adShowing and navigated are read and written on one
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdEvent) {
        when (event) {
            AdEvent.LOADED -> {
                Log.i(TAG_SPLASH, "AppOpen Loaded")
                // Setting adShowing on load makes any launchActivity call between loading and
                // dismissing wait.
                adShowing = true
                val extra = Bundle().apply { putString("App_Open_ad", "AppOpen Loaded") }
                FirebaseAnalytics.getInstance(this).logEvent("AppOpen_Ad_Loaded", extra)
            }

            AdEvent.FAILED -> {
                Log.e(TAG_SPLASH, "AppOpen Failed")
                adShowing = false
                val extra = Bundle().apply { putString("App_Open_ad", "AppOpen Failed") }
                FirebaseAnalytics.getInstance(this).logEvent("AppOpen_Ad_Failed", extra)
                launchActivity("AD_FAILED")
            }

            AdEvent.DISMISSED -> {
                Log.e(TAG_SPLASH, "AppOpen Dismissed")
                adShowing = false
                val extra = Bundle().apply { putString("App_Open", "AppOpen Dismissed") }
                FirebaseAnalytics.getInstance(this).logEvent("AppOpen_Ad_Dismissed", extra)
                launchActivity("AD_DISMISSED")
            }

            AdEvent.AD_SHOWED -> {
                Log.e(TAG_SPLASH, "AppOpen Showed")
                adShowing = true
                val extra = Bundle().apply { putString("App_Open_ad", "AppOpen Showed") }
                FirebaseAnalytics.getInstance(this).logEvent("AppOpen_Ad_Showed", extra)
            }

            AdEvent.AD_CLICKED -> {
                adClicked = true
                Log.e(TAG_SPLASH, "ad clicked")
                // A click keeps adShowing true, so navigation waits for DISMISSED or FAILED.
                adShowing = true

                val extra = Bundle().apply { putString("Ad_Clicked", "User clicked on the ad") }
                FirebaseAnalytics.getInstance(this).logEvent("Ad_Clicked_Event", extra)
            }

            else -> {}
        }
    }


    override fun onStart() {
        super.onStart()
        // Registration is paired with the unregister in onStop, so this activity receives ad
        // events only while it is started.
        EventBus.getDefault().register(this)

        // Track if activity is resumed from AppOpen Ad Click
        if (adClicked) {
            Log.e(TAG_SPLASH, "onStart AppOpen Click Case:")

            val bundle = Bundle()
            bundle.putString("Open_Message_Activity", "Activity Resumed from Ad")
            FirebaseAnalytics.getInstance(this).logEvent("App_Open_Resume", bundle)
        }
    }


    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Same value as the tag field, so both sets of log lines share one filter.
         */
        private const val TAG_SPLASH = "cbvv"

    }

}
