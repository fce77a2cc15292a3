/*
 * Shows the subscription paywall. onCreate builds the UI, wires the plan and action controls to
 * PurchaseClickListener codes, creates a BillingClient and starts its connection, and fills the
 * weekly, monthly and yearly price labels from SKU details already cached in AppConfig. The click
 * on the monthly radio at the end of onCreate makes monthly the first choice, through the same
 * listener path a user tap takes. launchPurchaseFlow and acknowledgePurchase both go through the
 * billingClient field, so they do nothing until onCreate has set it. Purchase updates,
 * acknowledgement results and the purchase query made in each onResume all report to
 * BillingResponseListener instances, told apart only by the integer passed with this activity.
 */
package com.velvator.speaktotext.Activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.billing.LanguageItems
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvator.speaktotext.R
import androidx.core.content.ContextCompat
import app.billing.subscription.AppConfig
import databinding.InAppPurchaseBinding
import dialog.DialogBinding
import localization.LocaleContextWrapper
import app.ui2.BillingResponseListener
import app.ui2.PurchaseClickListener
import app.ui2.PurchaseLinkSpan

class InAppPurchasesActivity : AppCompatActivity() {
    var selectedPlanKey: String = ""
    /**
     * Null until onCreate builds it. Every billing call here uses ?., so a call made before then
     * is skipped without error.
     */
    var billingClient: BillingClient? = null
    /**
     * Inflated on first access. onCreate reads binding.root first, so the view tree exists before
     * any listener or price label touches it.
     */
    val binding by lazy { InAppPurchaseBinding.inflate(layoutInflater) }
    val weeklyPlanKey = "weekly_plan"
    val monthlyPlanKey = "01_month"
    val yearlyPlanKey = "yearly_plan"
    val productList = ArrayList<Any?>()
    var selectedPlan = 1


    val TAG = "InAppPurchase"

    /**
     * Wraps the base context with LocaleContextWrapper before the activity uses it, so getString
     * calls here resolve through the wrapped context.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }

    /**
     * Opens the purchase screen for a subscription, using the token of its first subscription
     * offer. If the product has no subscription offers, the !! throws NullPointerException; if the
     * offer list is empty, indexing throws IndexOutOfBoundsException. Either way launchBillingFlow
     * is never reached. The purchase outcome arrives later through the listener set on
     * billingClient in onCreate, not as a return value.
     */
    fun launchPurchaseFlow(productDetails: ProductDetails) {
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()

                .setProductDetails(productDetails)

                .setOfferToken(productDetails.subscriptionOfferDetails!![0].offerToken)

                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        billingClient?.launchBillingFlow(this, billingFlowParams)
    }

    fun acknowledgePurchase(purchase: Purchase) {

        Log.d(
            "SubscriptionPurchase",
            "Starting purchase acknowledgment for token: ${purchase.purchaseToken}"
        )
        // Acknowledges by purchase token. The result is delivered asynchronously to a
        // BillingResponseListener created with code 3.
        billingClient?.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build(),
            BillingResponseListener(this, 3)
        )
    }



    /**
     * Logs a premium exit event, then closes the screen. If LanguageItems.isReady is false, it
     * first starts SelectionActivity_VS_ssa so the user lands there. super is not called, so
     * closing happens only through the finish calls below. Any exception is logged and leaves the
     * activity open.
     */
    @Deprecated("This method has been deprecated in favor of using the\n      {@link OnBackPressedDispatcher} via {@link #getOnBackPressedDispatcher()}.\n      The OnBackPressedDispatcher controls how back button events are dispatched\n      to one or more {@link OnBackPressedCallback} objects.")
    override fun onBackPressed() {
        val bundle = Bundle().apply { putString("InAppActivity", "BackPress") }
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mFirebaseAnalytics.logEvent("Dashboard_Premium_Exit", bundle)

        try {
            if(LanguageItems.isReady){
                finish()
            }else{
                val nextScreen = Intent(this, SelectionActivity_VS_ssa::class.java)
                startActivity(nextScreen)
                finish()
            }
        } catch (e: Exception) {
            Log.e("InAppPurchasesActivity", "Error in onBackPressed", e)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val bundle = Bundle()
        bundle.putString("Status", "Activity Created")
        val analytics = FirebaseAnalytics.getInstance(this)
        analytics.logEvent("DashBoard_Premium", bundle)

        // All five controls use the same PurchaseClickListener type, told apart by the codes 0 to
        // 4 passed with this activity.
        binding.btnCancel.setOnClickListener (PurchaseClickListener(this, 0))

        binding.radioWeeklyPlan.setOnClickListener (PurchaseClickListener(this, 1))

        binding.radioMonthlyPlan.setOnClickListener (PurchaseClickListener(this, 2))

        binding.radioYearlyPlan.setOnClickListener (PurchaseClickListener(this, 3))

        binding.btnGetPremium.setOnClickListener (PurchaseClickListener(this, 4))

        // toString() drops the HTML markup, so the indexOf below and the span offsets refer to the
        // plain text the view actually shows.
        val fullText = Html.fromHtml(getString(R.string.guarante)).toString()
        val spannableString = SpannableString(fullText)

        val clickableText = "Cancel Subscription"
        val clickableTextStartIndex = fullText.indexOf(clickableText)
        // indexOf gives -1 when the resolved string does not contain this exact phrase. In that
        // case no link span is set and only an error is logged.
        if (clickableTextStartIndex != -1) {
            // The phrase has 19 characters, so a match at index 40 gives the span range 40 to 59,
            // with the end exclusive.
            val clickableTextEndIndex = clickableTextStartIndex + clickableText.length

            val clickableSpan =
                PurchaseLinkSpan( this, mode = 2 )


            // Apply ClickableSpan to the specific "Cancel Subscription" text
            spannableString.setSpan(
                clickableSpan,
                clickableTextStartIndex,
                clickableTextEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.guarenteText.text = spannableString
            binding.guarenteText.movementMethod = LinkMovementMethod.getInstance()
        } else {
            Log.e("InAppPurchasesActivity", "Clickable text not found in fullText")
        }

        // Apply the spannable string with ClickableSpan to the TextView
        binding.guarenteText.text = spannableString
        // Set again after the branch so the text still appears when the phrase was not found; in
        // that case it carries no link.
        binding.guarenteText.movementMethod = LinkMovementMethod.getInstance()


        // Initialize BillingClient
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(BillingResponseListener(this, 1))
            .build()


        // startConnection is asynchronous. DialogBinding with code 24 receives the setup result,
        // so billingClient may not be connected yet when onResume sends its query.
        billingClient?.startConnection(DialogBinding(this, 24))

        // Prices come from SkuDetails cached in AppConfig rather than from this screen's
        // billingClient. The code treats position 0 as monthly, 1 as weekly and 2 as yearly.
        val storedSkuDetails: List<SkuDetails>? = AppConfig.skuDetailsList

        if (storedSkuDetails != null && storedSkuDetails.isNotEmpty()) {
            Log.d(TAG, "Size: " + storedSkuDetails.size)
            Log.d(TAG, "weekly: " + storedSkuDetails[1].price + " " + storedSkuDetails[1].priceCurrencyCode)
            Log.d(TAG, "monthly: " + storedSkuDetails[0].price + " " + storedSkuDetails[0].priceCurrencyCode)
            Log.d(TAG, "Yearly: " + storedSkuDetails[2].price + " " + storedSkuDetails[2].priceCurrencyCode)

            if (storedSkuDetails.isNotEmpty()) {
                val weeklyTextView = binding.weeklyPlanPrice
                val weeklySkuDetails = storedSkuDetails[1]
                weeklyTextView.text = "${weeklySkuDetails.price} ${weeklySkuDetails.priceCurrencyCode}"
                Log.d(TAG, "Weekly plan set to: ${weeklyTextView.text}")
            }
            if (storedSkuDetails.size > 0) {
                val monthlyTextView = binding.monthlyPlanPrice
                val monthlySkuDetails = storedSkuDetails[0]
                monthlyTextView.text = "${monthlySkuDetails.price} ${monthlySkuDetails.priceCurrencyCode}"
                Log.d(TAG, "Monthly plan set to: ${monthlyTextView.text}")
            }
            // The yearly label is written only when a third entry exists; otherwise it is left
            // unchanged.
            if (storedSkuDetails.size > 2) {
                val yearlyTextView = binding.yearlyPlanPrice
                val yearlySkuDetails = storedSkuDetails[2]
                yearlyTextView.text = "${yearlySkuDetails.price} ${yearlySkuDetails.priceCurrencyCode}"
                Log.d(TAG, "Yearly plan set to: ${yearlyTextView.text}")
            }
        } else {
            Log.d(TAG, "No SKU details available.")
        }
        // Simulates a tap, so the monthly plan starts selected through PurchaseClickListener code
        // 2, the same path a real tap takes.
        binding.radioMonthlyPlan.performClick()



        // If either phrase is missing from the string, indexOf gives -1 and setSpan throws
        // IndexOutOfBoundsException. The catch logs only the message, and termsPrivacyText keeps
        // its layout text without links.
        try {
            val termsText = getString(R.string.terms_with_google_links)
            val spannableString = SpannableString(termsText)
            // Link spans with modes 1 and 0 handle the taps. Separate ForegroundColorSpans give
            // both phrases the primary color.
            val privacySpan = PurchaseLinkSpan(
                this,
                mode = 1
            ) // Open Privacy Policy
            val termsSpan =
                PurchaseLinkSpan(this, mode = 0) // Open Google Terms of Service
            val privacyStartIndex = termsText.indexOf("Privacy Policy")
            // "Privacy Policy" has 14 characters, so a match at index 10 gives the exclusive range
            // 10 to 24.
            val privacyEndIndex = privacyStartIndex + "Privacy Policy".length
            val termsStartIndex = termsText.indexOf("Google Terms of Service")
            val termsEndIndex = termsStartIndex + "Google Terms of Service".length
            val privacyColorSpan =
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.primaryColor))

            spannableString.setSpan(
                privacySpan,
                privacyStartIndex,
                privacyEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                privacyColorSpan,
                privacyStartIndex,
                privacyEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // A new ForegroundColorSpan instance is needed because one span object can cover only
            // one range in a Spannable. Setting privacyColorSpan again would move it off the
            // privacy text.
            val termsColorSpan =
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.primaryColor))

            spannableString.setSpan(
                termsSpan,
                termsStartIndex,
                termsEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                termsColorSpan,
                termsStartIndex,
                termsEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.termsPrivacyText.text = spannableString
            // LinkMovementMethod lets the clickable spans receive taps.
            binding.termsPrivacyText.movementMethod =
                LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            Log.d("exTAG", "clickableText: ${e.message}")
        }

    }


    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, including after the billing flow's screen closes, so
        // owned subscriptions are queried again each time. Results go to BillingResponseListener
        // code 2.
        val bundle = Bundle().apply { putString("InAppActivity", "BackPress") }
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mFirebaseAnalytics.logEvent("Premium_OnResume", bundle)
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS) // Ensure the type is SUBS for subscriptions
            .build()
        billingClient?.queryPurchasesAsync(queryPurchasesParams, BillingResponseListener(this, 2))

    }

    companion object {
        const val DEFAULT_INT = 0  // Constant for the default integer
    }

}
