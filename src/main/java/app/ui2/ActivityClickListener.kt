/*
 * Handles clicks for several screens through one listener class. The kind chosen at construction
 * decides how target is cast and what happens: logging an analytics event and leaving a screen,
 * dismissing a dialog, opening the privacy policy, ending the app, or sending the user to the
 * store's subscription page. The target must match the kind. A mismatch fails with
 * ClassCastException when the view is clicked, not when the listener is built.
 */
package app.ui2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvator.speaktotext.Activities.HistoryActivity
import com.velvator.speaktotext.Activities.ImageViewActivity_VS_ssa
import com.velvator.speaktotext.Activities.RecordingListActivity_VS_ssa
import com.velvator.speaktotext.Activities.SearchOptionsList_VS_ssa
import com.velvator.speaktotext.Activities.SendMessageActivity_VS_ssa
import com.velvator.speaktotext.Activities.SplashActivity_VS_ssa
import com.velvator.speaktotext.Activities.ThankyouActivity
import com.velvator.speaktotext.Activities.WebViewActivity_VS_ssa
import androidx.appcompat.app.AlertDialog
import dialogs.ImageDialog
import kotlin.system.exitProcess

public class ActivityClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as HistoryActivity
                // The empty bundle logs the event with no parameters.
                val bundle = Bundle.EMPTY
                FirebaseAnalytics.getInstance(activity)
                    .logEvent("History_BackBtn_Clicked", bundle)

                activity.finish()
            }

            1 -> {
                (target as ImageViewActivity_VS_ssa).finish()
            }

            2 -> {
                (target as AlertDialog).dismiss()
            }

            3 -> {
                val activity = target as RecordingListActivity_VS_ssa
                val bundle = Bundle.EMPTY
                FirebaseAnalytics.getInstance(activity)
                    .logEvent("BackPress_Clicked_RecordingListActivity", bundle)

                // Going through the back dispatcher lets any registered back callbacks run, while
                // kinds 0 and 1 finish their activity directly and skip them.
                activity.onBackPressedDispatcher.onBackPressed()

            }

            4 -> {
                val activity = target as SearchOptionsList_VS_ssa
                val bundle = Bundle.EMPTY
                FirebaseAnalytics.getInstance(activity)
                    .logEvent("BackPress_Clicked_SearchOptionList", bundle)

                activity.onBackPressedDispatcher.onBackPressed()

            }

            5 -> {
                (target as SendMessageActivity_VS_ssa).onBackPressedDispatcher.onBackPressed()


            }

            6 -> {
                openPrivacyPolicy(target as SplashActivity_VS_ssa)
            }

            7 -> {
                val activity = target as ThankyouActivity
                // finishAndRemoveTask drops this task from recents and finishAffinity finishes the
                // activities beneath it. exitProcess(0) then ends the process, so nothing after
                // this branch runs.
                activity.finishAndRemoveTask()
                activity.finishAffinity()
                exitProcess(0)
            }

            8 -> {
                (target as WebViewActivity_VS_ssa).onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                // Any other kind must pass an ImageDialog.
                val subscriptionDialog = target as ImageDialog
                try {
                    // Any exception from launching the view intent, such as no app being able to
                    // handle it, is swallowed, and the dialog is dismissed either way.
                    subscriptionDialog.activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "http://play.google.com/store/account/subscriptions"
                            )
                        )
                    )
                } catch (exception: Exception) {
                }
                subscriptionDialog.dismiss()
            }
        }
    }
}
