package app.settings

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

/** Holds the preferences where the in-app review flow records HAS_REVIEWED. */
class InAppReviewHelper(activity: Activity) {
    val prefs: SharedPreferences = activity.getSharedPreferences("in_app_review", Context.MODE_PRIVATE)
}
