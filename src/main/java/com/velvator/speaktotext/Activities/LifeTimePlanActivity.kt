/*
 * Presents the one-time lifetime plan. onCreate checks that every required child view of the
 * inflated layout exists and keeps four of them in an InstanceBuilder binding. It then registers
 * itself in SubscriptionHelper as both activity and lastActivity. If SubscriptionHelper's client
 * is present and ready, it calls showLifetimeDetails at once; otherwise it asks SubscriptionHelper
 * to set up the connection. showLifetimeDetails reads the lifetime product from
 * SubscriptionHelper's shared details map and passes its price to a PriceUpdateRunnable run on
 * SubscriptionHelper.activity's UI thread, so that shared field must point at an activity for the
 * runnable to run. The close button, the plan row and the terms links are wired to
 * LifeTimePlanClickListener and LifeTimeLinkSpan objects chosen by integer codes.
 */
package com.velvator.speaktotext.Activities

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.app.AppCompatActivity
import app.billing.SubscriptionHelper
import androidx.viewbinding.ViewBindings
import com.velvator.speaktotext.R
import androidx.core.content.ContextCompat
import model.PriceInfo
import pricing.PriceUpdateRunnable
import localization.LocaleContextWrapper
import app.ui2.LifeTimeLinkSpan
import app.ui2.LifeTimePlanClickListener
import views.InstanceBuilder

class LifeTimePlanActivity : AppCompatActivity() {


    /**
     * Set in onCreate only after all lookups succeed. The click listeners and the terms text read
     * it afterwards.
     */
    lateinit var binding: InstanceBuilder

    /**
     * Wraps the base context with LocaleContextWrapper, so getString calls in this activity
     * resolve through the wrapped context.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }




    /**
     * Looks up the lifetime product in SubscriptionHelper.productDetailsMap. If there is no entry
     * for lifeTimeProductId, it returns without posting anything.
     */
    fun showLifetimeDetails() {
        val productDetailsMap = SubscriptionHelper.productDetailsMap
        val lifeTimeProductId = SubscriptionHelper.lifeTimeProductId
        val lifetimeProductDetails = productDetailsMap[lifeTimeProductId]
        if (lifetimeProductDetails != null) {
            // The formatted price and currency are used only while SubscriptionHelper.lastActivity
            // is non-null; otherwise both fields are empty strings. A product with no one-time
            // offer leaves priceData null. When this is called from onCreate, lastActivity has
            // just been set, so the formatted price is taken.
            val priceData = lifetimeProductDetails.oneTimePurchaseOfferDetails?.let { offerDetails ->
                if (SubscriptionHelper.lastActivity != null) {
                    PriceInfo(
                        offerDetails.formattedPrice,
                        offerDetails.priceCurrencyCode
                    )
                } else {
                    PriceInfo(
                        "",
                        ""
                    )
                }
            }

            // Use the priceData directly
            val price = priceData?.price ?: ""
            // Both values fall back to empty strings when priceData is null. They then go, with
            // the product id and details, to a PriceUpdateRunnable with code 1. The runnable goes
            // through SubscriptionHelper.activity rather than this activity, so nothing runs when
            // that field is null. runOnUiThread runs it at once when already on the UI thread and
            // queues it otherwise.
            val currencyCode = priceData?.currencyCode ?: ""

            // Safely update the UI with the new price
            SubscriptionHelper.activity?.runOnUiThread (PriceUpdateRunnable(lifeTimeProductId, lifetimeProductDetails, price, currencyCode, 1))


        }




    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; setContentView attaches it only after every lookup succeeds.
        val view = layoutInflater.inflate(2131558435, null, false)
        // Id of the view being looked up, reported when it is missing
        var missingId = 2131361940
        // missingId is set before each lookup to the id being checked, so the exception after the
        // chain names the first absent view. The literal passed to each lookup must stay equal to
        // it.
        val linearLayout17 = ViewBindings.findChildViewById(view, 2131361940) as LinearLayout?
        if (linearLayout17 != null) {
            missingId = 2131362158
            val ivCloseButton = ViewBindings.findChildViewById(view, 2131362158) as ImageView?
            if (ivCloseButton != null) {
                missingId = 2131362178
                // Several views are checked only for presence and are not stored in the binding,
                // yet removing any of them from the layout still makes onCreate throw.
                if ((ViewBindings.findChildViewById(view, 2131362178) as ImageView?) != null) {
                    missingId = 2131362241
                    if ((ViewBindings.findChildViewById(view, 2131362241) as ConstraintLayout?) != null) {
                        missingId = 2131362242
                        val textView84 = ViewBindings.findChildViewById(view, 2131362242) as TextView?
                        if (textView84 != null) {
                            missingId = 2131362243
                            if ((ViewBindings.findChildViewById(view, 2131362243) as TextView?) != null) {
                                missingId = 2131362244
                                if ((ViewBindings.findChildViewById(view, 2131362244) as TextView?) != null) {
                                    missingId = 2131362246
                                    if ((ViewBindings.findChildViewById(view, 2131362246) as TextView?) != null) {
                                        // Cast here because setContentView below receives this
                                        // ConstraintLayout; a different root type throws
                                        // ClassCastException.
                                        val root = view as ConstraintLayout
                                        missingId = 2131362397
                                        if ((ViewBindings.findChildViewById(view, 2131362397) as TextView?) != null) {
                                            missingId = 2131362525
                                            if ((ViewBindings.findChildViewById(view, 2131362525) as TextView?) != null) {
                                                missingId = 2131362577
                                                if ((ViewBindings.findChildViewById(view, 2131362577) as ImageView?) != null) {
                                                    missingId = 2131362578
                                                    if ((ViewBindings.findChildViewById(view, 2131362578) as ImageView?) != null) {
                                                        missingId = 2131362579
                                                        if ((ViewBindings.findChildViewById(view, 2131362579) as ImageView?) != null) {
                                                            missingId = 2131362580
                                                            if ((ViewBindings.findChildViewById(view, 2131362580) as TextView?) != null) {
                                                                missingId = 2131362581
                                                                if ((ViewBindings.findChildViewById(view, 2131362581) as TextView?) != null) {
                                                                    missingId = 2131362582
                                                                    if ((ViewBindings.findChildViewById(view, 2131362582) as TextView?) != null) {
                                                                        missingId = 2131362641
                                                                        val termsPrivacyText = ViewBindings.findChildViewById(view, 2131362641) as TextView?
                                                                        if (termsPrivacyText != null) {
                                                                            // Only these four views are kept; the others were
                                                                            // checked for presence alone.
                                                                            val newBinding = InstanceBuilder()
                                                                            newBinding.linearLayout17 = linearLayout17
                                                                            newBinding.ivCloseButton = ivCloseButton
                                                                            newBinding.textView84 = textView84
                                                                            newBinding.termsPrivacyText = termsPrivacyText
                                                                            binding = newBinding
                                                                            setContentView(root)
                                                                            // Both shared references are set before the
                                                                            // readiness check, so the showLifetimeDetails call
                                                                            // below posts its runnable through this activity and
                                                                            // takes the formatted-price branch.
                                                                            SubscriptionHelper.activity = this
                                                                            SubscriptionHelper.lastActivity = this

                                                                            // Check if the subscriptionClient is ready
                                                                            val isSubscriptionClientReady = if (SubscriptionHelper.isClientMissing()) {
                                                                                false
                                                                            } else {
                                                                                SubscriptionHelper.subscriptionClient!!.isReady()
                                                                            }

                                                                            // When the client is not ready, this method shows no
                                                                            // price itself and calls
                                                                            // SubscriptionHelper.setupConnection instead.
                                                                            if (isSubscriptionClientReady) {
                                                                                // If the client is ready, show lifetime details
                                                                                showLifetimeDetails()
                                                                            } else {
                                                                                // Otherwise, set up the connection
                                                                                SubscriptionHelper.setupConnection()
                                                                            }

                                                                            // The close button and the plan row share
                                                                            // LifeTimePlanClickListener, told apart by action 0
                                                                            // and 1.
                                                                            binding.ivCloseButton.setOnClickListener(LifeTimePlanClickListener(this, action = 0))
                                                                            binding.linearLayout17.setOnClickListener (LifeTimePlanClickListener(this, action = 1))

                                                                            // If either phrase is absent from the string,
                                                                            // indexOf gives -1 and setSpan throws
                                                                            // IndexOutOfBoundsException. The catch logs only the
                                                                            // message, and termsPrivacyText keeps its layout
                                                                            // text without links.
                                                                            try {
                                                                                val termsText = getString(2131886259)
                                                                                val spannableString = SpannableString(termsText)

                                                                                // Define ClickableSpan for Privacy Policy and Google Terms
                                                                                val privacySpan =
                                                                                    LifeTimeLinkSpan( this, mode = 1 ) // Open Privacy Policy
                                                                                // LifeTimeLinkSpan modes 1 and 0 decide which link a
                                                                                // tap opens. Each phrase also gets its own
                                                                                // ForegroundColorSpan for the primary color.
                                                                                val termsSpan =
                                                                                    LifeTimeLinkSpan(this, mode = 0) // Open Google Terms of Service

                                                                                // Set Privacy Policy Span
                                                                                val privacyStartIndex = termsText.indexOf("Privacy Policy")
                                                                                // "Privacy Policy" has 14 characters, so a match at
                                                                                // index 30 gives the range 30 to 44, with the end
                                                                                // exclusive.
                                                                                val privacyEndIndex = privacyStartIndex + "Privacy Policy".length
                                                                                val privacyColorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.primaryColor))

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

                                                                                // Set Google Terms of Service Span
                                                                                val termsColorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.primaryColor))
                                                                                // termsColorSpan is a separate instance because one
                                                                                // span object can occupy only one range; setting
                                                                                // privacyColorSpan again would move it off the
                                                                                // privacy text.
                                                                                val termsStartIndex = termsText.indexOf("Google Terms of Service")
                                                                                // "Google Terms of Service" has 23 characters, so a
                                                                                // match at index 50 gives the range 50 to 73.
                                                                                val termsEndIndex = termsStartIndex + "Google Terms of Service".length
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

                                                                                // Update the TextView with the SpannableString
                                                                                binding.termsPrivacyText.text = spannableString
                                                                                // LinkMovementMethod lets the link spans receive
                                                                                // taps.
                                                                                binding.termsPrivacyText.movementMethod = LinkMovementMethod.getInstance()
                                                                            } catch (e: Exception) {
                                                                                Log.d("exTAG", "clickableText: ${e.message}")
                                                                            }
                                                                            // Returning here skips the exception below, which is
                                                                            // reached only when a lookup failed.
                                                                            return
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded numeric id into its resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val DEFAULT_INT = 0  // Constant for the default integer
    }
}
