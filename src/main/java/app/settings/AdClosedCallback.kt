package app.settings

/**
 * Runs the caller's next step once a full-screen ad has closed, or at once when no ad was shown.
 */
fun interface AdClosedCallback {
    fun onAdClosedAndOtherEventHappened()
}
