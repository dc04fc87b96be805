/*
 * Models a list heading as either a string resource id or a possibly null literal text.
 */
package app.clubcard.switchmap

sealed class HeadingItem {
    data class HeadingResource(val textRes: Int) : HeadingItem()
    data class HeadingText(val text: String?) : HeadingItem()
}
