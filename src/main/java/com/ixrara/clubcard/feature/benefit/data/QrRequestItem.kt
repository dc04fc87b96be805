/*
 * Marks a QR coupon request entry in the benefit list. Equality, hash and content comparison rest
 * on the id alone. It has no code, and its code state is generated.
 */
package com.ixrara.clubcard.feature.benefit.data

import android.graphics.Bitmap
import com.ixrara.clubcard.api.benefit.BenefitCard
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.util.GenerationState

class QrRequestItem(override val id: String = "") : BenefitCard {
    /**
     * Content counts as the same only for another request item whose id is equal, since the check
     * goes through equals.
     */
    override fun areContentsTheSame(instanceType: BenefitCard): Boolean =
        if (instanceType is QrRequestItem) this == instanceType else false

    override var codeBitmap: Bitmap? = null

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other is QrRequestItem -> id == other.id
            else -> false
        }

    override val code: String = ""

    override var codeState: GenerationState = GenerationState.GENERATED

    override val itemType: BenefitType = BenefitType.QR_COUPON_REQUEST

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "QrRequestItem(id=$id)"

}
