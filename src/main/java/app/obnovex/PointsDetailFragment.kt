/*
 * Shows one points period: its total, its transactions, and a collapsible list of store filters
 * opened from the toolbar. The period id arrives in the arguments bundle set by newInstance, and
 * onViewCreated hands it to the presenter only after both lists have adapters, because showPeriod
 * and showTransactions cast those adapters. The presenter answers through the PointsDetailView
 * methods. Picking a store calls filterByStore and then toggles the filter list closed again. The
 * presenter comes from the fragmentComponent injection in setUpViews.
 */
package app.obnovex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.MvpFragment
import app.ui.binding.FragmentPointsDetailBinding
import com.ixrara.clubcard.api.benefit.points.PointsPeriodLocal
import com.ixrara.clubcard.api.benefit.points.Transaction
import java.math.BigDecimal
import sk.tesco.clubcard.R

class PointsDetailFragment : MvpFragment<PointsDetailPresenter, PointsDetailView>(), PointsDetailView {

    private lateinit var binding: FragmentPointsDetailBinding

    override fun getTitleResId(): Int = R.string.analytics_screen_points_period_detail

    override fun hasUpButton(): Boolean = true

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPointsDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu()
        setupTransactionList()
        setupFilterList()
        readPeriodArguments()
    }

    /**
     * With no id in the arguments, for example after newInstance(null), nothing is loaded and the
     * screen stays empty.
     */
    private fun readPeriodArguments() {
        arguments?.getString("key_period_id")?.let { presenter.loadPeriod(it) }
    }


    private fun setupFilterList() {
        binding.recyclerFilter.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = PeriodFilterAdapter().apply {
                // The filter list is visible when an item is clicked, so the toggle hides it after
                // the selection is passed to the presenter.
                itemClickListener = { item, _ ->
                    presenter.filterByStore(item)
                    this@PointsDetailFragment.animateFilterVisibility()
                }
            }
        }
    }

    private fun setupMenu() {
        inflateToolbarMenu(R.menu.menu_with_filter)
        // Returns true only for itemFilter to mark the click as handled; any other item returns
        // false.
        setMenuItemListener {
            when (it.itemId) {
                R.id.itemFilter -> {
                    this@PointsDetailFragment.animateFilterVisibility()
                    return@setMenuItemListener true
                }
            }
            return@setMenuItemListener false
        }
    }

    override fun showTransactions(transactions: List<Transaction>) {
        // Relies on setupTransactionList having installed a TransactionAdapter.
        val pointsAdapter = binding.recyclerViewPointsTransaction.adapter as TransactionAdapter
        pointsAdapter.submitList(transactions)
    }

    override fun showPeriod(data: PointsPeriodLocal) {
        // Skipped entirely while the fragment has no context, since the store list needs one. The
        // total shown here is the period's own points; filtering later replaces it with a sum over
        // the filtered transactions.
        context?.let { ctx ->
            binding.recyclerViewPointsTransaction.visibility =
                if (data.transactionList.isEmpty()) View.GONE else View.VISIBLE
            showTotalPoints(data.points)
            showTransactions(data.transactionList)
            showFilterOptions(data.getShopListWithDefault(ctx).toList())
        }
    }

    private fun showFilterOptions(list: List<String>) {
        val adapter = binding.recyclerFilter.adapter as PeriodFilterAdapter
        adapter.submitList(list)
    }

    override fun showTotalPoints(points: BigDecimal) {
        binding.pointsPeriodSummaryValue.text = points.toString()
    }

    private fun setupTransactionList() {
        context?.let { ctx ->
            binding.recyclerViewPointsTransaction.apply {
                layoutManager = LinearLayoutManager(ctx)
                adapter = TransactionAdapter(ctx)
            }
        }
    }

    private fun animateFilterVisibility() {
        // Toggles: a visible list becomes GONE with slide_up_out, and any other state becomes
        // VISIBLE with slide_down_in.
        val (visibility, animation) = if (binding.recyclerFilter.visibility == View.VISIBLE) {
            View.GONE to AnimationUtils.loadAnimation(context, R.anim.slide_up_out)
        } else {
            View.VISIBLE to AnimationUtils.loadAnimation(context, R.anim.slide_down_in)
        }
        binding.recyclerFilter.visibility = visibility
        binding.recyclerFilter.startAnimation(animation)
    }


    companion object Factory {
        fun newInstance(periodId: String?): PointsDetailFragment {
            return PointsDetailFragment().apply {
                arguments = Bundle()
                arguments?.putString("key_period_id", periodId)
            }
        }
    }
}
