package dialogs

import android.app.Dialog
import android.view.View

/** Closes [dialog] (the rename dialog's cancel button); [kind] only tells the callers apart. */
class DismissClickListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
