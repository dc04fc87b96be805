package app.calendar.ui

import com.ixrara.clubcard.feature.benefit.BenefitType

/**
 * Receives the selected coupon's id together with its benefit type.
 */
interface OnCouponClickListener {
    fun onCouponSelected(itemId: String, benefitType: BenefitType)
}
