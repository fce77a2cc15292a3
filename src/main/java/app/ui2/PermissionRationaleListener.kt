package app.ui2

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.velvator.speaktotext.Activities.SMSActivity_VS_ssa

/**
 * OK button of the SMS screen's "permission denied for good" alert. kind names the permission: 0
 * read storage, 1 write storage, 2 media images, any other value the microphone. The app's
 * settings page is opened, returning under that permission's request code.
 */
class PermissionRationaleListener(
    private val activity: SMSActivity_VS_ssa,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val requestCode = when (kind) {
            0 -> 1224
            1 -> 1223
            2 -> 1001
            else -> 1222
        }
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivityForResult(intent, requestCode)
    }
}
