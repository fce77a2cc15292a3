package alerts

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import com.velvator.speaktotext.R
import x4.DialogCallbacks

/** A yes/no confirm dialog with [title] and [text]; the buttons report to [callbacks]. */
object ConfirmDialogs {
    fun show(context: Context, title: String, text: String, callbacks: DialogCallbacks) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(R.string.yes) { dialog, _ -> callbacks.onConfirm(dialog as Dialog) }
            .setNegativeButton(R.string.no) { dialog, _ -> callbacks.onDismiss(dialog as Dialog) }
            .show()
    }
}
