/*
 * Shows a horizontal strip of rewards for one campaign id and opens the matching screen or dialog
 * when an item is tapped. onCreateView inflates the binding, then onViewCreated wires the list and
 * the show-all link, and the presenter is asked to refresh. The presenter answers through the
 * DratetecView callbacks showState, showRewards, showProgress and showEmptyState. Tapped products
 * are routed by their ProductState either to redemption or to a dialog, and tapped coupons go to
 * their detail screen. The campaign id is stored in the arguments bundle by newInstance, read back
 * through cardId, and passed on to the detail and list screens.
 */
package app.dratetec.mapping

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.LoadState
import app.base.MvpFragment
import app.base.ThrottledListAdapter
import app.ui.binding.TeltafenRewardsBinding
import app.teltafen.DratetecDiffCallback
import app.teltafen.DratetecRedemptionFragment
import dratetec.coupon.detail.CouponDetailFragment
import app.util.gone
import app.util.logEvent
import app.util.visibilityByState
import app.util.visible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixrara.clubcard.feature.benefit.zoomableimage.ZoomableImageDialog
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecCoupon
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecProduct
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecItem
import com.ixrara.clubcard.feature.dratetec.data.remote.ProductState
import com.ixrara.clubcard.util.LoadingState
import com.ixrara.clubcard.util.decoration.LinearSpacingDecoration
import io.reactivex.subjects.PublishSubject
import sk.tesco.clubcard.R

/**
 * Compact horizontal strip of rewards on the overview, with a redeemed-count line and a link to
 * the full grid in DratetecRewardsListFragment.
 */
class DratetecRewardsFragment : MvpFragment<DratetecStatePresenter, DratetecView>(), DratetecView {

    /**
     * Assigned in onCreateView, so it must not be read before that; onViewCreated and the setup
     * methods it calls run after it in the view lifecycle.
     */
    private lateinit var binding: TeltafenRewardsBinding

    override fun getTitleResId(): Int? = null

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    companion object Factory {

        /**
         * The id is stored under campaign_id, the same key cardId reads back, so newInstance(7)
         * later yields a cardId of 7.
         */
        fun newInstance(cardId: Int): DratetecRewardsFragment {
            return DratetecRewardsFragment().apply {
                arguments = Bundle().also {
                    it.putInt("campaign_id", cardId)
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // Without a context, nothing below is wired, but refreshTeltafen still runs after this
        // block.
        context?.let { context ->
            binding.recyclerTeltafenRewards.addItemDecoration(
                LinearSpacingDecoration(
                    spacing = resources.getDimensionPixelSize(R.dimen.space_8dp),
                    orientation = LinearSpacingDecoration.Orientation.HORIZONTAL
                )
            )
            binding.recyclerTeltafenRewards.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The overview passes 0 as the second argument, where the full grid passes 1.
            val adapter = DratetecRewardAdapter(context, 0, DratetecDiffCallback())

            // Keeps newly inserted rewards in view
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    (binding.recyclerTeltafenRewards.layoutManager as? LinearLayoutManager)
                        ?.scrollToPosition(positionStart)
                }
            })
            // A tapped code opens in a zoomable dialog, shown under that dialog's own screen name.
            adapter.onCodeClick = {
                val dialog = ZoomableImageDialog.newInstance(it)
                showDialog(dialog, dialog.getScreenName())
            }
            adapter.onItemClick = {
                when (it) {
                    is DratetecProduct -> {
                        // Only AVAILABLE products lead to redemption. The other three states each
                        // open an OK-only dialog with their own title and message, and a product
                        // with no state ignores the tap.
                        when (it.state) {
                            ProductState.AVAILABLE -> {
                                context.logEvent("dratetec_overview_claim_coupon")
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
                        context.logEvent("dratetec_overview_view_coupon")
                        // The coupon is passed along with its id and this fragment's campaign id.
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
        // Runs after the adapter is attached, so the rewards the presenter later hands to
        // showRewards find an adapter in place.
        presenter.refreshTeltafen()
    }

    private fun setupShowAllButton() {
        // The list screen is opened with the same campaign id, so both screens show one campaign.
        binding.textShowAllDratetecRewards.setOnClickListener {
            context?.logEvent("dratetec_overview_dratetec_show_all")
            baseActivity?.showFragment(DratetecRewardsListFragment.newInstance(cardId))
        }
    }

    /**
     * Shows a cancelable dialog whose single OK button only dismisses it. Nothing is shown when
     * the fragment has no context.
     */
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

    override fun showEmptyState() {
        // Hides only the redeemed-count line; the title, list and show-all link keep whatever
        // showState last set.
        binding.textDratetecRewardsRedeemed.gone()
    }

    override fun showState(state: LoadState) {
        // Each view is given the states it belongs to. The container takes all three states, so
        // the inner views decide what appears: the title, message and background for ERROR, the
        // progress bar for LOADING, and the list, title and show-all link for CONTENT.
        binding.rootContentLayout.visibilityByState(
            state,
            listOf(LoadState.ERROR, LoadState.LOADING, LoadState.CONTENT)
        )
        binding.textDratetecRewardsErrorTitle.visibilityByState(state, listOf(LoadState.ERROR))
        binding.textDratetecRewardsErrorMessage.visibilityByState(state, listOf(LoadState.ERROR))
        binding.viewDratetecRewardsErrorBackground.visibilityByState(state, listOf(LoadState.ERROR))
        binding.progressRewards.visibilityByState(state, listOf(LoadState.LOADING))
        binding.recyclerTeltafenRewards.visibilityByState(state, listOf(LoadState.CONTENT))
        binding.textShowAllDratetecRewards.visibilityByState(state, listOf(LoadState.CONTENT))
        binding.textDratetecRewardsTitle.visibilityByState(state, listOf(LoadState.CONTENT))
    }

    /**
     * For example, current 3 and total 10 are formatted into dratetec_reward_redeemed_coupon_format,
     * and the text is made visible in case showEmptyState hid it.
     */
    override fun showProgress(current: Int, total: Int) {
        binding.textDratetecRewardsRedeemed.visible()
        binding.textDratetecRewardsRedeemed.text = getString(
            R.string.dratetec_reward_redeemed_coupon_format,
            current,
            total
        )
    }

    /**
     * A refresh request calls loadTeltafen, while view setup calls refreshTeltafen.
     */
    override fun refresh() {
        presenter.loadTeltafen()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with the fragment's own layoutInflater rather than the passed inflater, and not
        // attached to container.
        binding = TeltafenRewardsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        setupShowAllButton()
    }

    override fun getResourceStateSubject(): PublishSubject<LoadingState> {
        // Load-state events come straight from the presenter's stream.
        return presenter.getStateStream()
    }

    /**
     * Falls back to -1 only when there are no arguments at all; a bundle that lacks the key yields
     * 0 from getInt.
     */
    override val cardId: Int
        get() = arguments?.getInt("campaign_id") ?: -1

    /**
     * The cast expects the adapter attached in setupRecyclerView, and submitList hands the new
     * list to it.
     */
    override fun showRewards(products: List<DratetecItem>, savedState: Parcelable?) {
        (binding.recyclerTeltafenRewards.adapter as ThrottledListAdapter<DratetecItem>).submitList(products)
    }
}
