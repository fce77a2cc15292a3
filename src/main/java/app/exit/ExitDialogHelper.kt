package app.exit

import android.app.Activity

/** The exit dialog's owner screen (ActionClickListener's exit branch closes it). */
class ExitDialogHelper(val activity: Activity)
