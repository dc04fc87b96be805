/*
 * Keeps a campaign's approval and competition-approval flags, built by fromRemote from the
 * Gson-parsed CampaignConnectionRemote.
 */
package com.ixrara.clubcard.feature.auth.model

import androidx.annotation.Keep

@Keep
data class CampaignConnectionLocal(
    val campaignId: Int,
    val approved: Boolean,
    val competitionApproved: Boolean,
) {

    companion object {
        fun fromRemote(remote: CampaignConnectionRemote): CampaignConnectionLocal {

            // Arguments are positional: the remote approvalAt fills approved, and
            // competitionApproval fills competitionApproved.
            return CampaignConnectionLocal(
                remote.campaignId,
                remote.approvalAt,
                remote.competitionApproval
            )
        }
    }
}
