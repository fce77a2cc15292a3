/*
 * Click listener that dismisses the AlertDialog it was built with.
 */
package app.ui2;

public final class DialogDismissClickListener2 implements android.view.View.OnClickListener {
    public final int mode;
    public final android.app.AlertDialog dialog;

    /**
     * The arguments come in dialog-then-mode order, the reverse of the field order. mode only
     * picks a switch branch in onClick and changes nothing about the result.
     */
    public DialogDismissClickListener2(android.app.AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Every mode value ends in dismissing the dialog, including values outside 0 to 3.
        switch (this.mode) {
            case 0: {
                this.dialog.dismiss();
                return;
            }
            case 1: {
                this.dialog.dismiss();
                return;
            }
            case 2:
                this.dialog.dismiss();
                return;

            case 3:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();

        }

    }
}
