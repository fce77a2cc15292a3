/*
 * Waits for the language screen's ad to load. Only when the load reports success does it stop the
 * loading animation and swap it for the ad container.
 */
package app.ui2

import android.view.View
import com.velvator.speaktotext.Activities.LanguageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadingHideCoroutine(activity: LanguageActivity) {
    val result = withContext(Dispatchers.IO) { adLoadCoroutine(activity) }
    // The view changes below run back on the caller's dispatcher, so this must be called from the
    // main thread. On false, the animation keeps running.
    if (result) {
        activity.binding.animationView.cancelAnimation()
        activity.binding.animationView.setVisibility(View.GONE)
        activity.binding.adContainer.setVisibility(View.VISIBLE)
    }
}
