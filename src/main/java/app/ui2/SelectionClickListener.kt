/*
 * Handles clicks on the main selection screen and its drawer in one listener. The type picks the
 * action, and most branches first log a named analytics event, then open another screen or carry
 * out a drawer, rating or share action. Types 0 and 2 open the same purchase screen but log
 * different event names, so analytics can tell the two entry points apart. Any type above 7 or
 * below 0 falls to the else branch and opens the lifetime plan screen.
 */
package app.ui2

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvator.speaktotext.Activities.HistoryActivity
import com.velvator.speaktotext.Activities.InAppPurchasesActivity
import com.velvator.speaktotext.Activities.LanguageActivity
import com.velvator.speaktotext.Activities.LifeTimePlanActivity
import com.velvator.speaktotext.Activities.SelectionActivity_VS_ssa
import com.velvator.speaktotext.R
import rating.RateUsHelper

class SelectionClickListener(private val activity: SelectionActivity_VS_ssa, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val bundle = Bundle.EMPTY
                FirebaseAnalytics.getInstance(activity).logEvent("Premium_Btn_Clicked", bundle)
                // Starts the purchase screen on top of this one without finishing it.
                val intent = Intent(activity, InAppPurchasesActivity::class.java)
                activity.startActivity(intent)
            }

            1 -> {
                // Reads the drawer through the binding, so the layout must define it.
                val drawerLayout: DrawerLayout = activity.binding.drawerLayout
                // Throws IllegalArgumentException when no drawer has the start gravity
                drawerLayout.openDrawer(GravityCompat.START)
            }

            2 -> {
                val bundle = Bundle.EMPTY
                FirebaseAnalytics.getInstance(activity).logEvent("Premium_clicked", bundle)
                val intent = Intent(activity, InAppPurchasesActivity::class.java)
                activity.startActivity(intent)
            }

            3 -> {
                val bundle = Bundle.EMPTY
                FirebaseAnalytics.getInstance(activity).logEvent("Rate_us_clicked", bundle)
                val rateHelper = RateUsHelper()
                // The helper needs its activity set before show is called.
                rateHelper.activity = activity
                rateHelper.show()
                rateHelper.show()
            }

            4 -> {
                val bundle = Bundle.EMPTY
                FirebaseAnalytics.getInstance(activity).logEvent("Share_btn_clicked", bundle)
                val sharingIntent = Intent(Intent.ACTION_SEND)
                // trimIndent strips the shared indentation and the blank first and last lines.
                // This leaves the share string on one line and the store link built from this
                // app's package name on the next.
                val shareBody = """
            ${activity.resources.getString(R.string.share_string)}
            https://play.google.com/store/apps/details?id=${activity.packageName}
            """.trimIndent()

                // The plain text type lets any app that accepts text receive the share.
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    activity.getString(R.string.app_name)
                )
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)

                // Start the share activity
                activity.startActivity(
                    Intent.createChooser(
                        sharingIntent,
                        activity.getString(R.string.app_name)
                    )
                )
            }

            5 -> {
                val bundle = Bundle.EMPTY
                FirebaseAnalytics.getInstance(activity).logEvent("Policy_btn_clicked", bundle)
                // The safe call skips closing when the activity's drawerLayout property is null;
                // the policy still opens.
                activity.drawerLayout?.closeDrawers()

                openPrivacyPolicy(activity)
            }

            6 -> {
                val bundle = Bundle.EMPTY
                FirebaseAnalytics.getInstance(activity).logEvent("language_btn_clicked", bundle)
                val intent = Intent(activity, LanguageActivity::class.java)
                activity.startActivity(intent)
            }

            7 -> {
                val bundle = Bundle.EMPTY
                FirebaseAnalytics.getInstance(activity).logEvent("History_Click", bundle)
                val intent = Intent(activity, HistoryActivity::class.java)
                activity.startActivity(intent)
            }

            else -> {
                // Reached for every type not listed above.
                val bundle = Bundle.EMPTY
                FirebaseAnalytics.getInstance(activity).logEvent("Salecard_clicked", bundle)
                val intent = Intent(activity, LifeTimePlanActivity::class.java)
                activity.startActivity(intent)
            }
        }

    }
}
