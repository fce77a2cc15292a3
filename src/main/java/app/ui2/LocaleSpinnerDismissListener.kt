package app.ui2

import android.content.DialogInterface

import com.velvator.speaktotext.Activities.SMSActivity_VS_ssa
import com.velvator.speaktotext.Activities.VoiceSearchActivity_VS_ssa

import androidx.appcompat.app.AppCompatActivity

/**
 * A [DialogInterface.OnDismissListener] that synchronises the language-selection spinner
 * with the persisted preference whenever the language chooser dialog is closed in
 * [SMSActivity_VS_ssa] or [VoiceSearchActivity_VS_ssa].
 *
 * - Read the currently saved locale index from preferences.
 * - Log the retrieved index (SMS activity variant only).
 * - Update the spinner to show the correct selection.
 */
internal class LocaleSpinnerDismissListener(
    private val host: AppCompatActivity,
    private val mode: Int,
) : DialogInterface.OnDismissListener {
    /**
     * Mode 0 expects host to be an SMSActivity_VS_ssa and any other mode a
     * VoiceSearchActivity_VS_ssa; a mismatched host throws ClassCastException at the cast.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        when (mode) {
            0 -> {
                val activity = host as SMSActivity_VS_ssa
                // With no saved value the index defaults to 0, the first spinner entry.
                val saved = activity.prefsHelper.prefs
                    .getInt("selected_locale_for_speech_recognition", 0)
                android.util.Log.d("SpinnerDialog", "Dialog dismissed, retrieved index: " + saved)
                activity.selectLanguage.setSelection(saved)
            }

            else -> {
                val activity = host as VoiceSearchActivity_VS_ssa
                var saved = activity.preferenceStore!!.prefs
                    .getInt("selected_locale_for_speech_recognition", 0)
                // A null binding is skipped here.
                activity.binding?.languageSpinner?.setSelection(saved)
            }
        }
    }
}
