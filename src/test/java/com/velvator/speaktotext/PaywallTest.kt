/*
 * Drives the subscription paywall and the lifetime-offer screen under Robolectric. Each test
 * queues prices and purchases on BillingClient before a screen asks for them, then checks the
 * launched flows, toasts, the "my_prefs" flags and the activities that get started. The small
 * helpers at the top wait by idling the main looper until a condition holds. Static state in
 * BillingClient, AppConfig and LanguageItems lives as long as the JVM, so clear resets it around
 * every test. Tests of the lifetime offer first reset SubscriptionHelper through
 * freshLifetimeHelper.
 */
package com.velvator.speaktotext

import android.content.Context
import android.content.Intent
import android.os.Looper
import app.billing.LanguageItems
import app.billing.SubscriptionHelper
import app.billing.subscription.AppConfig
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.ProductType.INAPP
import com.android.billingclient.api.BillingClient.ProductType.SUBS
import com.velvator.speaktotext.Activities.InAppPurchasesActivity
import com.velvator.speaktotext.Activities.LifeTimePlanActivity
import com.velvator.speaktotext.Activities.SelectionActivity_VS_ssa
import dialogs.ImageDialog
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The subscription paywall and the lifetime offer, through the app's billing code and the unpaid stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    /**
     * This is a getter, so AppDriver.app is read again on every use instead of being captured
     * once.
     */
    private val app get() = AppDriver.app
    private val prefs get() = app.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * AppDriver.idleUntil waits for a non-null value, so takeIf turns false into null and the wait
     * ends only when done() returns true.
     */
    private fun until(done: () -> Boolean) = AppDriver.idleUntil { done().takeIf { it } }
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity
    /**
     * This takes started intents off the queue and drops any whose component is another class,
     * idling until the wanted one appears. Skipped intents are lost: if the splash started
     * LanguageActivity and then InAppPurchasesActivity, asking for the paywall discards the first.
     */
    private fun started(cls: Class<*>) = AppDriver.idleUntil { generateSequence { nextStarted() }.firstOrNull { it.component?.className == cls.name } }
    /**
     * By default the intent targets T directly. The cast throws ClassCastException if
     * AppDriver.start hands back an activity of another type.
     */
    private inline fun <reified T : android.app.Activity> open(i: Intent = Intent(app, T::class.java)) = AppDriver.start(i) as T

    /**
     * It runs both before and after each test, so a test starts clean even when an earlier class
     * left statics set, and leaves nothing behind for the next one.
     */
    @Before @After
    fun clear() { // app statics outlive a test in one JVM
        BillingClient.clearQueued(); AppConfig.skuDetailsList = null; LanguageItems.isReady = false
    }

    @Test
    fun aReturningUserBuysTheWeeklyPlanAndReachesTheDashboard() {
        // Each id is queued for both the SkuDetails and the ProductDetails query, with the price
        // and currency the assertions expect to see joined, as in "1.99 USD".
        listOf("weekly_plan" to "1.99", "01_month" to "4.99", "yearly_plan" to "29.99").forEach { (id, price) -> // as the app asks
            BillingClient.queueSkuDetails(id, SUBS, price, "USD"); BillingClient.queueProductDetails(id, SUBS, price, "USD")
        }
        // Marking the first launch as done sends the splash to the paywall rather than the
        // language screen.
        app.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).edit().putBoolean("isFirstLaunch", false).commit()
        AppDriver.launch()
        AppDriver.idleUntil { AppConfig.skuDetailsList } // the splash's client caches the plan prices
        // The paywall is built from the intent the splash actually started, and the controller is
        // kept so the test can pause and resume it later.
        val controller = Robolectric.buildActivity(InAppPurchasesActivity::class.java, started(InAppPurchasesActivity::class.java)).setup()
        val paywall = controller.get()
        val b = paywall.binding
        assertEquals(listOf("1.99 USD", "4.99 USD", "29.99 USD"), listOf(b.weeklyPlanPrice, b.monthlyPlanPrice, b.yearlyPlanPrice).map { it.text.toString() })
        assertEquals(paywall.getString(R.string.subscribe_monthly), b.purchaseButton.text.toString())
        val ticks = { listOf(b.radioWeeklyPlan, b.radioMonthlyPlan, b.radioYearlyPlan).map { it.isChecked } }
        // With nothing clicked yet, the monthly plan is preselected, matching the "subscribe
        // monthly" button text.
        assertEquals(listOf(false, true, false), ticks())

        b.radioYearlyPlan.performClick()
        b.radioWeeklyPlan.performClick()
        // Clicking yearly and then weekly leaves only weekly checked, so the three radios behave
        // as one group.
        assertEquals(listOf(true, false, false), ticks())
        assertEquals(R.drawable.bg_plan_selected, shadowOf(b.weeklyCard.background).createdFromResId)
        assertEquals(R.drawable.bg_plan_unselected, shadowOf(b.monthlyCard.background).createdFromResId)
        // The buy button is pressed only once all three plans are loaded. In the unpaid test,
        // pressing it with no products just gives a toast.
        until { paywall.productList.size == 3 }
        b.btnGetPremium.performClick()
        // Only the last chosen plan, weekly, is launched.
        assertEquals(listOf("weekly_plan offer:weekly_plan"), BillingClient.lastLaunchedFlow())
        // Launching the flow grants nothing by itself.
        assertFalse(prefs.getBoolean("is_premium", false))

        // Play's purchase screen closes with the plan bought: the paywall resumes and finds it unacknowledged.
        BillingClient.queuePurchase(SUBS, "weekly_plan", "tok-weekly", false)
        // Resuming is what makes the paywall query purchases. The purchase is queued just before,
        // with acknowledged set to false.
        controller.pause().resume()
        // This waits through the acknowledgement until the dashboard is started.
        started(SelectionActivity_VS_ssa::class.java)
        assertTrue(prefs.getBoolean("is_premium", false))
        assertTrue(paywall.isFinishing)
    }

    @Test
    fun aPurchasePlayDoesNotAcknowledgeGrantsNothing() {
        val paywall = open<InAppPurchasesActivity>()
        BillingClient.queuePurchase(SUBS, "01_month", "tok-month", false)
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(paywall) // back on the paywall, not idled yet
        // The looper runs one task at a time and stops as soon as the acknowledgement has begun.
        // That leaves a gap between the purchase query and Play's answer.
        while (ShadowLog.getLogsForTag("SubscriptionPurchase").none { it.msg.startsWith("Starting purchase ack") }) looper.runOneTask()
        BillingClient.clearQueued() // so Play refuses the acknowledgement
        looper.idle()
        assertEquals("Failed to acknowledge subscription", ShadowToast.getTextOfLatestToast())
        // The failed acknowledgement does not even write a false premium flag.
        assertFalse(prefs.contains("is_premium"))
        assertNull(nextStarted())
    }

    @Test
    fun unpaidThePaywallShowsNoPriceBuysNothingAndCloseOpensTheDashboard() {
        val fresh = open<InAppPurchasesActivity>()
        val b = fresh.binding
        looper.idle()
        // All three price fields are empty, so their joined text is "".
        assertEquals("", "${b.weeklyPlanPrice.text}${b.monthlyPlanPrice.text}${b.yearlyPlanPrice.text}")
        b.btnGetPremium.performClick()
        assertEquals("Subscription products not available", ShadowToast.getTextOfLatestToast())
        // No billing flow was launched.
        assertEquals(emptyList<String>(), BillingClient.lastLaunchedFlow())
        b.btnCancel.performClick()
        // Cancel on the paywall opens the dashboard.
        assertEquals(SelectionActivity_VS_ssa::class.java.name, nextStarted()!!.component!!.className)
        val offer = open<LifeTimePlanActivity>()
        offer.binding.ivCloseButton.performClick()
        // The lifetime offer's close button also opens the dashboard.
        assertEquals(SelectionActivity_VS_ssa::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(fresh.isFinishing && offer.isFinishing)
        assertFalse(prefs.contains("is_premium"))
    }

    @Test
    fun backFromThePaywallTheDashboardOpenedOnlyFinishesIt() {
        // The premium card on the dashboard starts the paywall.
        open<SelectionActivity_VS_ssa>().binding.premiumCard.performClick()
        val paywall = open<InAppPurchasesActivity>(started(InAppPurchasesActivity::class.java))
        // The queue is drained so the next check sees only what the back press starts.
        while (nextStarted() != null) continue
        paywall.onBackPressedDispatcher.onBackPressed()
        // Unlike cancel in the unpaid test, back starts nothing and only finishes the paywall.
        assertNull(nextStarted())
        assertTrue(paywall.isFinishing)
    }

    /** A fresh process's lifetime helper: its client is dropped once settled. Returns the prefs it writes to. */
    private fun freshLifetimeHelper(): android.content.SharedPreferences {
        // The elvis operator counts a missing client as settled, so the wait ends at once when
        // there is none.
        until { SubscriptionHelper.subscriptionClient?.isReady ?: true }
        looper.idle()
        SubscriptionHelper.subscriptionClient = null
        // Emptying productDetails keeps products from an earlier test out of the price the screen
        // shows.
        SubscriptionHelper.productDetails = mutableListOf()
        // It keeps the Application it first saw, and Robolectric makes one per test.
        val context = SubscriptionHelper::class.java.getDeclaredField("appContext").apply { isAccessible = true }.get(null) as Context
        return context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
    }

    @Test
    fun theLifetimeOfferShowsItsPriceAndAQueuedPurchaseFailsTheSignatureCheck() {
        val helperPrefs = freshLifetimeHelper()
        // The price string already carries "$", and the screen appends the currency code, giving
        // "$19.99 USD".
        BillingClient.queueProductDetails("life_time_plan", INAPP, "$19.99", "USD")
        BillingClient.queuePurchase(INAPP, "life_time_plan", "tok-life", false)
        val screen = open<LifeTimePlanActivity>()
        until { screen.binding.textView84.text.isNotEmpty() }
        assertEquals("$19.99 USD", screen.binding.textView84.text.toString())

        screen.binding.linearLayout17.performClick()
        // The flow names only life_time_plan.
        assertEquals(listOf("life_time_plan null"), BillingClient.lastLaunchedFlow())
        looper.idle()
        // The queued purchase fails the signature check, so the lifetime flag stays false.
        assertFalse(helperPrefs.getBoolean("is_premium_lifetime", false))
    }

    @Test
    fun theLifetimeRestoreWithNoPurchaseClearsTheFlag() {
        val helperPrefs = freshLifetimeHelper()
        // The flag is set although no purchase is queued, so opening the screen runs a restore
        // that finds nothing.
        helperPrefs.edit().putBoolean("is_premium_lifetime", true).commit()
        open<LifeTimePlanActivity>()
        // The default of true means a missing key does not count as cleared; the wait ends only on
        // an explicit false.
        until { !helperPrefs.getBoolean("is_premium_lifetime", true) }
    }

    @Test
    fun aPremiumUserTappingBuyOnTheSaleCardOfferSeesTheDialog() {
        prefs.edit().putBoolean("is_premium", true).commit()
        // The existing subscription is queued as already acknowledged.
        BillingClient.queuePurchase(SUBS, "01_month", "tok-month", true) // the subscription Play holds for them
        AppDriver.online()
        AppDriver.launch()
        // The sale countdown card opens the lifetime offer.
        open<SelectionActivity_VS_ssa>(started(SelectionActivity_VS_ssa::class.java)).binding.countdownCard.performClick()
        open<LifeTimePlanActivity>(started(LifeTimePlanActivity::class.java)).binding.linearLayout17.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is ImageDialog)
        // For a premium user, tapping buy shows ImageDialog and launches no flow.
        assertEquals(emptyList<String>(), BillingClient.lastLaunchedFlow())
    }
}
