/*
 * Lists the languages the app offers, each with a code, a name in its own language and a short
 * label.
 */
package com.ixrara.clubcard.util

enum class Language(val languageCode: String, private val listName: String, val shortName: String) {
    SYSTEM(languageCode = "", listName = "System language", shortName = "System"),
    EN(languageCode = "en", listName = "English", shortName = "EN"),
    CS(languageCode = "cs", listName = "Čeština", shortName = "CZ"),
    SK(languageCode = "sk", listName = "Slovenčina", shortName = "SK"),
    HU(languageCode = "hu", listName = "Magyar", shortName = "HU");

    /**
     * Any list or adapter that calls toString shows the language's own name.
     */
    override fun toString(): String = listName

    companion object {
        fun fromLanguageCode(languageCode: String?): Language {
            // The match ignores case, so "EN" gives EN. A null or unknown code gives SYSTEM.
            return values().find { languageCode.equals(it.languageCode, ignoreCase = true) } ?: Language.SYSTEM
        }
        fun isSupportedLanguageCode(languageCode: String) = languageCode in values().map(Language::languageCode)
    }
}
