/*
 * Contract for a benefit item with an optional code, plus a mutable bitmap rendering of that code
 * and its generation state.
 */
package com.ixrara.clubcard.api.benefit

import android.graphics.Bitmap
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.util.GenerationState

interface BenefitCard {

    val id: String
    val itemType: BenefitType
    val code: String?
    var codeBitmap: Bitmap?
    var codeState: GenerationState

    fun areContentsTheSame(other: BenefitCard): Boolean
}
