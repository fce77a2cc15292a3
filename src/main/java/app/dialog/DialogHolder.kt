package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.velvator.speaktotext.R

/** The "loading ad" dialog shown while an interstitial is awaited; callers dismiss [dialog] and clear it. */
class DialogHolder(private val activity: Activity) {
    var dialog: Dialog? = null

    fun show() {
        val loading = Dialog(activity)
        loading.setCancelable(false)
        loading.setContentView(R.layout.dialog_loading)
        loading.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loading.show()
        dialog = loading
    }
}
