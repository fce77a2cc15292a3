/*
 * Runs one of four actions for the recording screen, chosen by a code fixed at construction.
 * Action 0 loads a banner ad into the activity's container. Action 1 stops recording and opens the
 * recordings list. Action 2 requests the audio permission. Any other code starts recording.
 */
package app.ui2

import ads.AdManager
import android.Manifest
import android.content.Intent
import android.os.Build
import com.nabinbhandari.android.permissions.Permissions
import callbacks.MemoizedSupplier
import com.velvator.speaktotext.Activities.RecordingActivity_VS_ssa
import com.velvator.speaktotext.Activities.RecordingListActivity_VS_ssa

class RecordingAction : Runnable{
    /**
     * This field is lateinit but is always set by the only constructor, so run never sees it
     * unset.
     */
    private lateinit var activity: RecordingActivity_VS_ssa
    private var action = 0
    constructor(activity: RecordingActivity_VS_ssa, action: Int) {
        this.activity = activity
        this.action = action
    }
    override fun run() {
        when (action) {
            0 -> {
                // The AdManager singleton is created on first use. AdManager.appContext must
                // already be set, or the !! throws.
                if (AdManager.instance == null) {
                    AdManager.instance = AdManager(AdManager.appContext!!)
                }
                AdManager.instance!!.loadBanner(activity.binding?.adContainer, activity, MemoizedSupplier(29))
            }
            1 -> {
                // Recording is stopped before the list opens, so the list is shown without an
                // active recording.
                activity.stopRecording()
                activity.startActivity(Intent(activity.thisActivity, RecordingListActivity_VS_ssa::class.java))
            }
            2 -> {
                // Both API levels request the same permission.
                val permissionList = if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU)
                    arrayOf(Manifest.permission.RECORD_AUDIO)
                else
                    arrayOf(Manifest.permission.RECORD_AUDIO)
                // The permission result goes to PermissionAnalyticsListener with mode 0.
                val options = Permissions.Options()
                options.setRationaleDialogTitle("Info")
                options.setSettingsDialogTitle("Warning")
                // The rationale text is an empty string. Only the dialog titles are set through
                // options.
                Permissions.check(activity, permissionList, "", options, PermissionAnalyticsListener(activity, 0))
            }
            else -> {
                activity.startRecording()
            }
        }
    }
}
