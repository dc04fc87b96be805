/*
 * Wraps a string resource as a text-type entry in the benefit list. Its id, hash and equality all
 * come from that resource number, so two titles built from the same resource compare equal. It
 * carries no code, and its code state starts as failed.
 */
package com.ixrara.clubcard.feature.benefit.data

import android.graphics.Bitmap
import androidx.annotation.StringRes
import com.ixrara.clubcard.api.benefit.BenefitCard
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.util.GenerationState

class BenefitTitle(@StringRes val textRes: Int) : BenefitCard {
    override val itemType: BenefitType = BenefitType.TEXT
    /**
     * The id is the decimal text of the resource number; for example, 17 gives "17".
     */
    override val id: String = textRes.toString()
    /**
     * Only another title counts as the same content, and the check goes through equals, so it
     * compares resource numbers.
     */
    override fun areContentsTheSame(instanceType: BenefitCard): Boolean =
        if (instanceType is BenefitTitle) this == instanceType else false

    override var codeBitmap: Bitmap? = null

    override val code: String = ""

    override var codeState: GenerationState = GenerationState.FAILED

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is BenefitTitle -> textRes == other.textRes
        else -> false
    }

    /**
     * The hash is the resource number itself, which keeps it in step with equals.
     */
    override fun hashCode(): Int = textRes

    override fun toString(): String = "BenefitTitle(textRes=$textRes)"
}
