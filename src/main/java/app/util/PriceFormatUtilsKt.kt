package app.util

import android.content.res.Resources
import com.ixrara.clubcard.util.Flavour
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.sign

/**
 * Formats the price according to the convention of a region.
 *
 * @receiver [BigDecimal] The price
 *
 * @return [String] Price formatted according to region, with separators
 * and proper decimal precision
 */
fun BigDecimal.formatPrice() = DecimalFormat(getPricePattern(this), createSymbols()).format(this)

/**
 * Symbols come from the default locale, and only the grouping separator is overridden per region.
 */
private fun createSymbols(): DecimalFormatSymbols = DecimalFormatSymbols.getInstance().also {
    when (getAppRegion()) {
        Flavour.CZ, Flavour.SK -> {
            it.groupingSeparator = ' '
        }
        Flavour.HU -> {
            it.groupingSeparator = 0.toChar()
        }
    }
}

private fun getPricePattern(decimal: BigDecimal): String = when (getAppRegion()) {
    // CZ shows two decimals only when the value has a fractional scale: 12.00 gives "12.00" and 12
    // gives "12". SK and HU show at most one decimal, so 12.50 gives "12.5".
    Flavour.CZ -> if (decimal.scale() > 0) "#.00" else "#.#"
    Flavour.SK, Flavour.HU -> "#.#"
}

fun unboxOrZero(number: Int?): Int = number ?: 0

/**
 * Zero stays zero and negative values are returned unchanged.
 */
fun toNegative(value: Int) = if (value.sign == -1) value else value * -1

fun Int.dpToPx(): Int {
    val density = Resources.getSystem().displayMetrics.density
    // The product is truncated, so 3 dp at density 2.625 gives 7.875, which becomes 7 px.
    return (this * density).toInt()
}

fun Int.isZero() = this == 0

fun Long.isUnderThousand() = this < 1000

fun Int.isPositive(): Boolean {
    return this > 0
}

fun Int.isOne(): Boolean {
    return this == 1
}
