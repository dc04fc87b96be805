/*
 * Callbacks the benefits presenter drives: the campaign registration outcome, the grouped benefits
 * with state to restore, the empty case, and refresh notices.
 */
package com.ixrara.clubcard.feature.benefit.list

import android.os.Parcelable
import app.base.ViewContract
import com.ixrara.clubcard.api.benefit.BenefitCard
import com.ixrara.clubcard.feature.benefit.BenefitType

interface BenefitsView : ViewContract {
    fun onCampaignSuccess()
    fun onCampaignError()
    fun showBenefits(x: Map<BenefitType, List<BenefitCard>>, parcelable: Parcelable?)
    fun showEmptyState()
    fun onSubscriptionChanged()
}
