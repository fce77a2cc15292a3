package app.callbacks

/**
 * Runnable built from a kind alone, so no kind holds an object of its own.
 * Kinds 2 and 3 run after a dialog (the SMS welcome dialog, or the confirm dialog once a permission
 * is granted) and 5, 6, 8, 9 and 10 run on the UI thread after a lifetime-billing state change
 * (client creation failed, subscribed, reset, restored, not purchased). The callers have already
 * done the work (dialog shown, flags and purchase data stored), and no kind has a further step, so
 * run() does nothing.
 */
class UiRunnable(@JvmField val kind: Int) : Runnable {
    override fun run() {
    }
}
