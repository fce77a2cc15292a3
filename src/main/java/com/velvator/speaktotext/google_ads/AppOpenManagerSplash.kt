package com.velvator.speaktotext.google_ads

import ads.AdManager
import ads.AppOpenFullScreenCallback

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.gms.ads.appopen.AppOpenAd
import com.velvator.speaktotext.Activities.SplashActivity_VS_ssa

import java.util.Date

/**
 * Shows an app open ad only on the splash screen, once all gates pass.
 */
class AppOpenManagerSplash : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private var appOpenAd: AppOpenAd? = null

    private var loadTime: Long = 0
    var currentActivity: Activity? = null
    var isTimeUp: Boolean = false
    private var canShowOpenAd: Boolean = false

    /** Set by the splash when it navigates on: its app-open ad flow is over. */
    var in_app_open_ad_namaste: Boolean = false
    var splash_screen_done_in_app: Boolean = false

    companion object {
        /**
         * In the companion object, so every instance shares these flags.
         */
        var isShowingAd: Boolean = false
        var isLoadingAd: Boolean = false
    }

    /**
     * Show the ad if one isn't already showing.
     */
    private fun showAdIfAvailable() {
        if (currentActivity !is SplashActivity_VS_ssa) {
            Log.d("cbvv", "Not splash $currentActivity")
            return
        }

        if (!canShowOpenAd) {
            Log.d("cbvv", "canShowOpenAd $canShowOpenAd Not On Splash: ")
            return
        }

        // After the time is up, the splash screen must not show an ad.
        if (isTimeUp) {
            Log.d("cbvv", "isTimeUp $isTimeUp Not On Splash: ")
            return
        }

        // Despite its name, this is the stored is_premium flag, which blocks the ad.
        val mTimeUp =
            (currentActivity as SplashActivity_VS_ssa).getSharedPreferences("my_prefs", Context.MODE_PRIVATE).getBoolean(
                "is_premium",
                false
            )

        if (mTimeUp) {
            return
        }

        // A set AdManager.initialized flag also suppresses this ad.
        if (AdManager.initialized) {
            return
        }

        // Only show ad if there is not already an app open ad currently showing
        // and a loaded ad is still fresh.
        if (!isShowingAd && appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)) {
            Log.d("AppOpenManager", "Will show ad.")
            // The callback is attached before show() so it gets this showing's events.
            appOpenAd!!.fullScreenContentCallback = AppOpenFullScreenCallback(this)
            appOpenAd!!.show(currentActivity as SplashActivity_VS_ssa)
        } else {
            Log.d("AppOpenManager", "Can not show ad.")
        }
    }

    /**
     * Check if ad was loaded less than n hours ago.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        // For 4 hours the limit is 4 * 3,600,000 = 14,400,000 ms. A loadTime of 0 fails the check.
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * Cleared on any destroy, so a later onStart finds no activity and returns.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        showAdIfAvailable()
    }

}
