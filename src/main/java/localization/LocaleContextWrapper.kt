package localization

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * The app's one locale helper. The language picked in LanguageActivity is saved as
 * `app_prefs`/`selected_language` (a 2-letter code); screens wrap their base context with it.
 */
object LocaleContextWrapper {
    private const val PREFS = "app_prefs"
    private const val KEY = "selected_language"

    /** Returns a context whose resources use the saved language; with none saved, [context] itself. */
    @JvmStatic
    fun wrap(context: Context): Context {
        val code = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null)
            ?: return context
        val locale = Locale(code)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    /** Saves [code] as the app language and applies it to [context]'s resources at once. */
    @JvmStatic
    fun applyLanguage(context: Context, code: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, code).apply()
        val locale = Locale(code)
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
