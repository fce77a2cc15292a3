/*
 * After a four-second suspension, dismisses and clears any dialog held in dialogHolder, then opens
 * nextIntent. If an interstitial is loaded, it does so through the shared AdManager, creating the
 * instance on demand from AdManager.appContext, which must be set; the ConfirmDialogHolder carries
 * nextIntent onward. Otherwise it calls startActivity at once.
 */
package app.ui2

import ads.AdManager
import android.app.Dialog
import android.content.Intent
import com.velvator.speaktotext.Activities.SelectionActivity_VS_ssa
import kotlinx.coroutines.delay
import app.dialog.DialogHolder
import callbacks.ConfirmDialogHolder

internal suspend fun interstitialLaunchCoroutine(
    dialogHolder: DialogHolder,
    activity: android.app.Activity,
    nextIntent: Intent
) {
    delay(4000)
    if (AdManager.interstitialAd != null) {
        if (dialogHolder.dialog != null) {
            (dialogHolder.dialog as Dialog).dismiss()
            dialogHolder.dialog = null
        }
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(AdManager.appContext!!)
        }
        val adManager = AdManager.instance!!
        adManager.showInterstitial(
            activity,
            ConfirmDialogHolder(16, activity, nextIntent),
            true
        )
    } else {
        if (dialogHolder.dialog != null) {
            (dialogHolder.dialog as Dialog).dismiss()
            dialogHolder.dialog = null
        }
        activity.startActivity(nextIntent)
    }
}
