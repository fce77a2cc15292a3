package com.velvator.speaktotext.Activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import callbacks.FinishOnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import bindings.CheckingProvider
import androidx.viewbinding.ViewBindings
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch
import localization.LocaleContextWrapper
import app.ui2.ActivityClickListener
import app.ui2.RecordingListLoader

@Suppress("DEPRECATION")
class RecordingListActivity_VS_ssa : AppCompatActivity() {
    @JvmField
    var binding: CheckingProvider? = null
    public override fun attachBaseContext(newBase: Context) {
        // The wrapped context is the one handed to super, so resources and services this activity
        // looks up later go through that wrapper rather than the raw base context.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558439, null, false)
        // Each required child view is looked up in turn; the first missing one is reported below
        var id = 2131361917
        if (ViewBindings.findChildViewById(view, 2131361917) as RelativeLayout? != null) {
            id = 2131361947
            val firstIcon = ViewBindings.findChildViewById(view, 2131361947) as ImageView?
            if (firstIcon != null) {
                id = 2131362028
                if (ViewBindings.findChildViewById(view, 2131362028) as ConstraintLayout? != null) {
                    id = 2131362189
                    val secondIcon = ViewBindings.findChildViewById(view, 2131362189) as ImageView?
                    if (secondIcon != null) {
                        id = 2131362407
                        val recyclerView = ViewBindings.findChildViewById(view, 2131362407) as RecyclerView?
                        if (recyclerView != null) {
                            id = 2131362550
                            val titleView = ViewBindings.findChildViewById(view, 2131362550) as TextView?
                            if (titleView != null) {
                                id = 2131362598
                                if (ViewBindings.findChildViewById(view, 2131362598) as RelativeLayout? != null) {
                                    id = 2131362600
                                    val overlayView: View? = ViewBindings.findChildViewById(view, 2131362600)
                                    if (overlayView != null) {
                                        // The root must be a ConstraintLayout. Any other root type
                                        // throws ClassCastException here, after all the child
                                        // checks have passed.
                                        val layout = view as ConstraintLayout
                                        // This is reached only when every lookup above succeeded,
                                        // so the binding never holds a missing child.
                                        this.binding = CheckingProvider(
                                            layout,
                                            firstIcon,
                                            secondIcon,
                                            recyclerView,
                                            titleView,
                                            overlayView
                                        )
                                        setContentView(layout)
                                        FirebaseAnalytics.getInstance(this).logEvent("RecordingListActivity_Created", Bundle.EMPTY)

                                        // Start the list loader in the lifecycle scope
                                        lifecycleScope.launch { RecordingListLoader(this@RecordingListActivity_VS_ssa).load() }

                                        // Back Press
                                        onBackPressedDispatcher.addCallback(this, FinishOnBackPressedCallback(this, 7))

                                        // Click Listeners
                                        val binding = this.binding
                                        // The field is a mutable var, so it is copied to a local
                                        // to allow the smart cast, even though it was just
                                        // assigned.
                                        if (binding != null) {
                                            binding.actionIcon.setOnClickListener(ActivityClickListener(this, 3))
                                        }
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // `id` still holds the last ID assigned, which is the first child that was not found. The
        // name is resolved so the message is readable.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    public override fun onResume() {
        super.onResume()
        FirebaseAnalytics.getInstance(this).logEvent("RecordingListActivity_OnResume", Bundle.EMPTY)
    }
}
