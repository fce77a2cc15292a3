package app.messaging

import android.app.Activity
import android.util.Log

import app.settings.InAppReviewHelper

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Answer to the in-app review request of the SMS screen: a granted request starts the review flow,
 * and once the flow is over HAS_REVIEWED is stored in the helper's prefs, so the screen asks no
 * more. kind is the slot of the merged listener; the SMS screen uses 9.
 */
class ReviewCompleteListener(
    private val reviewManager: ReviewManager,
    private val activity: Activity,
    private val helper: InAppReviewHelper,
    private val kind: Int
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            reviewManager.launchReviewFlow(activity, task.result).addOnCompleteListener {
                helper.prefs.edit().putBoolean("HAS_REVIEWED", true).apply()
            }
        } else {
            Log.e("InAppReview", "Review request failed", task.exception)
        }
    }
}
