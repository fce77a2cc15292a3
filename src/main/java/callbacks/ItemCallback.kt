package callbacks

import app.adapters.LanguageEntry
import com.velvator.speaktotext.Activities.LanguageActivity
import selection.LanguageListener

/** Language-row callback of LanguageActivity (kind 7): remembers the tapped language as the pending choice. */
class ItemCallback(private val activity: LanguageActivity, private val kind: Int) : LanguageListener {
    override fun invoke(language: LanguageEntry) {
        activity.languageChangeCallback = language
    }
}
