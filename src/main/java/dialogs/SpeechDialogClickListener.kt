package dialogs

import android.app.Dialog
import android.view.View
import android.widget.Toast
import app.billing.LanguageItems
import app.binding.DialogBinding
import com.velvator.speaktotext.Activities.SMSActivity_VS_ssa
import com.velvator.speaktotext.R

class SpeechDialogClickListener(
    private val dialogBinding: DialogBinding,
    private val dialog: Dialog,
    private val code: Int,
) :
    View.OnClickListener {

    /**
     * dialogBinding.value must hold an SMSActivity_VS_ssa, or every access throws
     * ClassCastException.
     */
    private val sMSActivity_vs_ssa: SMSActivity_VS_ssa
        get() = dialogBinding.value as SMSActivity_VS_ssa

    override fun onClick(v: View) {

        // Code 0 clears pending items and the input; code 1 clears only pending items; other codes
        // clear only the input. Every branch dismisses, even after a toast.
        when (code) {
            0 -> {
                LanguageItems.pendingItems = ArrayList<Any>()
                LanguageItems.retryCount = 0
                sMSActivity_vs_ssa.setupRecyclerView()
                LanguageItems.retryLimit = 10
                sMSActivity_vs_ssa.smsEditText!!.setText("")
                // Clearing here leaves textState "", while the input-only branch sets "-".
                sMSActivity_vs_ssa.lastMessage = ""
                dialog.dismiss()

            }
            1 -> {
                if (LanguageItems.pendingItems.size > 0) {
                    LanguageItems.pendingItems = ArrayList<Any>()
                    LanguageItems.retryCount = 0
                    LanguageItems.retryLimit = 10
                    sMSActivity_vs_ssa.setupRecyclerView()

                } else {
                    Toast.makeText(sMSActivity_vs_ssa, sMSActivity_vs_ssa.getString(R.string.no_failed_msg), Toast.LENGTH_SHORT).show()
                }
                dialog.dismiss()

            }
            else -> {
                // inputText must be non-null here, or the !! throws before the dialog is
                // dismissed.
                if (sMSActivity_vs_ssa.smsEditText!!.text.length > 0) {
                    sMSActivity_vs_ssa.smsEditText?.setText("")
                    sMSActivity_vs_ssa.lastMessage = "-"

                } else {
                    Toast.makeText(sMSActivity_vs_ssa, sMSActivity_vs_ssa.getString(R.string.no_input_text), Toast.LENGTH_SHORT).show()
                }
                dialog.dismiss()
            }
        }

    }

}
