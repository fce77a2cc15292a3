package callbacks

import android.app.Activity

import androidx.activity.OnBackPressedCallback

/**
 * The app's back-press callback, one instance per screen. kind names the screen (4 Language,
 * 5 OpenMessages, 7 RecordingList, 8 SMS, 9 SearchOptionsList, 11 SendMessage,
 * 14 VoiceSearchSelector, 15 WebView); on every one of them back closes the screen.
 */
class FinishOnBackPressedCallback(private val owner: Activity, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        owner.finish()
    }
}
