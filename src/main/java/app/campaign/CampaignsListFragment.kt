/*
 * Shows the campaign list as an MVP view: the presenter loads campaigns and pushes them back
 * through showCampaigns, and the fragment forwards user actions to the presenter. onViewCreated
 * builds the RecyclerView with spacing and a CampaignListAdapter, wires swipe-to-refresh to the
 * same loadCampaigns call, and starts the first load. Clicks on campaigns that are not in the
 * future are logged and passed to the presenter. The presenter then calls one of the navigation
 * methods to open the calendar, Teltafen or web screen.
 */
package app.campaign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.MvpFragment
import app.calendar.CalendarFragment
import app.teltafen.TeltafenCampaignFragment
import app.ui.binding.CampaignsListBinding
import app.util.logEvent
import app.util.submitAdapterList
import app.web.WebFragment
import com.ixrara.clubcard.feature.campaigns.data.CampaignItem
import com.ixrara.clubcard.feature.campaigns.data.CampaignLocal
import com.ixrara.clubcard.util.decoration.LinearSpacingDecoration
import sk.tesco.clubcard.R

class CampaignsListFragment : MvpFragment<CampaignsPresenter, CampaignsView>(), CampaignsView {

    private lateinit var binding: CampaignsListBinding

    override fun getTitleResId(): Int? = R.string.analytics_screen_campaigns_overview

    companion object {
        @JvmField val FACTORY = Factory()
    }

    override fun onDataReceived(data: Bundle) {
        super.onDataReceived(data)
        // Only a data bundle with redirect_to_specific_campaign set to true makes the presenter
        // handle a deep link; any other bundle goes only to the base class.
        if (data.getBoolean("redirect_to_specific_campaign")) {
            presenter.handleDeepLink()
        }
    }

    class Factory {
        fun newInstance(): CampaignsListFragment = CampaignsListFragment()
    }

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    private fun setupSwipeRefresh() {
        binding.refreshLayout.setOnRefreshListener { presenter.loadCampaigns() }
    }

    override fun showLoading() {
        binding.refreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * refresh turns the spinner on itself, while the swipe listener does not, because
     * SwipeRefreshLayout already shows its indicator when the user pulls.
     */
    override fun refresh() {
        showLoading()
        presenter.loadCampaigns()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The lateinit binding is assigned here, before onViewCreated and every later method read
        // it.
        binding = CampaignsListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        setupSwipeRefresh()
    }

    private fun setupRecyclerView() {
        // The list is set up only while a context is attached; the load at the end runs in either
        // case.
        context?.let {
            binding.campaignsList.layoutManager = LinearLayoutManager(it)
            val spacing = resources.getDimensionPixelSize(R.dimen.space_between_elements)
            binding.campaignsList.addItemDecoration(LinearSpacingDecoration(spacing, LinearSpacingDecoration.Orientation.VERTICAL))
            binding.campaignsList.adapter = CampaignListAdapter(it, CampaignDiffCallback()).apply {
                // Only CampaignLocal items that are not in the future react to clicks, so titles,
                // empty-state rows and future campaigns are ignored.
                itemClickListener = { data, _ ->
                    if (data is CampaignLocal && !data.isFuture()) {
                        context.logEvent("campaigns_banner", Bundle().apply {
                            putString("item_id", data.id.toString())
                        })
                        presenter.onCampaignClicked(data)
                    }
                }
            }
        }
        presenter.loadCampaigns()
    }

    override fun showCampaigns(campaigns: List<CampaignItem>) {
        // The adapter is read back from the RecyclerView and handed to the submitAdapterList
        // helper with the new list.
        binding.campaignsList.adapter.submitAdapterList(campaigns)
    }

    override fun goToCalendarCampaign(campaignId: Int?) {
        // baseActivity may be null, and then no screen opens; the same holds for the two
        // navigation methods below.
        baseActivity?.showFragment(CalendarFragment.newInstance(campaignId))
    }

    override fun goToDratetecCampaign(campaignId: Int?) {
        baseActivity?.showFragment(TeltafenCampaignFragment.newInstance(campaignId))
    }

    override fun openRedirectLink(redirectLink: String) {
        baseActivity?.showFragment(WebFragment.newInstance(redirectLink))
    }
}
