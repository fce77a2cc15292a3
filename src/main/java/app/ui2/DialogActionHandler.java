/*
 * Confirm and dismiss callbacks for a delete-message dialog. Confirming starts the removal
 * coroutine with the stored database, message, holder and item count, while dismissing only closes
 * the dialog.
 */
package app.ui2;

import android.app.Dialog;

import com.velvator.speaktotext.Activities.OpenMessagesActivity_VS_ssa;

public final class DialogActionHandler implements x4.DialogCallbacks {

    public final OpenMessagesActivity_VS_ssa activity;

    public final helpers.DialogBinding database;

    public final String message;

    public final common.InAppUpdateHelper holder;

    /**
     * itemCount is passed through unchanged to the removal step.
     */
    public final int itemCount;

    public DialogActionHandler(OpenMessagesActivity_VS_ssa activity, helpers.DialogBinding database, String message, common.InAppUpdateHelper holder, int itemCount) {
        this.activity = activity;
        this.database = database;
        this.message = message;
        this.holder = holder;
        this.itemCount = itemCount;
    }

    /**
     * The removal runs on the IO dispatcher inside the activity's lifecycle scope, so it is
     * cancelled if the activity is destroyed before it finishes.
     */
    @Override
    public final void onConfirm(Dialog dialog) {
        // Confirming removes the message with its holder and the list's item count. The dialog
        // argument is not dismissed here.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> RemoveSavedMessageKt.removeSavedMessage(scope, this.database, this.message, this.holder, this.itemCount, this.activity, continuation));
    }

    @Override
    public final void onDismiss(Dialog dialog) {
        dialog.dismiss();
    }
}
