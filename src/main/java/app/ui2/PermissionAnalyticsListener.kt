/*
 * Reacts to the outcome of a runtime permission request for three screens, chosen by an integer
 * given at construction: 0 for recording, 1 for SMS, and any other value for voice search. Each
 * callback casts the held activity to that screen's type, so a mismatched pair throws
 * ClassCastException. A grant logs an analytics event and then opens a follow-up dialog on the
 * screen. A denial only logs an event.
 */
package app.ui2

import android.content.Context
import android.os.Bundle
import app.callbacks.UiRunnable
import com.nabinbhandari.android.permissions.PermissionHandler
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvator.speaktotext.Activities.RecordingActivity_VS_ssa
import com.velvator.speaktotext.Activities.SMSActivity_VS_ssa
import com.velvator.speaktotext.Activities.VoiceSearchActivity_VS_ssa
import java.util.ArrayList

class PermissionAnalyticsListener(
    private val activity: Any,
    private val type: Int
) : PermissionHandler() {

    override fun onGranted() {
        when (type) {
            0 -> {
                val recordingActivity = activity as RecordingActivity_VS_ssa
                // Showing a dialog on a finishing or destroyed activity can fail, so the recording
                // case stops here without logging or showing anything.
                if (recordingActivity.isFinishing || recordingActivity.isDestroyed) {
                    return
                }
                // Bundle.EMPTY is a shared read-only bundle, so this event carries no parameters.
                val bundle = Bundle.EMPTY
                FirebaseAnalytics.getInstance(recordingActivity)
                    .logEvent("Permission_Granted_Recording", bundle)
                val dialogHelper = recordingActivity.dialogHelper
                dialogHelper.showConfirmDialog(RecordingAction(recordingActivity, 3))
            }
            1 -> {
                val smsActivity = activity as SMSActivity_VS_ssa
                // The SMS screen logs through its own analytics object and tags the event with a
                // Permission parameter; the other two branches use FirebaseAnalytics.getInstance
                // with an empty bundle.
                val bundle = androidx.core.os.bundleOf("Permission" to "Permission_Grant")
                smsActivity.analytics.logEvent("Permission_Granted_SMSActivity", bundle)
                smsActivity.showWelcomeDialogThen(UiRunnable(3))
            }
            else -> {
                val voiceSearchActivity = activity as VoiceSearchActivity_VS_ssa
                val bundle = Bundle.EMPTY
                FirebaseAnalytics.getInstance(voiceSearchActivity)
                    .logEvent("Permission_Granted_VoiceSearch", bundle)
                val dialogHelper = voiceSearchActivity.dialogHelper
                dialogHelper.showConfirmDialog(UiRunnable(3))
            }
        }
    }

    override fun onDenied(context: Context, deniedPermissions: ArrayList<String>) {
        when (type) {
            0 -> {
                val bundle = Bundle.EMPTY
                FirebaseAnalytics.getInstance(activity as RecordingActivity_VS_ssa)
                    .logEvent("Permission_Denied_Recording", bundle)
            }
            1 -> {
                val bundle = Bundle()
                bundle.putString("Permission", "Permission_Denial")
                (activity as SMSActivity_VS_ssa).analytics
                    .logEvent("Permission_Denied_SMSActivity", bundle)
            }
            else -> {
                val bundle = Bundle.EMPTY
                FirebaseAnalytics.getInstance(activity as VoiceSearchActivity_VS_ssa)
                    .logEvent("Permission_Denied_VoiceSearch", bundle)
            }
        }
    }
}
