/*
 * Suspends for two seconds, then swaps the selection screen's progress bar for its content layout;
 * cancelling during the delay leaves the bar shown.
 */
package app.ui2

import android.view.View
import com.velvator.speaktotext.Activities.SelectionActivity_VS_ssa
import kotlinx.coroutines.delay

internal suspend fun delayedRevealCoroutine(activity: SelectionActivity_VS_ssa) {
    delay(timeMillis = 2000)
    val contentLayout = activity.binding.contentLayout
    contentLayout.setVisibility(View.VISIBLE) // Reveal main content
    val progressBar = activity.binding.progressBar
    progressBar.setVisibility(View.GONE) // Hide progress bar
}
