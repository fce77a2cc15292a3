package billing

import android.content.Context
import android.content.SharedPreferences

/** Preferences of the speech screens (selected_locale_for_speech_recognition). */
class PrefsHolder(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("speech_prefs", Context.MODE_PRIVATE)
}
