package com.ixrara.clubcard.feature.benefit.error

import com.ixrara.clubcard.api.benefit.BenefitCard
import com.ixrara.clubcard.feature.benefit.BenefitType
import app.base.ViewContract

interface BenefitsView : ViewContract {

    fun showProgress()

    fun hideProgress()

    fun showError(errorState: BenefitsErrorState)

    fun hideError()

    fun hideLoading()

    fun showRefreshing(isRefreshing: Boolean)

    /**
     * Cards arrive grouped by their BenefitType.
     */
    fun showBenefits(benefits: Map<BenefitType, List<BenefitCard>>)

    fun showEmptyState()

    fun openBenefit(type: BenefitType)

    fun showLoadFailed()

    /**
     * code and message default to null, so a call giving only type must pass it as a named
     * argument.
     */
    fun showBenefitsFail(code: Int? = null, message: String? = null, type: BenefitType)

    fun showNetworkError()

    fun showLoginScreen()

    fun showTitle(title: String)

    fun currentBenefitType(): BenefitType
}
