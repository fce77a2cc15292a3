/*
 * Shows a selector screen whose image and five option layouts each get a VoiceSearchClickListener
 * carrying a distinct number, 0 for the image and 1 to 5 for the options. onCreate runs in a fixed
 * order: it inflates the layout, checks the required children, builds the binding, sets the
 * content view, wires clicks, then sets up ads and back handling. The binding field is the shared
 * state that every later step reads. Non-premium users get a collapsible banner in adContainer,
 * and premium users see that container hidden. showInterstitialAd is a public entry that logs
 * analytics and then hands an interstitial request to the shared AdManager.
 */
package com.velvator.speaktotext.Activities

import ads.AdManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import callbacks.FinishOnBackPressedCallback
import bindings.ActivityVoiceSearchSelectorBinding
import androidx.viewbinding.ViewBindings
import com.google.firebase.analytics.FirebaseAnalytics
import common.UpdateSizeText
import androidx.appcompat.app.AppCompatActivity
import localization.LocaleContextWrapper
import app.ui2.BitmapProfileInstallerCallback
import app.ui2.VoiceSearchClickListener

class VoiceSearchSelectorActivity_VS_ssa : AppCompatActivity() {
    /**
     * Stays null until onCreate assigns it, so every use goes through ?. and quietly does nothing
     * while it is unset.
     */
    @JvmField
    var binding: ActivityVoiceSearchSelectorBinding? = null
    companion object{
        /**
         * Number given to the image view's listener, kept apart from the option indices 1 to 5.
         */
        const val DEFAULT_VALUE = 0
    }
    override fun attachBaseContext(base: Context) {
        // Wrap the base context before attaching it
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }

    /**
     * Logs the caller's eventName and then "VoiceSearch_Inter_Shown", both with Bundle.EMPTY; if
     * AdManager.instance is null both events are still logged but no ad is requested.
     */
    fun showInterstitialAd(eventName: String, searchMode: String) {
        val bundle = Bundle.EMPTY
        FirebaseAnalytics.getInstance(this@VoiceSearchSelectorActivity_VS_ssa).logEvent(eventName,bundle)
        FirebaseAnalytics.getInstance(this@VoiceSearchSelectorActivity_VS_ssa).logEvent("VoiceSearch_Inter_Shown",bundle)
        AdManager.instance?.showInterstitial(this@VoiceSearchSelectorActivity_VS_ssa, UpdateSizeText(this,searchMode), true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558447, null, false)
        // Every child the layout must contain; the first missing one fails with its resource name
        fun findRequiredView(id: Int): View = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // These seven lookups are cast to the exact widget types the binding needs, and a child of
        // another type throws ClassCastException.
        val adContainer = findRequiredView(2131361917) as RelativeLayout
        val imageView = findRequiredView(2131361947) as ImageView
        val firstLayout = findRequiredView(2131361953) as ConstraintLayout
        val secondLayout = findRequiredView(2131361960) as ConstraintLayout
        val thirdLayout = findRequiredView(2131361965) as ConstraintLayout
        val fourthLayout = findRequiredView(2131361968) as ConstraintLayout
        val fifthLayout = findRequiredView(2131361969) as ConstraintLayout
        // These results are discarded: the calls only assert that the views exist, so removing any
        // of them from the layout still fails here.
        findRequiredView(2131362028)
        findRequiredView(2131362196)
        findRequiredView(2131362199)
        findRequiredView(2131362203)
        findRequiredView(2131362204)
        findRequiredView(2131362205)
        findRequiredView(2131362598)
        val lastView = findRequiredView(2131362600)
        val root = view as ConstraintLayout
        // The constructor takes its views by position, so this argument order must match the
        // binding's parameter order.
        binding = ActivityVoiceSearchSelectorBinding(
            root,
            adContainer,
            imageView,
            firstLayout,
            secondLayout,
            thirdLayout,
            fourthLayout,
            fifthLayout,
            lastView
        )
        // binding is already assigned at this point, so the listeners below can reach its views.
        setContentView(root)
        FirebaseAnalytics.getInstance(this@VoiceSearchSelectorActivity_VS_ssa).logEvent("Voice_Search_Selector_Activity_Created",Bundle.EMPTY)
        binding?.imageView?.setOnClickListener(
            VoiceSearchClickListener(
                this@VoiceSearchSelectorActivity_VS_ssa,
                DEFAULT_VALUE
            )
        )
        // Each option gets a fresh listener holding its own index, which follows the option
        // numbering 1 to 5.
        binding?.option1?.setOnClickListener(VoiceSearchClickListener(this@VoiceSearchSelectorActivity_VS_ssa,1))
        binding?.option2?.setOnClickListener(VoiceSearchClickListener(this@VoiceSearchSelectorActivity_VS_ssa,2))
        binding?.option3?.setOnClickListener(VoiceSearchClickListener(this@VoiceSearchSelectorActivity_VS_ssa,3))
        binding?.option4?.setOnClickListener(VoiceSearchClickListener(this@VoiceSearchSelectorActivity_VS_ssa, 4))
        binding?.option5?.setOnClickListener(VoiceSearchClickListener(this@VoiceSearchSelectorActivity_VS_ssa,5))
        // Ads load only when both "is_premium" and "is_premium_lifetime" are false or absent; if
        // either flag is true, the container is hidden instead.
        if(!getSharedPreferences("my_prefs", 0).getBoolean("is_premium", false)
            && !getSharedPreferences("my_prefs", 0).getBoolean("is_premium_lifetime", false)) {
            if (AdManager.instance == null) {
                // AdManager is created lazily and needs AdManager.appContext to be set beforehand,
                // or the !! throws.
                AdManager.instance = AdManager(AdManager.appContext!!)
            }
            AdManager.instance!!.loadCollapsibleBanner(
                binding?.adContainer,
                this@VoiceSearchSelectorActivity_VS_ssa,
                BitmapProfileInstallerCallback(1)
            )
        } else {
            binding?.adContainer?.visibility = View.GONE
        }
        // Registering with this as LifecycleOwner ties the callback to the activity, so it is
        // removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, FinishOnBackPressedCallback(this, 14))
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including the first one right after onCreate.
        FirebaseAnalytics.getInstance(this@VoiceSearchSelectorActivity_VS_ssa).logEvent("Voice_Search_Selector_Activity_Resume",Bundle.EMPTY)
    }
}
