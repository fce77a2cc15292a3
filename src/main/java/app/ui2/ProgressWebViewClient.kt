/*
 * Shows a progress bar while a WebView loads, hides it when a page finishes, and keeps link
 * navigation inside the same view.
 */
package app.ui2

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

class ProgressWebViewClient constructor(val progressBar: ProgressBar) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        progressBar.visibility = View.GONE
        super.onPageFinished(view, url)
    }

    init {
        progressBar.visibility = View.VISIBLE
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

        // A check for the http prefix also matches https. Other schemes load nothing, but
        // returning true still blocks the WebView's default handling.
        if (url.startsWith("https") || url.startsWith("http")) {
            view.loadUrl(url)
        }
        return true
    }
}
