/*
 * Styles the first occurrence of a substring as a colored, underlined, clickable link and installs
 * the result on a TextView.
 */
package app.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import sk.tesco.clubcard.R

fun buildLinkText(fullText: CharSequence, linkText: String, onClick: ClickableSpan): SpannableStringBuilder {
    val spannableString = SpannableStringBuilder(fullText)
    // All three spans cover the first match of linkText, e.g. "Read terms" with "terms" gives 5 to
    // 10, so linkText must occur in fullText.
    val linkTextEnd = fullText.indexOf(linkText) + linkText.length
    spannableString.setSpan(onClick, fullText.indexOf(linkText), linkTextEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannableString.setSpan(
        ForegroundColorSpan(getAppColor(R.color.link)),
        fullText.indexOf(linkText), linkTextEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannableString.setSpan(UnderlineSpan(), fullText.indexOf(linkText), linkTextEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}

fun TextView.setTextWithLink(fullText: CharSequence, linkText: String, onClick: ClickableSpan) {
    context?.let {
        text = buildLinkText(fullText, linkText, onClick)
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan.
        movementMethod = LinkMovementMethod.getInstance()
    }
}

fun TextView.setUnitPrice(unitPrice: String, unitType: String) {
    // Shows the view first, then fills the format with unit type, price and the currency string,
    // in that order.
    visible()
    text = context.getString(R.string.format_unit_price, unitType, unitPrice, context.getString(R.string.currency))
}
