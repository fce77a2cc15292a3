package app.settings

import android.app.Activity
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Runs the caller's next step once a full-screen ad has closed, or at once when no ad was shown.
 */
fun interface AdClosedCallback {
    fun onAdClosedAndOtherEventHappened()

    companion object {
        /** The lifetime product's purchase listener (SubscriptionHelper's billing client); [kind] is its first-commit slot number. */
        operator fun invoke(store: SettingsStore, kind: Int): PurchasesUpdatedListener = LifetimePurchasesListener(store)

        /** The SMS screen's in-app review state. */
        operator fun invoke(activity: Activity): InAppReviewHelper = InAppReviewHelper(activity)
    }
}
