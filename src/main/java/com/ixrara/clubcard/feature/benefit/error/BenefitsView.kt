package com.ixrara.clubcard.feature.benefit.error

import com.ixrara.clubcard.api.benefit.BenefitCard
import com.ixrara.clubcard.feature.benefit.BenefitType
import app.base.ViewContract

interface BenefitsView : ViewContract {

    /**
     * Shows the section with its alert button. counterRes and pluralRes default to null, so a
     * call giving only the type must pass it as a named argument.
     */
    fun showSectionHeader(counterRes: Int? = null, pluralRes: String? = null, benefitType: BenefitType)

    fun showEmptyState(isEmpty: Boolean)

    fun showVoucherError(benefitsState: BenefitsErrorState)

    fun notifyAdapterChanged()

    fun openHome()

    fun showClaimSuccessDialog()

    fun showClaimFailedDialog()

    /**
     * Cards arrive grouped by their BenefitType.
     */
    fun showBenefits(benefits: Map<BenefitType, List<BenefitCard>>)

    fun hideBenefits()

    fun showQrCouponsTitle(s: String?)

    fun loadBenefits()

    fun showCalendarCoupons()

    fun updateShowAllVisibility()

    fun showCancelDialog(type: BenefitType)

    fun openBenefitDetailOf(type: BenefitType)

    fun getBenefitType(): BenefitType
}
