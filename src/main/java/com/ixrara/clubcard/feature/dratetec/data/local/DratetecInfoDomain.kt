package com.ixrara.clubcard.feature.dratetec.data.local

import app.util.isNotNullOrEmpty
import com.ixrara.clubcard.feature.auth.model.CampaignConnectionLocal
import com.ixrara.clubcard.feature.campaigns.data.CampaignLocal

/**
 * Bundles the stored dratetec info with its campaign, steps, user connection and bonus products.
 */
data class DratetecInfoDomain(
    val info: TeltafenInfo,
    val campaign: CampaignLocal,
    val steps: List<DratetecStep>,
    val userConnection: CampaignConnectionLocal,
    val bonusProducts: List<DratetecBonusProduct>
) {
    fun hasCheckedSteps() = isNotNullOrEmpty(steps)
}
