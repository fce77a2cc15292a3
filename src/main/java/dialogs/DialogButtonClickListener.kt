/*
 * Runs a confirm dialog's button tap. Code 0 runs the holder's action and then dismisses the
 * holder's dialog; any other code only dismisses it.
 */
package dialogs

import android.view.View
import app.action.Action
import android.app.Dialog
import app.holder.ConfirmDialogHolder

class DialogButtonClickListener(
    private val holder: ConfirmDialogHolder,
    private val code: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (code) {
            0 -> {
                val action = holder.action as Action
                val dialog = holder.dialog as Dialog
                // Both casts come before the action, so a holder of the wrong type fails before
                // anything runs.
                action.invoke()
                dialog.dismiss()
            }
            else -> {
                (holder.dialog as Dialog).dismiss()
            }
        }
    }
}
