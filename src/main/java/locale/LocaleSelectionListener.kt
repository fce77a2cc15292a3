package locale

/** Receives the language name picked in the searchable language list. */
interface LocaleSelectionListener {
    fun onLocaleSelected(languageName: String?)
}
