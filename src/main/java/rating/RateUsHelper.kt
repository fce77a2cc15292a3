package rating

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory

/** "Rate us": asks Google Play for its in-app review flow and shows it over [activity]. */
class RateUsHelper {
    var activity: Activity? = null

    fun show() {
        val activity = activity ?: return
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                manager.launchReviewFlow(activity, task.result)
            }
        }
    }
}
