/*
 * Click listener that runs an action, then drops further clicks until intervalMillis has passed
 * since that run finished.
 */
package app.billing

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    private val intervalMillis: Long,
    private val action: () -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // For example, with an interval of 500, a click 300 ms after the last run is ignored.
        if (currentTime - lastClickTime < intervalMillis) return
        action()
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
