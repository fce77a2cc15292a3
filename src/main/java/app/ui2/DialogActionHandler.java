package app.ui2;

import android.app.Dialog;

import com.velvator.speaktotext.Activities.OpenMessagesActivity_VS_ssa;

public final class DialogActionHandler implements x4.DialogCallbacks {

    public final OpenMessagesActivity_VS_ssa activity;

    public final Z3.DialogBinding selectionListener;

    public final String message;

    public final Z0.InAppUpdateHelper holder;

    public final int position;

    public DialogActionHandler(OpenMessagesActivity_VS_ssa openMessagesActivity_VS_ssa, Z3.DialogBinding dialogRequest, String str, Z0.InAppUpdateHelper inAppUpdateHelper, int n) {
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
        d5.w_2.o(androidx.lifecycle.O_2.e(this.activity), d5.D_2.c, 0, new ResourceLoader(this.selectionListener, this.message, this.holder, this.position, this.activity, null), 2);
    }

    @Override
    public final void onDismiss(Dialog dialog) {
        // Dismissing only closes the dialog, with no other action.
        dialog.dismiss();
    }
}
