package app.ui2;

import com.velvator.speaktotext.Activities.SMSActivity_VS_ssa;

/**
 * Click listener that closes the given dialog.
 */
public final class DialogDismissClickListener2 implements android.view.View.OnClickListener {
    public final int position;
    public final android.app.AlertDialog dialog;

    public DialogDismissClickListener2(android.app.AlertDialog alertDialog, int n) {
        this.position = n;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        android.app.Dialog dialog;
        // Every position value ends in dismissing the dialog, including values outside 0 to 3.
        // Only positions 0 and 1 also read SMSActivity_VS_ssa.STATE_FLAGS.
        switch (this.position) {
            case 0: {
                int flags = SMSActivity_VS_ssa.DEFAULT_SELECTION;
                dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 1: {
                int flags = SMSActivity_VS_ssa.DEFAULT_SELECTION;
                dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 2:
                dialog = this.dialog;
                dialog.dismiss();
                return;

            case 3:
                dialog = this.dialog;
                dialog.dismiss();
                return;
            default:
                dialog = this.dialog;
                dialog.dismiss();

        }

    }
}
