/*
 * Handles the recording screen's buttons, logging a Firebase Analytics event for each click.
 * Action 0 performs a back press. Action 1 opens the recordings list, but only when nothing is
 * being recorded. Any other action toggles recording. If a recording is running, it stops it,
 * opens the list and resets both labels. If not, it starts a recording once the audio permission
 * is known to be granted. Otherwise it shows a confirm dialog, and confirming runs RecordingAction
 * with action 2 to request the permission.
 */
package app.ui2

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvator.speaktotext.Activities.RecordingActivity_VS_ssa
import com.velvator.speaktotext.Activities.RecordingListActivity_VS_ssa
import com.velvator.speaktotext.R

class RecordingClickListener(private val activity: RecordingActivity_VS_ssa, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.apply {
                FirebaseAnalytics.getInstance(this).logEvent("BackPress_Clicked_RecordingActivity", Bundle.EMPTY)
                // The back press goes through the dispatcher, so any registered back callbacks run
                // instead of the activity simply finishing.
                onBackPressedDispatcher.onBackPressed()
            }
            1 -> activity.apply {
                FirebaseAnalytics.getInstance(this).logEvent("History_btn_Clicked", Bundle.EMPTY)
                if (!isRecording) {
                    startActivity(Intent(this, RecordingListActivity_VS_ssa::class.java))
                } else {
                    // While recording, the list is blocked and a toast explains why.
                    Toast.makeText(this,"Please finish current recordings first.",Toast.LENGTH_SHORT).show()
                }
            }
            else -> activity.apply {
                FirebaseAnalytics.getInstance(activity).logEvent("Recording_Start", Bundle.EMPTY)
                if (isRecording) {

                    FirebaseAnalytics.getInstance(activity).logEvent("Moveto_RecordingListActivity", Bundle.EMPTY)
                    // The recording is stopped before the list activity starts.
                    stopRecording()
                    activity.startActivity(Intent(activity, RecordingListActivity_VS_ssa::class.java))
                    binding?.primaryText?.text = getString(R.string.start)
                    binding?.secondaryText?.text = getString(R.string.start)
                } else {
                    // permissionGranted caches an earlier grant, so the system check below only
                    // runs until a grant is first seen.
                    if (permissionGranted) {
                        startRecording()
                    } else {
                        if (ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO")==PackageManager.PERMISSION_GRANTED)
                        {
                            // The cached flag is set so that later clicks skip the system
                            // permission check.
                            permissionGranted = true
                            startRecording()
                        }
                        else
                        {
                            // The confirm dialog runs RecordingAction with action 2, which asks
                            // for RECORD_AUDIO. Recording does not start on this click.
                            permissionDialogHelper.showConfirmDialog(RecordingAction(activity, 2))
                        }
                    }
                }
            }
        }
    }
}
