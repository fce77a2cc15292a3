package app.ui2

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens the privacy notice, the page the app's "Privacy Policy" links show (PurchaseLinkSpan 1,
 * LifeTimeLinkSpan). Nothing happens when no app can open it.
 */
fun openPrivacyPolicy(activity: Activity) {
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://payments.google.com/payments/apis-secure/u/0/get_legal_document?ldo=0&ldt=privacynotice&ldl=en_GB")))
    } catch (_: Exception) {
    }
}
