/*
 * Pairs the validity texts with the background and foreground color ints used to show them.
 */
package app.base

import androidx.annotation.ColorInt

data class BenefitValidityData(@ColorInt val backgroundColor: Int,
                               @ColorInt val foregroundColor: Int,
                               val texts: BenefitValidityTexts)
