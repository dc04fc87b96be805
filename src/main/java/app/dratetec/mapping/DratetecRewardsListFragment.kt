/*
 * Shows every reward of one campaign in a two-column grid. Tap handling matches the overview
 * strip, but the logged event names are its own. The binding is inflated in onCreateView, the grid
 * is wired in onViewCreated, and the presenter is then asked to refresh. Scroll position survives
 * view recreation through the presenter: onDestroyView hands it the layout manager's state, and
 * showRewards restores the state the presenter passes back after submitting the list.
 */
package app.dratetec.mapping

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.base.LoadState
import app.base.MvpFragment
import app.base.ThrottledListAdapter
import app.ui.binding.TeltafenRewardsListBinding
import app.teltafen.DratetecDiffCallback
import app.teltafen.DratetecRedemptionFragment
import dratetec.coupon.detail.CouponDetailFragment
import app.util.logEvent
import app.util.visibilityByState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixrara.clubcard.feature.benefit.zoomableimage.ZoomableImageDialog
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecCoupon
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecProduct
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecItem
import com.ixrara.clubcard.feature.dratetec.data.remote.ProductState
import com.ixrara.clubcard.util.decoration.GridSpacingDecoration
import sk.tesco.clubcard.R

/**
 * Implements the same DratetecView as the overview strip, but is driven by DratetecPresenter
 * instead of DratetecStatePresenter.
 */
class DratetecRewardsListFragment : MvpFragment<DratetecPresenter, DratetecView>(), DratetecView {

    private lateinit var binding: TeltafenRewardsListBinding

    override fun getTitleResId(): Int? = null

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    /**
     * Unlike the overview strip, this screen asks for an up button.
     */
    override fun hasUpButton(): Boolean = true

    companion object Factory {

        fun newInstance(cardId: Int): DratetecRewardsListFragment {
            return DratetecRewardsListFragment().apply {
                arguments = Bundle().also {
                    it.putInt("campaign_id", cardId)
                }
            }
        }
    }

    private fun setupRecyclerView() {
        context?.let { context ->
            binding.recyclerTeltafenRewards.layoutManager = GridLayoutManager(context, 2)

            binding.recyclerTeltafenRewards.addItemDecoration(
                GridSpacingDecoration(
                    context = context,
                    spanCount = resources.getInteger(R.integer.promotion_span),
                    spacingRes = R.dimen.space_8dp,
                    includeEdge = true
                )
            )

            // Passes 1 as the second argument, where the overview strip passes 0; both share
            // DratetecDiffCallback.
            val adapter =
                DratetecRewardAdapter(context, 1, DratetecDiffCallback())

            adapter.onCodeClick = {
                val dialog = ZoomableImageDialog.newInstance(it)
                showDialog(dialog, dialog.getScreenName())
            }
            adapter.onItemClick = {
                when (it) {
                    is DratetecProduct -> {
                        // The routing matches the overview strip. AVAILABLE goes to redemption,
                        // the other three states open dialogs, and a null state does nothing; only
                        // the logged event names differ.
                        when (it.state) {
                            ProductState.AVAILABLE -> {
                                context.logEvent("dratetec_rewards_list_claim_coupon")
                                baseActivity?.showFragment(
                                    DratetecRedemptionFragment.newInstance(it)
                                )
                            }
                            ProductState.UNAVAILABLE -> showDialog(
                                R.string.teltafen_reward_limit_dialog_title,
                                R.string.teltafen_reward_limit_dialog_message
                            )
                            ProductState.NOT_ENOUGH -> showDialog(
                                R.string.teltafen_reward_not_enough_dialog_title,
                                R.string.teltafen_reward_not_enough_dialog_message
                            )
                            ProductState.LIMIT_REACHED -> showDialog(
                                R.string.teltafen_reward_multiple_dialog_title,
                                R.string.teltafen_reward_multiple_dialog_message
                            )
                            null -> Unit
                        }
                    }

                    is DratetecCoupon -> {
                        context.logEvent("dratetec_rewards_list_view_coupon")
                        baseActivity?.showFragment(
                            CouponDetailFragment.newInstance(
                                it,
                                it.id,
                                cardId
                            )
                        )
                    }
                }
            }
            binding.recyclerTeltafenRewards.adapter = adapter
        }
        // Runs after the adapter is attached, so showRewards finds it when the presenter delivers
        // items.
        presenter.refreshTeltafen()
    }

    private fun showDialog(titleRes: Int, messageRes: Int) {
        context?.let {
            MaterialAlertDialogBuilder(it, R.style.AlertDialogTheme)
                .setCancelable(true)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(R.string.ok) { _, _ ->
                }
                .show()
        }
    }

    /**
     * This layout has no redeemed-count line, so both the empty-state and progress callbacks do
     * nothing.
     */
    override fun showEmptyState() = Unit

    override fun showState(state: LoadState) {
        // Only the list and the progress bar follow the load state; this screen has no error views
        // of its own.
        binding.recyclerTeltafenRewards.visibilityByState(state, listOf(LoadState.CONTENT))
        binding.progressRewards.visibilityByState(state, listOf(LoadState.LOADING))
    }

    override fun showProgress(current: Int, total: Int) = Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TeltafenRewardsListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Saved before super while the binding and layout manager still exist, so the presenter
        // can hold the state until the next showRewards.
        presenter.setSavedState(binding.recyclerTeltafenRewards.layoutManager?.onSaveInstanceState())
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
    }

    /**
     * Falls back to -1 only when there are no arguments; a bundle that lacks the key yields 0.
     */
    override val cardId: Int
        get() = arguments?.getInt("campaign_id") ?: -1

    override fun showRewards(products: List<DratetecItem>, savedState: Parcelable?) {
        (binding.recyclerTeltafenRewards.adapter as ThrottledListAdapter<DratetecItem>).submitList(products)
        // Applied right after submitList, using the state the presenter received in onDestroyView.
        binding.recyclerTeltafenRewards.layoutManager?.onRestoreInstanceState(savedState)
    }
}
