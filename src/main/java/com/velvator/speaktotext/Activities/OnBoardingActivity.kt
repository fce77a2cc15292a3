/*
 * Inflates the onboarding layout, checks that every required child view exists, and wraps the
 * views in a DependencyBinder that the rest of onCreate reads from. Once the content view is set,
 * onboardingAdStarter is launched in lifecycleScope. A stored premium flag then picks one of two
 * branches: hide the frame layout, or play the Lottie animation, make the frame invisible and run
 * animateOnBoarding. Last, the pager gets its adapter and a page-change callback, and the button
 * gets its click listener. If any required view is absent, onCreate throws instead of finishing
 * setup.
 */
package com.velvator.speaktotext.Activities

import callbacks.RequestHandlerImpl

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import adapters.OnBoardingAdapter
import app.ui.DependencyBinder
import app.ui2.animateOnBoarding
import app.ui2.OnBoardingClickListener
import app.ui2.onboardingAdStarter

import com.airbnb.lottie.LottieAnimationView
import androidx.viewbinding.ViewBindings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope

import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.launch

class OnBoardingActivity : AppCompatActivity() {

    /**
     * Assigned only after every required view has been found, so reading it before that point in
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DependencyBinder

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are looked up one by one; the id of the first missing one is reported
        val view = layoutInflater.inflate(2131558436, null, false)
        // missingId is updated before each lookup. When a lookup returns null, it still holds the
        // id of the view that failed, which the exception at the end then names.
        var missingId = 2131361868
        val frameLayout = ViewBindings.findChildViewById(view, 2131361868) as FrameLayout?
        if (frameLayout != null) {
            missingId = 2131361876
            val animationView = ViewBindings.findChildViewById(view, 2131361876) as LottieAnimationView?
            if (animationView != null) {
                missingId = 2131361982
                val button = ViewBindings.findChildViewById(view, 2131361982) as AppCompatButton?
                if (button != null) {
                    missingId = 2131362146
                    // The Guideline is only checked for presence and is not kept; a layout without
                    // it still fails here.
                    if (ViewBindings.findChildViewById(view, 2131362146) as Guideline? != null) {
                        missingId = 2131362613
                        val firstText = ViewBindings.findChildViewById(view, 2131362613) as TextView?
                        if (firstText != null) {
                            missingId = 2131362624
                            val secondText = ViewBindings.findChildViewById(view, 2131362624) as TextView?
                            if (secondText != null) {
                                missingId = 2131362658
                                val pager = ViewBindings.findChildViewById(view, 2131362658) as ViewPager2?
                                if (pager != null) {
                                    // The root is cast to ConstraintLayout here, so the inflated
                                    // layout's root must be one or this throws ClassCastException.
                                    binding = DependencyBinder(
                                        view as ConstraintLayout, frameLayout, animationView,
                                        button, firstText, secondText, pager
                                    )
                                    setContentView(binding.root)

                                    // lifecycleScope cancels this coroutine when the activity is
                                    // destroyed.
                                    lifecycleScope.launch { onboardingAdStarter(this@OnBoardingActivity) }

                                    // A missing key reads as false, so a fresh install takes the
                                    // non-premium branch.
                                    val prefs = getSharedPreferences("my_prefs", MODE_PRIVATE)
                                    val isPremium = prefs.getBoolean("is_premium", false)
                                    if (isPremium) {
                                        binding.frameLayout.setVisibility(View.GONE)
                                    } else {
                                        binding.animationView.setVisibility(View.VISIBLE)
                                        binding.animationView.playAnimation()
                                        binding.frameLayout.setVisibility(View.INVISIBLE)

                                        // This is a new CoroutineScope on Dispatchers.Main, not
                                        // lifecycleScope, so it is not cancelled together with the
                                        // activity.
                                        CoroutineScope(Dispatchers.Main).launch { animateOnBoarding() }
                                    }

                                    val adapter = OnBoardingAdapter(this)
                                    binding.viewPager.setAdapter(adapter)

                                    val clickListener = OnBoardingClickListener(this, 0)
                                    binding.button.setOnClickListener(clickListener)

                                    // Registered on the pager below, so it receives the pager's
                                    // page-change events.
                                    val pageChangeCallback = RequestHandlerImpl(this, 2)

                                    binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
                                    // This return skips the throw below, so the throw is reached
                                    // only when some lookup failed.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
