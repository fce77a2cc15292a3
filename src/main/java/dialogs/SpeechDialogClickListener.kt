/*
 * Handles a dialog's clear actions on the SMS screen, chosen by code. Code 0 resets the shared
 * LanguageItems state and empties the typed message. Code 1 resets only the LanguageItems state,
 * and any other code empties only the typed text. Codes other than 0 show a toast when there is
 * nothing to clear, and every branch dismisses the dialog.
 */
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
     * Cast on every read, so a binding whose value is not the SMS activity fails only when a tap
     * uses it.
     */
    private val smsActivity: SMSActivity_VS_ssa
        get() = dialogBinding.value as SMSActivity_VS_ssa

    override fun onClick(v: View) {

        when (code) {
            0 -> {
                // Replaces the pending list with a new empty one and sets the count to 0.
                LanguageItems.pendingItems = ArrayList<Any>()
                LanguageItems.attachmentCount = 0
                // Here the recycler view is rebuilt before attachmentLimit goes back to 10, while
                // branch 1 sets the limit first.
                smsActivity.setupRecyclerView()
                LanguageItems.attachmentLimit = 10
                smsActivity.smsEditText.setText("")
                // Clearing here leaves lastMessage "", while the input-only branch sets "-".
                smsActivity.lastMessage = ""
                dialog.dismiss()

            }
            1 -> {
                // An empty list is left as it is, and the no_failed_msg toast is shown instead.
                if (LanguageItems.pendingItems.size > 0) {
                    LanguageItems.pendingItems = ArrayList<Any>()
                    LanguageItems.attachmentCount = 0
                    LanguageItems.attachmentLimit = 10
                    smsActivity.setupRecyclerView()

                } else {
                    Toast.makeText(smsActivity, smsActivity.getString(R.string.no_failed_msg), Toast.LENGTH_SHORT).show()
                }
                dialog.dismiss()

            }
            else -> {
                // Only non-empty text is cleared, so lastMessage becomes "-" only after an actual
                // clear.
                if (smsActivity.smsEditText.text.length > 0) {
                    smsActivity.smsEditText.setText("")
                    smsActivity.lastMessage = "-"

                } else {
                    Toast.makeText(smsActivity, smsActivity.getString(R.string.no_input_text), Toast.LENGTH_SHORT).show()
                }
                dialog.dismiss()
            }
        }

    }

}
