package selection

import app.adapters.LanguageEntry

/** Told which app language is selected in LanguageSelectAdapter. */
fun interface LanguageListener {
    fun invoke(language: LanguageEntry)
}
