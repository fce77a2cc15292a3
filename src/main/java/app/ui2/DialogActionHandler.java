package app.ui2;

import android.app.Dialog;

import com.velvator.speaktotext.Activities.OpenMessagesActivity_VS_ssa;

public final class DialogActionHandler implements x4.DialogCallbacks {

    public final OpenMessagesActivity_VS_ssa activity;

    public final helpers.DialogBinding selectionListener;

    public final String message;

    public final common.InAppUpdateHelper holder;

    public final int position;

    public DialogActionHandler(OpenMessagesActivity_VS_ssa openMessagesActivity_VS_ssa, helpers.DialogBinding dialogRequest, String str, common.InAppUpdateHelper inAppUpdateHelper, int n) {
        this.activity = openMessagesActivity_VS_ssa;
        this.selectionListener = dialogRequest;
        this.message = str;
        this.holder = inAppUpdateHelper;
        this.position = n;
    }

    @Override
    public final void onConfirm(Dialog dialog) {
        // Confirming starts a ResourceLoader with the message, holder and position. The dialog
        // argument is not dismissed here.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> OpenMessagesLoader2Kt.OpenMessagesLoader2(scope, this.selectionListener, this.message, this.holder, this.position, this.activity, continuation));
    }

    @Override
    public final void onDismiss(Dialog dialog) {
        // Dismissing only closes the dialog, with no other action.
        dialog.dismiss();
    }
}
