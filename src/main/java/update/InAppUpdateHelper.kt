package update

import android.app.Activity
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Play in-app update check of the dashboard. An available immediate update is started with
 * request code 100, whose result the activity's onActivityResult handles.
 */
class InAppUpdateHelper(private val activity: Activity) {
    private val appUpdateManager = AppUpdateManagerFactory.create(activity)

    fun checkForUpdate() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                @Suppress("DEPRECATION")
                appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, 100)
            } else {
                Log.d("InAppUpdate", "No update available")
            }
        }
    }
}
