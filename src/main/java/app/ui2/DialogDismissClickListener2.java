package app.ui2;

import com.velvator.speaktotext.Activities.SMSActivity_VS_ssa;

/**
 * Click listener that closes the given dialog.
 */
public final class DialogDismissClickListener2 implements android.view.View.OnClickListener {
    public final int mode;
    public final android.app.AlertDialog dialog;

    public DialogDismissClickListener2(android.app.AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        android.app.Dialog dialog;
        // Every mode value ends in dismissing the dialog, including values outside 0 to 3.
        // Only positions 0 and 1 also read SMSActivity_VS_ssa.STATE_FLAGS.
        switch (this.mode) {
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
