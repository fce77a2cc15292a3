/*
 * Shows the messages screen. It inflates the layout, checks the required views and builds a
 * CheckingProvider binding, then wires back handling, toolbar up navigation and analytics events.
 * The RecyclerView gets a vertical LinearLayoutManager on the main thread, and then loadMessages
 * runs with a DialogBinding on Dispatchers.IO inside lifecycleScope, so that work is cancelled
 * when the activity is destroyed. The base context is wrapped by LocaleContextWrapper before
 * onCreate runs, and an analytics event is logged both on creation and on every resume.
 */
package com.velvator.speaktotext.Activities

import messages.CheckingProvider

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import callbacks.FinishOnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui2.loadMessages

import androidx.viewbinding.ViewBindings
import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import androidx.appcompat.app.AppCompatActivity

import localization.LocaleContextWrapper

import helpers.DialogBinding

class OpenMessagesActivity_VS_ssa : AppCompatActivity() {

    /**
     * Set only when all required views are found; it is never reassigned afterwards.
     */
    lateinit var binding: CheckingProvider

    override fun attachBaseContext(base: Context) {
        // attachBaseContext runs before onCreate, so the layout inflation and every resource
        // lookup in this activity go through the wrapped context.
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are looked up one by one; the id of the first missing one is reported
        val view = layoutInflater.inflate(2131558437, null, false)
        var missingId = 2131361917
        // This RelativeLayout is only checked for presence and is not passed into the binding,
        // like the one checked further down.
        if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131361917) != null) {
            missingId = 2131362431
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362431)
            if (recyclerView != null) {
                missingId = 2131362551
                val textView = ViewBindings.findChildViewById<TextView>(view, 2131362551)
                if (textView != null) {
                    missingId = 2131362592
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131362592)
                    if (toolbar != null) {
                        missingId = 2131362598
                        if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131362598) != null) {
                            missingId = 2131362600
                            val divider = ViewBindings.findChildViewById<View>(view, 2131362600)
                            if (divider != null) {
                                binding = CheckingProvider(view as ConstraintLayout, recyclerView, textView, toolbar, divider)
                                // Registered with this activity as lifecycle owner, so the
                                // dispatcher removes the callback when the activity is destroyed.
                                onBackPressedDispatcher.addCallback(this, FinishOnBackPressedCallback(this, 5))
                                setContentView(binding.root)
                                // Bundle.EMPTY logs the event with no parameters.
                                val bundle = Bundle.EMPTY
                                val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
                                firebaseAnalytics.logEvent("Open_Message_Activity_Created", bundle)

                                // supportActionBar stays null until a toolbar is set as the action
                                // bar, which is why the calls below use safe calls.
                                setSupportActionBar(binding.toolbar)

                                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                                supportActionBar?.setDisplayShowHomeEnabled(true)

                                val database = DialogBinding(this)
                                val recyclerLayoutManager = LinearLayoutManager(applicationContext)
                                recyclerLayoutManager.orientation = LinearLayoutManager.VERTICAL

                                binding.recyclerView.setLayoutManager(recyclerLayoutManager)
                                // Dispatchers.IO keeps loading off the main thread. Since
                                // loadMessages receives the activity, any view updates it makes
                                // have to switch back to the main thread.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    loadMessages(database, this@OpenMessagesActivity_VS_ssa)
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        val bundle = Bundle.EMPTY
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Also fires on the first resume right after onCreate, so one opening of the screen logs
        // both the created and the resume event.
        firebaseAnalytics.logEvent("Open_Message_Activity_OnResume", bundle)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routes the toolbar up arrow through the same dispatcher as the system back button, so
        // the registered FinishOnBackPressedCallback handles it as well.
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }
}
