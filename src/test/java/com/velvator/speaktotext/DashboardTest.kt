package com.velvator.speaktotext

import ads.AdManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import com.google.android.gms.ads.AdView
import com.velvator.speaktotext.Activities.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The dashboard (SelectionActivity_VS_ssa): its cards, drawer, sale card, premium gating and exit dialog. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    private val app get() = AppDriver.app

    /** Starts the dashboard as the app does; the clock passes the cards' 600 ms click guard. */
    private fun dashboard() = (AppDriver.start(Intent(app, SelectionActivity_VS_ssa::class.java)) as SelectionActivity_VS_ssa)
        .also { idle(1000); shadowOf(app).clearNextStartedActivities() /* CALL_PHONE request */ }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets the drawer's slide run: it moves a step each time the screen is drawn. */
    private fun frames(activity: Activity) = repeat(30) {
        idle(20)
        activity.window.decorView.draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)))
    }

    private fun opens(view: View, screen: Class<out Activity>) {
        view.performClick()
        assertEquals(screen.name, AppDriver.nextScreen().component!!.className)
    }

    @Test
    fun cardsOpenTheirFeaturesBehindTheInterstitial() {
        val b = dashboard().binding
        for ((card, screen) in listOf(b.voiceSmsCard to SMSActivity_VS_ssa::class.java,
                b.voiceCallCard to RecordingActivity_VS_ssa::class.java,
                b.liveMessagesCard to VoiceSearchSelectorActivity_VS_ssa::class.java)) {
            card.performClick()
            val loading = ShadowDialog.getLatestDialog()
            assertNull(shadowOf(app).nextStartedActivity) // nothing before the ad was shown and closed
            assertEquals(screen.name, AppDriver.nextScreen().component!!.className)
            assertFalse(loading.isShowing)
        }
        b.smsCallCard.performClick()
        opens(ShadowDialog.getLatestDialog().findViewById(R.id.card_sms), SMSActivity_VS_ssa::class.java)

        // No fill: the ad the stand-in sends at once is taken back, as a failed load leaves the slot,
        // so none is there in the 3 s wait. The card still opens its screen.
        idle(1000)
        b.voiceSmsCard.performClick()
        idle(0)
        AdManager.interstitialAd = null
        assertEquals(SMSActivity_VS_ssa::class.java.name, AppDriver.nextScreen().component!!.className)
    }

    @Test
    fun drawerEntriesAndSaleCardReachTheirScreens() {
        val dash = dashboard()
        dash.binding.menuIcon.performClick()
        frames(dash)
        assertTrue(dash.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        val header = dash.binding.navigationView.getHeaderView(0)
        fun entry(id: Int) = header.findViewById<View>(id)
        opens(entry(R.id.premiumText), InAppPurchasesActivity::class.java)
        opens(dash.binding.premiumCard, InAppPurchasesActivity::class.java)
        assertEquals(R.drawable.anim_premium, shadowOf(dash.binding.premiumAnimation.drawable).createdFromResId)
        opens(dash.binding.premiumAnimation, InAppPurchasesActivity::class.java)
        opens(entry(R.id.textSmsOption), SMSActivity_VS_ssa::class.java)
        opens(entry(R.id.languageOption), LanguageActivity::class.java)
        opens(entry(R.id.historyOption), HistoryActivity::class.java)
        entry(R.id.shareOption).performClick()
        @Suppress("DEPRECATION") val share = AppDriver.nextScreen().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://play.google.com/store/apps/details?id=${app.packageName}"))
        entry(R.id.privacyOption).performClick()
        assertEquals(Intent.ACTION_VIEW, AppDriver.nextScreen().action)
        frames(dash)
        assertFalse(dash.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        entry(R.id.rateOption).performClick() // Play Review: with no Play Store here the flow ends quietly
        idle(1000)
        assertNull(shadowOf(app).nextStartedActivity)

        // the sale card counts three minutes down and opens the lifetime offer
        assertTrue(dash.binding.countdownText.text.matches(Regex("02:5\\d")))
        opens(dash.binding.countdownCard, LifeTimePlanActivity::class.java)
        idle(180_000)
        assertEquals(View.GONE, dash.binding.countdownCard.visibility)
        // in-app update: a result other than OK for request 100 shows a toast
        @Suppress("DEPRECATION") shadowOf(dash).callOnActivityResult(100, Activity.RESULT_CANCELED, null)
        assertEquals("Update failed!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun premiumHidesTheBannerAndLifetimeAlsoThePremiumEntries() {
        val prefs = app.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
        for (key in listOf("", "is_premium", "is_premium_lifetime")) {
            prefs.edit().clear().apply { if (key != "") putBoolean(key, true) }.commit()
            val b = dashboard().binding
            idle(3000) // the delayed banner check reads the same keys, off the main thread
            AppDriver.idleUntil { (key != "" || b.banner.childCount > 0).takeIf { it } }
            val header = b.navigationView.getHeaderView(0)
            assertEquals(key, if (key == "") View.VISIBLE else View.GONE, b.bannerContainer.visibility)
            assertEquals(key, if (key == "") listOf(AdView::class.java) else emptyList(), (0 until b.banner.childCount).map { b.banner.getChildAt(it).javaClass })
            val lifetime = if (key == "is_premium_lifetime") View.GONE else View.VISIBLE
            for (v in listOf(b.premiumCard, b.premiumAnimation, header.findViewById(R.id.premiumText), header.findViewById<View>(R.id.premiumIcon)))
                assertEquals(key, lifetime, v.visibility)
        }
    }

    @Test
    fun backAsksBeforeExiting() {
        val dash = dashboard()
        dash.onBackPressedDispatcher.onBackPressed()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.no).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(dash.isFinishing)

        dash.onBackPressedDispatcher.onBackPressed()
        dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(0, exitStatusOf { dialog.findViewById<View>(R.id.yes).performClick() })
        assertTrue(dash.isFinishing)
    }

    /** The status [block] passes to System.exit, trapped so that the test JVM lives on. */
    @Suppress("DEPRECATION", "removal")
    private fun exitStatusOf(block: () -> Unit): Int? {
        class Exit(val status: Int) : SecurityException()
        val previous = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw Exit(status)
        })
        return try { block(); null } catch (e: Exit) { e.status } finally { System.setSecurityManager(previous) }
    }
}
