/*
 * Contract between the carousel screen and its presenter: benefit lists grouped by type,
 * single-item and full refreshes, result and error dialogs, and access to the origin list type and
 * window.
 */
package com.ixrara.clubcard.feature.benefit.carousel2

import android.view.Window
import androidx.annotation.StringRes
import app.base.ViewContract
import com.ixrara.clubcard.api.benefit.BenefitCard
import com.ixrara.clubcard.feature.benefit.BenefitType

interface BenefitsCarouselView : ViewContract {
    fun onItemChanged(position: Int)
    fun showRedemptionSuccess()
    fun showRedemptionFailure()
    fun showBenefits(information: Map<BenefitType, List<BenefitCard>>)
    fun getOriginListType(): BenefitType?
    fun getWindow(): Window?
    fun showMessage(@StringRes title: Int, @StringRes message: Int)
    fun showErrorDialog()
    fun refreshLastItem()
    fun notifyDataChanged()
}
