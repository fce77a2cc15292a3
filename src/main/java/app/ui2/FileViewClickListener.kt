package app.ui2

import android.os.Bundle
import android.view.View

import com.google.firebase.analytics.FirebaseAnalytics
import com.velvator.speaktotext.Activities.FileViewActivity_VS_ssa

/**
 * A [View.OnClickListener] that logs the click and finishes the host [FileViewActivity_VS_ssa].
 * Used by both the "Done" and "Back" buttons.
 */
class FileViewClickListener(
    private val activity: FileViewActivity_VS_ssa,
    private val mode: Int,
) : View.OnClickListener {
    /**
     * Mode 0 reports "Done_btn_Clicked" and any other mode "Back_btn_FileView"; in both cases the
     * event is passed before finish() runs.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                FirebaseAnalytics.getInstance(
                    activity,
                ).logEvent("Done_btn_Clicked", Bundle.EMPTY)
                activity.finish()
            }

            else -> {
                FirebaseAnalytics.getInstance(
                    activity,
                ).logEvent("Back_btn_FileView", Bundle.EMPTY)
                activity.finish()
            }
        }
    }
}
