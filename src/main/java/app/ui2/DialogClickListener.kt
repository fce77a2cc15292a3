/*
 * Handles clicks on dialog buttons and list items, using the action code to pick one of four
 * branches and to decide how the three untyped fields are cast. Action 0 deletes an audio file,
 * closes its dialog and finishes the player activity. Action 1 removes a history row after telling
 * the adapter's callback. Action 2 opens a confirm dialog for deleting a message. Any other code
 * builds a custom delete-confirmation dialog for a recording file. If a caller passes arguments in
 * the wrong order for its action, the casts throw ClassCastException.
 */
package app.ui2

import alerts.ConfirmDialogs
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.velvator.speaktotext.Activities.PlayAudio_VS_ssa
import com.velvator.speaktotext.Models.HistoryModel
import com.velvator.speaktotext.Models.Message_Item_ssa
import app.adapters.AdapterPositionProvider
import app.adapters.FileDeleteAction
import app.adapters.RecordingViewHolder
import app.adapters.FilesAdapter
import app.adapters.HistoryAdapter
import app.adapters.HistoryAction
import app.adapters.HistoryViewHolder
import app.adapters.MixedListAdapter
import app.messaging.MessageTaskHelper
import common.InAppUpdateHelper
import app.callbacks.MessagePickedCallback
import helpers.DialogBinding
import java.io.File

// The meaning of first, second and third depends on the action.
class DialogClickListener(
    val first: Any,
    val second: Any,
    val third: Any,
    val action: Int
) : View.OnClickListener {

    /**
     * This constructor reorders its arguments to (file, adapter, holder) with action 3, which is
     * the order the else branch casts them in.
     */
    constructor(adapter: FilesAdapter, holder: RecordingViewHolder, file: File) : this(file, adapter, holder, 3)

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val file = first as File
                val dialog = second as androidx.appcompat.app.AlertDialog
                val activity = third as PlayAudio_VS_ssa
                // The file is deleted before the activity closes. The return value of delete is
                // ignored, so the dialog and activity close even if the deletion fails.
                file.delete()
                dialog.dismiss()
                activity.finish()
            }
            1 -> {
                val adapter = first as HistoryAdapter
                val holder = second as HistoryViewHolder
                val item = adapter.items[holder.adapterPosition] as HistoryModel
                // The callback receives the item before it leaves the list, so it can still act on
                // the row that is being removed.
                adapter.onItemClick.invoke(item, HistoryAction.ACTION_DELETE)
                adapter.items.removeAt(holder.adapterPosition)
                adapter.notifyItemRemoved(holder.adapterPosition)
                (third as AlertDialog).dismiss()
            }
            2 -> {
                val adapter = first as MixedListAdapter
                val message = second as Message_Item_ssa
                val holder = third as AdapterPositionProvider
                // If the adapter has no owner, the click does nothing and no dialog appears.
                val owner = adapter.owner as MessagePickedCallback?
                if (owner != null) {
                    val msg = message.msg
                    // The 15 selects InAppUpdateHelper's mode. The holder and adapter travel with
                    // it so the row can be updated after the confirmation.
                    val callback = InAppUpdateHelper(15, holder, adapter)
                    // The size is taken at click time, before the confirm dialog opens, and
                    // DialogActionHandler hands that count on to DeleteMessageHandler.
                    val size = adapter.items.size
                    val activity = owner.activity
                    val title = activity.getString(2131886196)
                    val text = activity.getString(2131886197)
                    activity.getString(2131886525)
                    activity.getString(2131886372)
                    val dialogBinding = owner.dialogBinding
                    ConfirmDialogs.show(activity, title, text, DialogActionHandler(activity, dialogBinding, msg, callback, size))
                }
            }
            else -> {
                // Any action other than 0, 1 or 2 lands here and expects (File, FilesAdapter,
                // RecordingViewHolder) in that order.
                val adapter = second as FilesAdapter
                val holder = third as RecordingViewHolder
                val file = first as File
                val deleteAction = FileDeleteAction(adapter, holder, file)
                val context = adapter.context
                val dialogBinding = app.dialogs.DialogBinding(context, deleteAction)
                // The inflated binding holds the root layout in first, and the two buttons in
                // second and third.
                val binding = MessageTaskHelper.inflate(LayoutInflater.from(context))
                // This dialog uses the custom layout only. It has no title or built-in buttons.
                val dialog = AlertDialog.Builder(context)
                    .setView(binding.first as ConstraintLayout)
                    .create()
                // The window background is made transparent so that only the inflated layout is
                // drawn.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.show()
                (binding.third as MaterialButton).setOnClickListener(ActionClickListener(dialogBinding, dialog))
                (binding.second as MaterialButton).setOnClickListener(DialogDismissClickListener2(dialog, 3))
            }
        }
    }
}
