/*
 * Shows the language selection list. onCreate inflates the layout and looks up each required child
 * by id. It stops with a NullPointerException naming the first view that is absent; only when all
 * are present does it build the CheckingProvider binding and set the content. It then fills the
 * RecyclerView from LanguageCodes.languages and wires the icon, the action text and back presses
 * to callback objects identified by small integer codes. Finally it reads the is_premium flag in
 * my_prefs to choose between hiding the ad container and playing the loading animation.
 */
package com.velvator.speaktotext.Activities

import app.adapters.LanguageEntry
import app.adapters.LanguageSelectAdapter
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import callbacks.FinishOnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity
import app.billing.LanguageCodes
import callbacks.ItemCallback
import com.airbnb.lottie.LottieAnimationView
import androidx.viewbinding.ViewBindings
import databinding.CheckingProvider
import kotlinx.coroutines.launch
import app.ui2.LanguageClickListener
import app.ui2.loadingHideCoroutine

class LanguageActivity : AppCompatActivity() {
    /**
     * Assigned only after every required view is found, so reading it before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CheckingProvider

    lateinit var languageAdapter: LanguageSelectAdapter
    var languageChangeCallback: LanguageEntry? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent so the binding can be built before setContentView attaches the
        // view.
        val view = layoutInflater.inflate(2131558434, null, false)
        // Id of the view being looked up, reported when it is missing
        var missingId = 2131361867
        // missingId is updated before each lookup and must equal the id passed to that lookup, so
        // the exception at the end names the view that was absent.
        val adContainer = ViewBindings.findChildViewById(view, 2131361867) as FrameLayout?
        if (adContainer != null) {
            missingId = 2131361876
            val animationView = ViewBindings.findChildViewById(view, 2131361876) as LottieAnimationView?
            if (animationView != null) {
                missingId = 2131362221
                val iconView = ViewBindings.findChildViewById(view, 2131362221) as ImageView?
                if (iconView != null) {
                    // Cast here because CheckingProvider takes the root as a ConstraintLayout; a
                    // different root type would throw ClassCastException.
                    val root = view as ConstraintLayout
                    missingId = 2131362392
                    // This view and the TextView checked below are only required to exist. They are
                    // not kept in the binding.
                    if ((ViewBindings.findChildViewById(view, 2131362392) as ProgressBar?) != null) {
                        missingId = 2131362426
                        val recyclerView = ViewBindings.findChildViewById(view, 2131362426) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = 2131362454
                            if ((ViewBindings.findChildViewById(view, 2131362454) as TextView?) != null) {
                                missingId = 2131362611
                                val actionText = ViewBindings.findChildViewById(view, 2131362611) as TextView?
                                if (actionText != null) {
                                    binding = CheckingProvider(root, adContainer, animationView, iconView, recyclerView, actionText)
                                    setContentView(root)

                                    // The adapter gets the shared language list and an
                                    // ItemCallback with code 7 for item events.
                                    languageAdapter = LanguageSelectAdapter(this, LanguageCodes.languages, ItemCallback(this, 7))

                                    binding.recyclerView.apply {
                                        layoutManager = LinearLayoutManager(this@LanguageActivity)
                                        adapter = languageAdapter
                                    }

                                    binding.actionText.setOnClickListener(LanguageClickListener(this, 1))

                                    // Registered with this activity as lifecycle owner, so the
                                    // callback is removed automatically when the activity is
                                    // destroyed.
                                    onBackPressedDispatcher.addCallback(this, FinishOnBackPressedCallback(this, 4))

                                    val prefs = getSharedPreferences("my_prefs", MODE_PRIVATE)
                                    // Defaults to false when the key was never written, so without
                                    // a stored flag the non-premium branch runs.
                                    if (prefs.getBoolean("is_premium", false)) {
                                        // User is premium - hide ad frame
                                        binding.adContainer.visibility = View.GONE
                                    } else {
                                        // Not premium: play the animation while the ad frame stays hidden
                                        binding.animationView.visibility = View.VISIBLE
                                        binding.animationView.apply {
                                            playAnimation()
                                        }
                                        // INVISIBLE keeps the ad container's space in the layout
                                        // while it is hidden, unlike GONE in the premium branch.
                                        binding.adContainer.visibility = View.INVISIBLE


                                        // Launched in lifecycleScope, so the coroutine is
                                        // cancelled if the activity is destroyed first.
                                        lifecycleScope.launch { loadingHideCoroutine(this@LanguageActivity) }
                                    }

                                    binding.iconView.setOnClickListener(LanguageClickListener(this, 0))
                                    // Returning here skips the exception below, which is reached
                                    // only when some lookup failed.
                                    return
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
