/*
 * Small String, Char and TextView helpers for HTML rendering, checks on dates, emails and special
 * characters, and null or empty conversions.
 */
package app.util

import android.os.Build
import android.text.Html
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.ixrara.clubcard.util.clubcardPattern
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import sk.tesco.clubcard.R

fun String.addRow() = "$this\n"

/**
 * Replaces indices 8 through 13 inclusive with six X characters, so the string needs at least 14
 * characters.
 */
fun String.anonymizeClubcard() = replaceRange(8..13, "XXXXXX")

fun TextView.appendColoredText(appended: String, @ColorRes colorRes: Int) {
    // The color resource is resolved to an int and embedded in an HTML font tag, which is parsed
    // to styled text before appending.
    append("<font color='${ContextCompat.getColor(context, colorRes)}'>$appended</font>".fromHtml())
}

fun String.fromHtml() = when(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    true -> Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    false -> Html.fromHtml(this)
}

/**
 * True when the character codes differ by exactly one, e.g. 'b' isPrecededBy 'a'.
 */
infix fun Char.isPrecededBy(previous: Char) = this.code - 1 == previous.code

fun String.isAppScheme() = clubcardPattern.matcher(this).matches()
fun isValidDate(date: String?, format: String): Boolean {
    return try {
        // A null date yields false, and any parse exception, including one from a bad format
        // pattern, is caught and also yields false.
        date?.let {
            LocalDate.parse(date, DateTimeFormatter.ofPattern(format))
            true
        }?: kotlin.run { false }
    } catch (e: Exception) {
        false
    }
}

fun isNotNullOrEmpty(string: String?): Boolean {
    // Whitespace-only strings also count as empty here.
    return !string.isNullOrBlank()
}

fun Char.isSpecialCharacter(): Boolean {
    val chars = ")!@#\$%^&*()"
    return this in chars
}

fun String.isValidEmail(): Boolean {
    return isNotEmpty() && android.util.Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

fun TextView.mandatory() {
    appendColoredText("*", R.color.red)
}

fun String.stripHtml(): String = when(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    true -> Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY).toString()
    false -> @Suppress("DEPRECATION") Html.fromHtml(this).toString()
}

fun String.toIntOrZero() = toIntOrNull() ?: 0

fun nullIfEmpty(value: String?): String? = when {
    value.isNullOrEmpty() -> null
    else -> value
}
