/*
 * Covers what happens at start-up: App's first-run defaults, where the splash routes, the language
 * and onboarding screens, and the paywall opened on return from the background. opens() checks the
 * class of the next started intent and returns it, so a test can go on to start that screen.
 * Routing depends on "my_prefs" flags, on the purchases queued on BillingClient and on
 * AppOpenManagerSplash.isShowingAd, which the tests set and reset in try/finally so one failure
 * does not leak into the next test.
 */
package com.velvator.speaktotext

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.widget.ImageView
import android.widget.TextView
import ads.AdEvent
import com.android.billingclient.api.BillingClient
import com.velvator.speaktotext.Activities.InAppPurchasesActivity
import com.velvator.speaktotext.Activities.LanguageActivity
import com.velvator.speaktotext.Activities.OnBoardingActivity
import com.velvator.speaktotext.Activities.SelectionActivity_VS_ssa
import com.velvator.speaktotext.google_ads.AppOpenManagerSplash
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** First run and start-up routing (App, splash, language, onboarding, return to the paywall). */
@RunWith(RobolectricTestRunner::class)
class StartupRoutingTest {
    private val app get() = AppDriver.app
    private fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)
    /**
     * By default this reads the next screen AppDriver reports; a test can also pass an intent it
     * already holds.
     */
    private fun opens(cls: Class<*>, i: Intent = AppDriver.nextScreen()) = i.also { assertEquals(cls.name, it.component!!.className) }

    @Test
    fun freshInstallPicksALanguageThenOnboardingThenThePaywall() {
        AppDriver.online()
        AppDriver.launch()
        val first = opens(LanguageActivity::class.java)
        // App's first-run language pair, the splash's open counter, the app-open ad that came first.
        assertEquals("English", prefs("my_prefs").getString("source_language", null))
        assertEquals("Urdu", prefs("my_prefs").getString("target_language", null))
        assertEquals(5, prefs("my_prefs").getInt("app_open_time", 0))
        assertTrue(ShadowLog.getLogsForTag("cbvv").any { it.msg == "AppOpen Dismissed" })
        EventBus.getDefault().post(AdEvent.FAILED) // the splash navigates once
        // After the failed-ad event, nothing new is started.
        assertNull(shadowOf(app).nextStartedActivity)

        val language = AppDriver.start(first) as LanguageActivity
        val list = language.binding.recyclerView
        // The language list has 14 entries, and Spanish is at position 1.
        assertEquals(14, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Spanish", row.findViewById<TextView>(R.id.languageName).text.toString())
        assertNotNull(row.findViewById<ImageView>(R.id.languageFlag).drawable)
        row.performClick()
        // Tapping a row saves its code at once, in "app_prefs".
        assertEquals("es", prefs("app_prefs").getString("selected_language", null))
        language.binding.actionText.performClick()
        val onboarding = AppDriver.start(opens(OnBoardingActivity::class.java)) as OnBoardingActivity
        // Onboarding is created with the chosen locale applied.
        assertEquals("es", onboarding.resources.configuration.locales[0].language)
        val titles = onboarding.resources.getStringArray(R.array.onboarding_titles)
        // Two clicks move to pages 1 and 2, and each click updates the title to match its page.
        for (page in 1..2) {
            onboarding.binding.button.performClick()
            assertEquals(page, onboarding.binding.viewPager.currentItem)
            assertEquals(titles[page], onboarding.binding.firstText.text.toString())
        }
        // A third click leaves onboarding and starts the paywall in a new task.
        onboarding.binding.button.performClick()
        assertTrue(opens(InAppPurchasesActivity::class.java).flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // Later, "done" on the language screen skips the onboarding.
        val again = AppDriver.start(Intent(app, LanguageActivity::class.java)) as LanguageActivity
        again.binding.actionText.performClick()
        opens(SelectionActivity_VS_ssa::class.java)
    }

    @Test
    fun doneWithNoChoiceShowsTheToastAndStaysAndBackCloses() {
        // The list is not drawn yet, so no language is chosen.
        val language = Robolectric.buildActivity(LanguageActivity::class.java).create().start().resume().get()
        language.binding.actionText.performClick()
        assertEquals(language.getString(R.string.please_select_language), ShadowToast.getTextOfLatestToast())
        assertFalse(language.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
        // The icon acts as back and finishes the screen.
        language.binding.iconView.performClick()
        assertTrue(language.isFinishing)
    }

    @Test
    fun premiumUsersGoStraightToTheDashboard() {
        AppDriver.online()
        // A subscriber: the flag of the earlier purchase, which the store still owns (the splash restores it).
        BillingClient.queuePurchase(BillingClient.SkuType.SUBS, "01_month", "token", true)
        prefs("my_prefs").edit().putBoolean("is_premium", true).commit()
        // finally clears the queued purchase even if the routing check fails, so the second case
        // runs without a subscription.
        try {
            AppDriver.launch()
            opens(SelectionActivity_VS_ssa::class.java)
        } finally {
            BillingClient.clearQueued()
        }
        // A lifetime buyer without a subscription.
        prefs("my_prefs").edit().putBoolean("is_premium", false).putBoolean("is_premium_lifetime", true).commit()
        AppDriver.launch()
        opens(SelectionActivity_VS_ssa::class.java)
    }

    @Test
    fun offlineSplashWaitsThreeSecondsAndItsPrivacyLinkOpensThePolicy() {
        // Without AppDriver.online the splash takes its offline path, and this uptime is compared
        // against the 3-second wait.
        val start = SystemClock.uptimeMillis()
        AppDriver.launch().findViewById<TextView>(R.id.txtvability).performClick()
        val policy = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, policy.action)
        // The privacy link opens an ACTION_VIEW whose URL contains "privacy".
        assertTrue(policy.dataString!!.contains("privacy"))
        opens(LanguageActivity::class.java)
        // The language screen starts only after at least 3000 ms of uptime.
        assertTrue(SystemClock.uptimeMillis() - start >= 3000)
    }

    @Test
    fun returningFromTheBackgroundOpensThePaywall() {
        // The test leaves with pause and stop, really sleeps, then returns with restart and
        // resume. It reports whatever was started on the return.
        fun leaveAndReturn(screen: ActivityController<*>, waitMs: Long): Intent? {
            screen.pause().stop()
            Thread.sleep(waitMs)
            screen.restart().resume()
            return shadowOf(app).nextStartedActivity
        }
        val screen = Robolectric.buildActivity(LanguageActivity::class.java).setup()
        assertNull(leaveAndReturn(screen, 0)) // back within 1 s
        // After 1100 ms away, the return opens the paywall in a new task.
        assertTrue(opens(InAppPurchasesActivity::class.java, leaveAndReturn(screen, 1100)!!).flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // While an app-open ad is showing, returning opens nothing.
        AppOpenManagerSplash.isShowingAd = true // an app-open ad on screen
        try {
            assertNull(leaveAndReturn(screen, 1100))
        } finally {
            AppOpenManagerSplash.isShowingAd = false
        }
        // The language screen is stopped so that only the paywall comes back.
        screen.pause().stop()
        val paywall = Robolectric.buildActivity(InAppPurchasesActivity::class.java).setup()
        shadowOf(app).clearNextStartedActivities()
        // A paywall returning from the background does not open another paywall on top of itself.
        assertNull(leaveAndReturn(paywall, 1100)) // not on top of itself
    }
}
