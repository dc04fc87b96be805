package app.base.navigation

import android.net.Uri

/**
 * In-app deep-link destinations. A link such as "clubcard://tallerio" is matched on its scheme
 * and host; any path or query (an id, a "uri" parameter) is left to the caller to read.
 */
enum class Destination(vararg links: String) {
    HOME("clubcard://home"),
    PROMOTIONS("clubcard://promotions"),
    VOUCHERS("clubcard://vouchers"),
    COUPONS("clubcard://coupons"),
    TALLERIO("clubcard://tallerio"),
    COMMUNICATIONS("clubcard://communications"),
    COMMUNICATIONS_DETAILS("clubcard://communication"),
    WEBSITE("clubcard://website"),
    MESSAGES("clubcard://messages"),
    MESSAGE_DETAIL("clubcard://message"),
    TELTAFEN("clubcard://dratetec"),
    CALENDAR("clubcard://calendar"),
    CAMPAIGN("clubcard://campaign"),
    REGISTRATION_ACTIVATION("clubcard://registration"),
    STATEMENT("clubcard://statement"),
    VIEW("clubcard://view");

    /** The links that lead here; the first one is the canonical link. */
    val uris: Array<Uri> = links.map { Uri.parse(it) }.toTypedArray()

    private fun accepts(uri: Uri?): Boolean =
        uri != null && uris.any {
            it.scheme.equals(uri.scheme, ignoreCase = true) && it.host.equals(uri.host, ignoreCase = true)
        }

    companion object {
        /** The destination a link leads to; an unknown or missing link leads HOME. */
        @JvmStatic
        fun fromUri(uri: Uri?): Destination = values().firstOrNull { it.accepts(uri) } ?: HOME

        @JvmStatic
        fun fromDeepLink(uri: Uri?): Destination = fromUri(uri)

        /** True if [link] is one of [destination]'s links. */
        @JvmStatic
        fun matches(link: String?, destination: Destination): Boolean =
            link != null && destination.accepts(Uri.parse(link))
    }
}
