package app.ui2

import android.app.AlertDialog
import android.view.View

/**
 * A [View.OnClickListener] that dismisses the host [AlertDialog] and then executes a [Runnable].
 *
 * @param host The [AlertDialog] to dismiss when clicked
 * @param onDone The [Runnable] to execute after dismissal
 */
internal class DialogDismissClickListener(
    private val host: AlertDialog,
    private val onDone: Runnable,
    private val mode: Int,
) : View.OnClickListener {
    /**
     * Every mode dismisses host first and then runs onDone, so onDone always sees the dialog
     * already dismissed; mode only picks between identical branches.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                host.dismiss()
                onDone.run()
            }

            1 -> {
                host.dismiss()
                onDone.run()
            }

            else -> {
                host.dismiss()
                onDone.run()
            }
        }
    }
}
