/*
 * Top-level text helpers, compiled into a Java class named AppTextHelper, that normalize card
 * codes, strip an old greeting from user names, build localized name and date-range strings, and
 * read the app's version name. The greeting, name and version helpers go through the
 * Application.instance singleton for resources or the package manager, so the application object
 * must already exist when they run.
 */
@file:JvmName("AppTextHelper")

package app.base

import android.content.Context
import android.text.TextUtils
import com.ixrara.clubcard.application.Application
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import sk.tesco.clubcard.R

// codes starting with 979 or 956 are brought to the 63400 prefix
fun normalizeCode(code: String): String {
    var normalizedCode = code
    // A leading 979 is swapped for 63400, so "979123" gives "63400123"; a leading 956 is kept and
    // prefixed, so "956123" gives "63400956123"; any other code is returned unchanged.
    if (code.startsWith("979")) {
        normalizedCode = Regex("979").replaceFirst(code, "63400")
    } else if (code.startsWith("956")) {
        normalizedCode = "63400" + code
    }
    return normalizedCode
}

fun cleanUserName(oldUserName: String): String {
    var oldUserName = oldUserName
    return if (TextUtils.isEmpty(oldUserName)) {
        oldUserName
    } else {
        // drop the old greeting text and the surrounding whitespace
        oldUserName = oldUserName.trim { it <= ' ' }
        // Every occurrence of the greeting is removed, not only a leading one, and the second trim
        // removes the space that followed a greeting at the start.
        oldUserName = oldUserName.replace(Application.instance.getString(R.string.text_greetings_old), "")
        oldUserName.trim { it <= ' ' }
    }
}

fun formatUserName(firstName: String?, lastName: String?): String {
    return Application.instance.getString(R.string.format_username, firstName, lastName)
}

fun formatActiveRange(context: Context, from: ZonedDateTime, to: ZonedDateTime): String {
    // Start and end are formatted with separate resource patterns before both strings go into the
    // composite format.
    val fromDateTimeString = from.format(
            DateTimeFormatter.ofPattern(
                    context.getString(
                            R.string.tallerio_subtitle_active_from_date_format
                    )
            )
    )
    val toDateTimeString = to.format(
            DateTimeFormatter.ofPattern(
                    context.getString(
                            R.string.tallerio_subtitle_active_to_date_format
                    )
            )
    )

    return context.getString(R.string.tallerio_subtitle_active_from_to_composite_format,
        fromDateTimeString,
        toDateTimeString
    )
}

// app version name may carry a suffix after "-"
// getShortVersionName returns only the part before it
fun getAppVersionName(): String? {
    var version: String? = null

    // Any failure while looking up the app's own package is printed and leaves the result null.
    try {
        val pInfo = Application.instance.packageManager.getPackageInfo(
            Application.instance.packageName, 0
        )
        version = pInfo.versionName
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return version
}

fun getShortVersionName(): String? {
    var shortVersionName = getAppVersionName()
    // Null and empty both give null; "2.5.1-debug" gives "2.5.1", and a name without a hyphen
    // comes back whole.
    if (TextUtils.isEmpty(shortVersionName)) {
        shortVersionName = null
    } else if (shortVersionName!!.contains("-")) {
        shortVersionName = shortVersionName.substring(0, shortVersionName.indexOf("-"))
    }
    return shortVersionName
}
