/*
 * Screen operations the presenter calls; a null id on either navigation call means no particular
 * campaign is requested.
 */
package app.campaign

import app.base.ViewContract
import com.ixrara.clubcard.feature.campaigns.data.CampaignItem

interface CampaignsView : ViewContract {
    fun goToDratetecCampaign(id: Int? = null)
    fun openRedirectLink(url: String)
    fun showCampaigns(campaigns: List<CampaignItem>)
    fun goToCalendarCampaign(id: Int? = null)
    fun showLoading()
    fun hideLoading()
}
