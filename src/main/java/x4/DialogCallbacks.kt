package x4

import android.app.Dialog

/** Buttons of a confirm dialog shown by alerts.ConfirmDialogs. */
interface DialogCallbacks {
    fun onConfirm(dialog: Dialog)
    fun onDismiss(dialog: Dialog)
}
