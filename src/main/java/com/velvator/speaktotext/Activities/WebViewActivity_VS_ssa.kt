/*
 * Shows a web page in a WebView, taking the address from the launching intent's "Search Query"
 * extra. onCreate inflates the layout, checks it, and builds the binding. It then makes the
 * toolbar the action bar with an up arrow and enables JavaScript. Finally it attaches a
 * ProgressWebViewClient around the progress bar and loads the URL.
 */
package com.velvator.speaktotext.Activities

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import callbacks.FinishOnBackPressedCallback
import androidx.viewbinding.ViewBindings
import com.google.firebase.analytics.FirebaseAnalytics
import common.ActivityWebViewBinding
import androidx.appcompat.app.AppCompatActivity
import localization.LocaleContextWrapper
import app.ui2.ActivityClickListener
import app.ui2.ProgressWebViewClient

class WebViewActivity_VS_ssa : AppCompatActivity() {
    @JvmField
    var binding : ActivityWebViewBinding ?= null
    companion object{
        const val DEFAULT_VALUE = 0
    }
    override fun attachBaseContext(base: Context) {
        // Wrap the base context before attaching it
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558449, null, false)
        // Every child the layout must contain; the first missing one fails with its resource name
        fun findRequiredView(id: Int): View = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val progressBar = findRequiredView(2131362393) as ProgressBar
        val toolbar = findRequiredView(2131362595) as Toolbar
        val webView = findRequiredView(2131362670) as WebView
        // The binding must exist before the toolbar and WebView setup below, since they read the
        // views through it.
        binding = ActivityWebViewBinding(view as ConstraintLayout, progressBar, toolbar, webView)
        FirebaseAnalytics.getInstance(this@WebViewActivity_VS_ssa).logEvent("WebView_Activity_Created",Bundle.EMPTY)
        onBackPressedDispatcher.addCallback(this, FinishOnBackPressedCallback(this, 15))
        // The toolbar has to become the support action bar first; otherwise supportActionBar stays
        // null and the next two calls are skipped.
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding?.webView?.settings?.javaScriptEnabled = true
        // Taps on the toolbar's navigation icon go to ActivityClickListener, built with the
        // activity and 8.
        binding?.toolbar?.setNavigationOnClickListener(ActivityClickListener(this@WebViewActivity_VS_ssa,
            8
        ))
        setContentView(binding?.root)
        // Precondition: the intent must carry a "Search Query" extra; if it is missing, url!!
        // below throws NullPointerException.
        val url = intent.getStringExtra("Search Query")
        binding?.webView?.settings?.javaScriptEnabled = true
        // The client is built around the progress bar from the binding; the !! holds because the
        // binding was assigned above.
        binding?.webView?.webViewClient = binding?.progressBar?.let { ProgressWebViewClient(it) }!!
        binding?.webView?.loadUrl(url!!)
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including the first one right after onCreate.
        FirebaseAnalytics.getInstance(this@WebViewActivity_VS_ssa).logEvent("WebView_Activity_OnResume",Bundle.EMPTY)
    }
}
