package app.base.locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.ixrara.clubcard.util.Language
import java.util.Locale

/**
 * Keeps the language the user picked and gives contexts whose resources use it. SYSTEM (or no
 * choice yet) leaves the device locale in place.
 */
object LocaleContextWrapper {

    private const val PREFS_NAME = "locale"
    private const val KEY_LANGUAGE = "language"

    /** Called from attachBaseContext: the returned context carries the stored language. */
    fun wrap(context: Context): Context {
        val language = storedLanguage(context)
        if (language == Language.SYSTEM) return context
        val locale = Locale(language.languageCode)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    /** Stores the language; activities created (or recreated) afterwards show it. */
    fun setLocale(context: Context, language: Language) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_LANGUAGE, language.languageCode).apply()
    }

    /** Stores the language and applies it at once to the resources of [context]. */
    @Suppress("DEPRECATION")
    fun applyLanguage(context: Context, language: Language) {
        setLocale(context, language)
        val locale = if (language == Language.SYSTEM) Resources.getSystem().configuration.locale else Locale(language.languageCode)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }

    private fun storedLanguage(context: Context): Language = Language.fromLanguageCode(
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, null)
    )
}
