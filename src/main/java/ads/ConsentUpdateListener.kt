package ads

import android.app.Activity
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * Consent information is up to date: the consent form is shown if one is required, and [onDone]
 * hears when it is dismissed (at once when none is needed). [kind] is the caller's slot number (1).
 */
class ConsentUpdateListener(
    kind: Int,
    private val activity: Activity,
    private val onDone: ConsentForm.OnConsentFormDismissedListener,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, onDone)
    }
}
