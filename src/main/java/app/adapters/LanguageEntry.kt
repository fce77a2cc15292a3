package app.adapters

/** One app-interface language: display name, two-letter code and flag drawable. */
class LanguageEntry(@JvmField val name: String, @JvmField val code: String, @JvmField val flagRes: Int)
