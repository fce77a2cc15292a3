/*
 * Forwards named events with optional parameters to Firebase Analytics.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs an analytics event for [context]. */
object AnalyticsLogger {
    fun logEvent(context: Context, name: String, params: Bundle?) {
        // A null params bundle logs the event without parameters.
        FirebaseAnalytics.getInstance(context).logEvent(name, params)
    }
}
