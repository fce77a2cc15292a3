package callbacks

import android.app.Activity
import android.content.Intent
import app.settings.AdClosedCallback

/** Opens [intent] from [activity] once the interstitial shown before it is closed; [kind] is the caller's slot number (16). */
class ConfirmDialogHolder(kind: Int, private val activity: Activity, private val intent: Intent) : AdClosedCallback {
    override fun onAdClosedAndOtherEventHappened() {
        activity.startActivity(intent)
    }
}
