/*
 * Replaces every dot with a comma; null stays null.
 */
package app.util

fun String?.replaceDotWithComma():String? {
    return this?.replace(".",",")
}
