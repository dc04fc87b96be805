/*
 * String resource text for progress, with an optional numeric placeholder, as a single string or a
 * plural.
 */
package app.dratetec.info

import androidx.annotation.StringRes
import java.math.BigDecimal

sealed class TextData {
  data class SingleData(
    @StringRes val textRes: Int,
    val placeholderValue: BigDecimal? = null
  ) : TextData()

  data class PluralData(
    val textRes: Int,
    val placeholderValue: BigDecimal? = null
  ) : TextData()
}
