/*
 * Clickable span for the in-app purchases screen with three modes. Mode 0 opens the Google
 * Payments buyer terms, mode 1 opens the privacy notice after checking that an app can handle it,
 * and any other value opens the Play Store subscriptions page. Only mode 2 changes the link's
 * look.
 */
package app.ui2

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import com.velvator.speaktotext.Activities.InAppPurchasesActivity

class PurchaseLinkSpan(private val activity: InAppPurchasesActivity, private val mode: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (mode == 0) {
            // Failures to open are ignored, including the case where no viewer app exists.
            try {
                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://payments.google.com/payments/apis-secure/u/0/get_legal_document?ldl=en_GB&ldo=0&ldt=buyertos")))
            } catch (_: Exception) {}
        } else if (mode == 1) {
            val intent = Intent(Intent.ACTION_VIEW)
            val url = "https://payments.google.com/payments/apis-secure/u/0/get_legal_document?ldo=0&ldt=privacynotice&ldl=en_GB"
            intent.data = Uri.parse(url)
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            } else {
                Toast.makeText(activity, "No app can handle the URL: $url", Toast.LENGTH_SHORT).show()
                println("No app can handle the URL: $url")
            }
        } else {
            // Reached for every mode other than 0 and 1; any failure to open the store page is
            // ignored.
            try {
                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/account/subscriptions")))
            } catch (_: Exception) {}
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Only mode 2 gets the orange underlined style. For example, mode 3 also opens the
        // subscriptions page but keeps the default link style.
        if (mode == 2) {
            // The default style is applied first, so the color and underline set next override it.
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#ff5a23")
            ds.isUnderlineText = true
        } else {
            super.updateDrawState(ds)
        }
    }
}
