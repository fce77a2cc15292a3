package common

import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of activity_web_view. */
class ActivityWebViewBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val toolbar: Toolbar,
    @JvmField val webView: WebView
)
