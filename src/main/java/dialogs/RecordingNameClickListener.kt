/*
 * Confirms a recording rename typed into a dialog. Non-empty input becomes a file name, and the
 * rename runs on an IO coroutine. Empty input shows a toast and leaves the dialog open.
 */
package dialogs

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.billing.subscription.AcknowledgeListener
import com.velvator.speaktotext.Activities.PlayAudio_VS_ssa
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui2.renameRecording

class RecordingNameClickListener(
    private val nameInput: EditText,
    private val ownerHolder: AcknowledgeListener,
    private val dialog: Dialog,
    private val playAudio: PlayAudio_VS_ssa) : View.OnClickListener {

    override fun onClick(v: View) {
        if (nameInput.text.isNotEmpty()){
            // For example, the input "notes" becomes "notes.mp3".
            val newFileName = "${nameInput.text}.mp3"
            val owner = ownerHolder.target as PlayAudio_VS_ssa
            // The dialog closes right after the launch and does not wait for the rename. Because
            // the coroutine runs in the owner's lifecycleScope, it is cancelled if that lifecycle
            // is destroyed.
            owner.lifecycleScope.launch(Dispatchers.IO) {
                renameRecording(owner, newFileName) }
            dialog.dismiss()
        }else{
            Toast.makeText(playAudio,"Name Cannot be empty",Toast.LENGTH_SHORT).show()
        }

    }
}
