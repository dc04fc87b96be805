/*
 * Pairs a locally stored campaign with whether the user has joined it.
 */
package app.teltafen

import com.ixrara.clubcard.feature.campaigns.data.CampaignLocal

data class DratetecCampaignData(
  val campaign: CampaignLocal,
  val userJoined: Boolean
)
