/*
 * Stands for the single info entry about invalid coupons in the benefit list. Its id alone decides
 * equality and hash. It has no code and reports its code state as generated.
 */
package com.ixrara.clubcard.feature.benefit.data

import android.graphics.Bitmap
import com.ixrara.clubcard.api.benefit.BenefitCard
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.util.GenerationState

class InvalidCouponInfo(override val id: String = "-50") : BenefitCard {
    /**
     * This flag is mutable and left out of equals and hashCode, so toggling it changes neither the
     * content comparison nor the hash.
     */
    var isExpanded: Boolean = false
    override val itemType: BenefitType = BenefitType.COUPON_INVALID_INFO
    override fun areContentsTheSame(instanceType: BenefitCard) =
        if (instanceType is InvalidCouponInfo) this == instanceType else false

    override var codeBitmap: Bitmap? = null

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other is InvalidCouponInfo -> id == other.id
            else -> false
        }

    override val code: String = ""

    override var codeState: GenerationState = GenerationState.GENERATED

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "InvalidCouponInfo(id=$id)"
}
