/*
 * Sets up process-wide services at start-up and watches activity lifecycle callbacks to spot a
 * return from background. onCreate stores the application context, activates Adapty, enables ads
 * and seeds default languages on first run. It then initialises Paper and Firebase and registers
 * itself for lifecycle callbacks. Started and stopped activities are counted, and the app is
 * marked as backgrounded when the count reaches zero. On the next resume, InAppPurchasesActivity
 * is launched if more than 1000 ms have passed since the last stop and neither an interstitial nor
 * an app-open ad is showing.
 */
package com.velvator.speaktotext

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.settings.SettingsStore
import ads.AdManager
import com.adapty.Adapty
import com.adapty.models.AdaptyConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.velvator.speaktotext.Activities.InAppPurchasesActivity
import com.velvator.speaktotext.google_ads.AppOpenManagerSplash
import io.paperdb.Paper

class App : Application(), Application.ActivityLifecycleCallbacks {
    private lateinit var prefUtil: SettingsStore
    private var lastPausedTime: Long = 0
    private var wasInBackground = false
    private var startedActivityCount = 0

    companion object {
        var version = 2
        /**
         * Stays null until onCreate has run.
         */
        var appContext: Context? = null
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext

        Adapty.activate(
            applicationContext,
            AdaptyConfig.Builder("YOUR_ADAPTY_PUBLIC_SDK_KEY")
                .build()
        )


        Log.d("AppTAG", "onCreate: ")
        AdManager.setAdsEnabled(true)
        AdManager(this)

        prefUtil = SettingsStore(this)

        // A missing key reads as true, so a fresh install counts as a new user. The flag is set to
        // false straight away, so the defaults below are written only once.
        val isNewUser = prefUtil.readBoolean("is_new_user", true)
        if (isNewUser) {
            prefUtil.setBoolean("is_new_user", false)
            // Each language is written through its own editor, and apply() saves it
            // asynchronously.
            prefUtil.context!!.getSharedPreferences("my_prefs", MODE_PRIVATE).edit().apply {
                putString("source_language", "English")
                apply()
            }

            prefUtil.context!!.getSharedPreferences("my_prefs", MODE_PRIVATE).edit().apply {
                putString("target_language", "Urdu")
                apply()
            }


        }


        Paper.init(this)

        try {
            FirebaseApp.initializeApp(this)
            // The subscription finishes asynchronously, and its result is only logged.
            FirebaseMessaging.getInstance().subscribeToTopic("updates")
                .addOnCompleteListener { task -> Log.d("AppTAG", "subscribeToTopic: ${task.isSuccessful}") }
        } catch (e: Exception) {
            // Firebase setup failures are ignored
        }

        // Registering last means lifecycle counting starts only after every setup step above has
        // run.
        registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        Log.d("AppLifecycle", "onActivityResumed: ${activity.localClassName}")

        // True only when the started count dropped to zero since the previous resume.
        if (wasInBackground) {
            val currentTime = System.currentTimeMillis()
            Log.d("AppLifecycle", "App was backgrounded. Current time: $currentTime, Last paused time: $lastPausedTime")

            if (!AdManager.isShowingInterstitial && !AppOpenManagerSplash.isShowingAd) {
                // lastPausedTime holds the most recent stop. A stop at 10,000 ms and a resume at
                // 10,800 ms (800) does not launch, while a resume at 12,500 ms (1,500) does.
                if (currentTime - lastPausedTime > 1000) {
                    // Skipping the purchase screen itself stops it from relaunching itself when it
                    // resumes.
                    if (activity !is InAppPurchasesActivity) {
                        Log.d("AppLifecycle", "Launching InAppPurchasesActivity")
                        val intent = Intent(activity, InAppPurchasesActivity::class.java).apply {
                            // Starting an activity this way needs NEW_TASK so the start does not
                            // depend on the calling activity's task.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        activity.startActivity(intent)
                    }
                } else {
                    Log.d("AppLifecycle", "Time difference is less than 3000ms, not launching activity")
                }
            } else {
                Log.d("AppLifecycle", "Interstitial ad and appopen showed is showing, skipping InAppPurchasesActivity launch")
            }

        }


        // Cleared on every resume, launch or not, so one trip to the background causes at most one
        // launch.
        wasInBackground = false
    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        startedActivityCount++
    }
    override fun onActivityStopped(activity: Activity) {
        // Every stop updates lastPausedTime, not only the one that leaves no started activity.
        startedActivityCount--
        lastPausedTime = System.currentTimeMillis()

        // A count of zero means no activity is visible, so the next resume is treated as coming
        // back from background.
        if (startedActivityCount == 0) {
            wasInBackground = true
        }

    }
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
