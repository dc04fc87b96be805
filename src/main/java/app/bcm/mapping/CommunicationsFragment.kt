/*
 * Shows the communications list screen and forwards user actions to CommunicationsPresenter.
 * onViewCreated builds the RecyclerView and adapter, then calls presenter.load, whose
 * subscriptions push data back through showCommunications and showState. Swipe-to-refresh and taps
 * on the placeholder image both go to refresh, and tapping a communication logs an analytics event
 * and opens its detail fragment.
 */
package app.bcm.mapping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.LoadState
import app.base.MvpFragment
import app.ui.binding.CommunicationsListBinding
import app.util.logEvent
import app.util.visibilityByState
import app.util.submitAdapterList
import com.ixrara.clubcard.feature.bcm.data.CommunicationDomain
import com.ixrara.clubcard.feature.bcm.data.CommunicationItem
import com.ixrara.clubcard.util.decoration.LinearSpacingDecoration
import sk.tesco.clubcard.R

class CommunicationsFragment : MvpFragment<CommunicationsPresenter, CommunicationsView>(), CommunicationsView {

    /**
     * Set in onCreateView and used by every later method; touching it before then throws.
     */
    private lateinit var binding: CommunicationsListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = CommunicationsListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecyclerView()
        setUpListeners()
    }

    private fun setUpRecyclerView() {
        // Without a context nothing in this block is configured, yet presenter.load below still
        // runs.
        context?.let { ctx ->
            binding.recyclerView.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)

            val margin = resources.getDimensionPixelSize(R.dimen.space_8dp)
            binding.recyclerView.addItemDecoration(
                    LinearSpacingDecoration(margin, LinearSpacingDecoration.Orientation.VERTICAL))

            val adapter = CommunicationsAdapter(ctx)
            binding.recyclerView.adapter = adapter

            // Title rows are not CommunicationDomain, so clicks on them do nothing; the event
            // carries the id as a string, and navigation is skipped when baseActivity is null.
            adapter.itemClickListener = { item, _ ->
                if (item is CommunicationDomain) {
                    val args = Bundle().apply {
                        putString("item_id", item.id.toString())
                    }
                    ctx.logEvent("statement_overview_detail", args)
                    baseActivity?.addFragment(CommunicationDetailFragment.newInstance(item.id))
                }
            }
        }

        // Runs after the adapter is attached, so the first showCommunications call has an adapter
        // to fill.
        presenter.load()
    }

    private fun setUpListeners() {
        binding.swipeRefresh.also {
            it.isEnabled = true
            it.setOnRefreshListener { refresh() }
        }
        binding.placeHolderImage.setOnClickListener { refresh() }
    }

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun showCommunications(data: List<CommunicationItem>) {
        // The list already holds the presenter's title rows between the communications, so it is
        // passed on unchanged.
        binding.recyclerView.adapter.submitAdapterList(data)
    }

    /**
     * Each state shows one set of views: for ERROR the spinner stops, the list hides, and the
     * placeholder and description appear, so the user can tap the image to retry.
     */
    override fun showState(state: LoadState) {
        binding.swipeRefresh.isRefreshing = state == LoadState.LOADING
        binding.recyclerView.visibilityByState(state, listOf(LoadState.CONTENT))
        binding.placeHolderImage.visibilityByState(state, listOf(LoadState.NO_CONTENT, LoadState.ERROR))
        binding.descriptionText.visibilityByState(state, listOf(LoadState.NO_CONTENT, LoadState.ERROR))
    }

    override fun refresh() {
        presenter.refresh()
    }

    //region header

    override fun hasCustomTitle() = true

    @StringRes
    override fun getTitleResId() = R.string.analytics_screen_statement_bcm_overview

    //endregion

    companion object {
        fun newInstance(): CommunicationsFragment {
            return CommunicationsFragment()
        }
    }
}
