/*
 * The fragment inflates its binding in onCreateView, then on view creation disables
 * pull-to-refresh and asks the presenter to load the campaign whose id comes from the arguments.
 * The CalendarView callbacks drive the screen: showLoading and hideLoading toggle the progress
 * layout, showRunningCampaign enables refresh and adds the days and coupons children, and
 * showError opens a dialog. A pull-to-refresh passes the child resource states to the presenter
 * and refreshes the children, and showContent stops the spinner. Every callback reads binding, so
 * none may run before onCreateView.
 */
package app.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.MvpFragment
import app.calendar.days.ui.CalendarDaysFragment
import app.ui.binding.CalendarFragmentBinding
import app.util.gone
import app.util.visible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.feature.benefit.error.BenefitsFragment
import sk.tesco.clubcard.R

/**
 * A campaign container, which shows loading indicator
 * and child fragments for days & coupons of the campaign.
 * Triggers the loading of campaign data on view creation.
 *
 * @see CalendarDaysFragment
 * @see BenefitsFragment
 */
class CalendarFragment : MvpFragment<CalendarPresenter, CalendarView>(), CalendarView {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: CalendarFragmentBinding

    override fun getTitleResId(): Int? = null

    override fun hasUpButton(): Boolean = true

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Uses the fragment's own layoutInflater and attaches to no parent; the passed inflater
        // and container are ignored.
        binding = CalendarFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Swipe refresh is disabled by default, enabled only when fragment for running campaign is showed.
        binding.swipeRefresh.isEnabled = false
        setupSwipeRefresh()
        // Receives -1 when the fragment was created with a null id.
        presenter.loadCampaign(campaignId)
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            refresh()
        }
    }

    override fun showError(message: String?) {
        context?.let { context ->
            MaterialAlertDialogBuilder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok) { _, _ -> }
                .show()
        }
    }

    override fun showLoading() {
        binding.layoutCalendarCampaignProgress.visible()
    }

    override fun hideLoading() {
        binding.layoutCalendarCampaignProgress.gone()
    }

    override fun showContent() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun refresh() {
        binding.swipeRefresh.isRefreshing = true
        // The states are handed over before refreshChildren, so the refresh those children start
        // is already being watched.
        presenter.observeNetworkStates(getChildResourceStates())
        refreshChildren()
    }

    override fun showRunningCampaign(campaignId: Int) {
        setToolbarTitle(R.string.analytics_screen_calendar_content)
        binding.swipeRefresh.isEnabled = true
        addChildFragment(R.id.containerCalendarDays, CalendarDaysFragment.newInstance(campaignId))
        addChildFragment(R.id.containerCalendarCoupons, BenefitsFragment.newInstance(BenefitType.CALENDAR_COUPON))
    }

    /**
     * Gives -1 only when arguments is null; a bundle without the key yields getInt's default of 0.
     */
    val campaignId: Int
        get() = arguments?.getInt(ARG_CAMPAIGN_ID) ?: -1

    companion object {
        private const val ARG_CAMPAIGN_ID = "arg_campaign_id"

        /**
         * A null id is stored as -1, so newInstance(null) later reads back campaignId -1.
         */
        fun newInstance(campaignId: Int?): CalendarFragment {
            return CalendarFragment().apply {
                arguments = Bundle().apply { putInt(ARG_CAMPAIGN_ID, campaignId ?: -1) }
            }
        }
    }
}
