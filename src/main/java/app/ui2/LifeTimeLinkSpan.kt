/*
 * Clickable span on the lifetime plan screen that opens a Google Payments legal document in a
 * viewer. Mode 0 opens the buyer terms, and any other mode opens the privacy notice.
 */
package app.ui2

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import com.velvator.speaktotext.Activities.LifeTimePlanActivity

class LifeTimeLinkSpan(private val activity: LifeTimePlanActivity, private val mode: Int) : ClickableSpan() {
    override fun onClick(v: View) {
        if (mode == 0) {
            // Any failure to start the viewer, such as no app handling the link, is silently
            // ignored.
            try {
                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://payments.google.com/payments/apis-secure/u/0/get_legal_document?ldl=en_GB&ldo=0&ldt=buyertos")))
            } catch (_: Exception) {}
        } else {
            val intent = Intent(Intent.ACTION_VIEW)
            val url = "https://payments.google.com/payments/apis-secure/u/0/get_legal_document?ldo=0&ldt=privacynotice&ldl=en_GB"
            intent.data = Uri.parse(url)
            // Checks up front whether any installed app can handle the link. If none can, the user
            // gets a toast, and the same message is also printed to standard output.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            } else {
                Toast.makeText(activity, "No app can handle the URL: $url", Toast.LENGTH_SHORT).show()
                println("No app can handle the URL: $url")
            }
        }
    }
}
