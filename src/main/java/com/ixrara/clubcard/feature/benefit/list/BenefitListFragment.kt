/*
 * Shows one list of benefit cards for the benefit type passed in the arguments, with the presenter
 * loading the data and answering through the BenefitsView callbacks. onViewCreated reads the type,
 * asks the presenter for coupon, voucher or calendar benefits, then builds four adapters joined in
 * one ConcatAdapter and picks a grid or linear layout for that type. When showBenefits arrives,
 * each list in the map goes to the adapter for its key and the saved scroll position is restored.
 * onDestroyView hands the current scroll state back to the presenter, which returns it as
 * pendingState on the next showBenefits.
 */
package com.ixrara.clubcard.feature.benefit.list

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.MvpFragment
import app.ui.binding.BenefitsListBinding
import app.util.exhaustive
import app.util.gone
import app.util.logEvent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixrara.clubcard.api.benefit.BenefitCard
import com.ixrara.clubcard.feature.benefit.BenefitDiffCallback
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.feature.benefit.carousel.BenefitCouponAdapter
import com.ixrara.clubcard.feature.benefit.carousel.CarouselAdapter
import com.ixrara.clubcard.feature.benefit.carousel.QrBenefitAdapter
import com.ixrara.clubcard.feature.benefit.carousel.VoucherCarouselAdapter
import com.ixrara.clubcard.feature.benefit.carousel2.BenefitsCarouselFragment
import com.ixrara.clubcard.util.decoration.GridSpacingDecoration
import com.ixrara.clubcard.util.decoration.LinearSpacingDecoration
import com.ixrara.clubcard.view.loading.LoadingConfig
import com.ixrara.clubcard.view.loading.LoadingState
import sk.tesco.clubcard.R

class BenefitListFragment : MvpFragment<BenefitsPresenter, BenefitsView>(), BenefitsView {

    /**
     * Stores the type under "arg_benefit_type", the same key onViewCreated reads; a fragment made
     * without this factory falls back to COUPON.
     */
    companion object Factory {
        fun newInstance(
            type: BenefitType
        ): BenefitListFragment {
            val fragment = BenefitListFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("arg_benefit_type", type)
            }
            return fragment
        }
    }

    /**
     * Before onViewCreated sets benefitType it is null, so the else branch gives null;
     * VOUCHER_MOBILE and VOUCHER_CHOOSE also get no title.
     */
    override fun getTitleResId(): Int? {
        return when (benefitType) {
            BenefitType.VOUCHER -> R.string.analytics_screen_vouchers_list
            BenefitType.COUPON,
            BenefitType.QR_COUPON-> R.string.analytics_screen_coupons_list
            BenefitType.CALENDAR_COUPON -> R.string.analytics_screen_calendar_data_list
            else -> null
        }
    }

    private lateinit var binding: BenefitsListBinding

    /**
     * Set once in onViewCreated, and read again at tap time by every click listener as
     * originListType.
     */
    private var benefitType: BenefitType? = null

    /**
     * All four are assigned in createAdapters, so showBenefits and onSubscriptionChanged depend on
     * setupRecyclerView having run past its context check.
     */
    private lateinit var voucherAdapter: VoucherCarouselAdapter
    private lateinit var couponAdapter: BenefitCouponAdapter
    private lateinit var qrCouponAdapter: QrBenefitAdapter
    private lateinit var calendarAdapter: CarouselAdapter


    override fun hasUpButton() = true

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    /**
     * The loading view is switched to NORMAL before the lists are submitted, and the scroll state
     * is restored only after them, so the layout manager applies it to the new items.
     */
    override fun showBenefits(
        benefits: Map<BenefitType, List<BenefitCard>>,
        pendingState: Parcelable?
    ) {
        binding.loadingBenefitsList.setLoadingState(LoadingConfig(LoadingState.NORMAL))
        submitAdapterLists(benefits)
        binding.recyclerBenefits.layoutManager?.onRestoreInstanceState(pendingState)
    }

    /**
     * The dialog is shown only while the fragment has a context, and the OK button just dismisses
     * it.
     */
    override fun onCampaignSuccess() {
        context?.let {
            MaterialAlertDialogBuilder(it, R.style.AlertDialogTheme)
                .setCancelable(true)
                .setMessage(R.string.qr_coupon_claim_success_dialog_message)
                .setPositiveButton(R.string.ok) { _, _ -> }
                .show()
        }

    }

    override fun onCampaignError() {
        context?.let {
            MaterialAlertDialogBuilder(it, R.style.AlertDialogTheme)
                .setCancelable(true)
                .setMessage(R.string.qr_coupon_claim_failed_dialog_message)
                .setPositiveButton(R.string.ok) { _, _ -> }
                .show()
        }
    }

    override fun showEmptyState() {
        binding.loadingBenefitsList.setLoadingState(LoadingConfig(LoadingState.EMPTY))
    }

    /**
     * Only the keys present in the map are updated. For example, {COUPON: [a, b], QR_COUPON: [q]}
     * refills the coupon and QR adapters and leaves the voucher and calendar adapters with their
     * previous lists. Any other key, such as VOUCHER_MOBILE, throws IllegalStateException.
     */
    private fun submitAdapterLists(items: Map<BenefitType, List<BenefitCard>>) {
        for (key in items.keys) {
            when (key) {
                BenefitType.COUPON -> couponAdapter.submitList(items[BenefitType.COUPON])
                BenefitType.QR_COUPON -> qrCouponAdapter.submitList(items[BenefitType.QR_COUPON])
                BenefitType.VOUCHER -> voucherAdapter.submitList(items[BenefitType.VOUCHER])
                BenefitType.CALENDAR_COUPON -> calendarAdapter.submitList(items[BenefitType.CALENDAR_COUPON])
                else -> error("Unsupported benefit type $key")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates through the fragment's own layoutInflater with no parent, ignoring the inflater
        // and container passed in.
        binding = BenefitsListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Saved before super.onDestroyView so the binding and its layout manager still exist; the
        // presenter keeps this state across view recreation.
        presenter.savePendingState(binding.recyclerBenefits.layoutManager?.onSaveInstanceState())
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        benefitType = arguments?.getParcelable<BenefitType>("arg_benefit_type")
            ?: BenefitType.COUPON
        // All three voucher variants load the same voucher benefits; any type outside these
        // branches throws.
        when (benefitType) {
            BenefitType.COUPON,
            BenefitType.QR_COUPON -> presenter.loadCouponBenefits()
            BenefitType.VOUCHER, BenefitType.VOUCHER_MOBILE, BenefitType.VOUCHER_CHOOSE -> presenter.loadVoucherBenefits()
            BenefitType.CALENDAR_COUPON -> presenter.loadCalendarBenefits()
            else -> error("Unsupported benefit type $benefitType")
        }.exhaustive
        setupRecyclerView(benefitType)
    }

    private fun setupRecyclerView(benefitType: BenefitType?) {
        val context = context ?: return

        // The list starts in the EMPTY state and only becomes NORMAL when showBenefits runs.
        binding.loadingBenefitsList.setLoadingState(LoadingConfig(LoadingState.EMPTY))

        createAdapters(context)

        // With view types not isolated, the child adapters share view type ids, and
        // getItemViewType on the ConcatAdapter returns the child's own id. BenefitSpanSizeLookup
        // relies on that. Items appear in the order QR coupons, calendar, coupons, vouchers.
        val config = ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build()
        val mergeAdapter =
            ConcatAdapter(config, qrCouponAdapter, calendarAdapter, couponAdapter, voucherAdapter)
        binding.recyclerBenefits.adapter = mergeAdapter

        when (benefitType) {
            BenefitType.COUPON,
            BenefitType.QR_COUPON -> {
                // Coupon lists hide the single-use text, while the voucher and calendar branches
                // fill it with the single-use message.
                binding.textBenefitSingleUse.gone()
                val layoutManager = GridLayoutManager(context, 2)
                layoutManager.spanSizeLookup =
                    BenefitSpanSizeLookup(mergeAdapter, this, benefitType)
                binding.recyclerBenefits.layoutManager = layoutManager
                binding.recyclerBenefits.addItemDecoration(
                    GridSpacingDecoration(
                        context,
                        resources.getInteger(R.integer.promotion_span),
                        R.dimen.space_8dp,
                        true
                    )
                )

            }

            // No span lookup is set here, so every voucher takes one of the two spans, which puts
            // two cards on each row.
            BenefitType.VOUCHER, BenefitType.VOUCHER_MOBILE, BenefitType.VOUCHER_CHOOSE -> {
                binding.textBenefitSingleUse.text = getString(R.string.voucher_list_single_use_message)
                binding.recyclerBenefits.layoutManager = GridLayoutManager(context, 2)
                binding.recyclerBenefits.addItemDecoration(
                    GridSpacingDecoration(
                        context,
                        resources.getInteger(R.integer.promotion_span),
                        R.dimen.space_8dp,
                        true
                    )
                )
            }

            // Calendar coupons use a single column with side and bottom padding and vertical gaps
            // between items.
            BenefitType.CALENDAR_COUPON -> {
                val padding = resources.getDimensionPixelSize(R.dimen.space_edges_with_background)
                binding.textBenefitSingleUse.text = getString(R.string.voucher_list_single_use_message)
                binding.recyclerBenefits.layoutManager = LinearLayoutManager(context)
                binding.recyclerBenefits.setPadding(padding, 0, padding, padding)
                val itemSpacing = resources.getDimensionPixelSize(R.dimen.space_between_elements)
                binding.recyclerBenefits.addItemDecoration(
                    LinearSpacingDecoration(
                        itemSpacing,
                        LinearSpacingDecoration.Orientation.VERTICAL
                    )
                )
            }
            else -> error("Unsupported benefit type $benefitType")
        }.exhaustive
    }

    /**
     * Each call builds fresh adapters, each with a new BenefitDiffCallback. Their listeners read
     * the fragment's benefitType when a tap happens, not when the listener is created.
     */
    private fun createAdapters(context: Context) {
        voucherAdapter = VoucherCarouselAdapter(
            context,
            1,
            BenefitDiffCallback()
        )
        // Every voucher tap logs an event and opens the carousel, whatever the item type.
        voucherAdapter.itemClickListener = { item, _ ->
            context.logEvent("clubcard_voucher_list_detail")
            baseActivity?.showFragment(
                BenefitsCarouselFragment.newInstance(
                    itemId = item.id,
                    itemType = item.itemType,
                    originListType = benefitType
                )
            )
        }

        couponAdapter =
            BenefitCouponAdapter(context, 1, BenefitDiffCallback())
        // Coupon and QR coupon items open the carousel, VOUCHER items do nothing, and any other
        // type throws.
        couponAdapter.itemClickListener = { item, _ ->
            when (item.itemType) {
                BenefitType.QR_COUPON,
                BenefitType.COUPON -> {
                    context.logEvent("clubcard_coupon_list_detail")

                    baseActivity?.showFragment(
                        BenefitsCarouselFragment.newInstance(
                            itemId = item.id,
                            itemType = item.itemType,
                            originListType = benefitType
                        )
                    )
                }
                BenefitType.VOUCHER -> { } // nothing here
                else -> error("Unsupported item type ${item.itemType}")
            }.exhaustive
        }

        calendarAdapter = CarouselAdapter(context, 1, BenefitDiffCallback())
        // Only calendar coupons open the carousel and QR coupons are ignored; any other item type
        // throws.
        calendarAdapter.itemClickListener = { item, _ ->
            when (item.itemType) {
                BenefitType.CALENDAR_COUPON -> {
                    context.logEvent("calendar_carousel_coupon")
                    baseActivity?.showFragment(
                        BenefitsCarouselFragment.newInstance(
                            itemId = item.id,
                            itemType = item.itemType,
                            originListType = benefitType
                        )
                    )
                }
                BenefitType.QR_COUPON -> { } // nothing here
                else -> error("Unsupported item type ${item.itemType}")
            }
        }

        // Created last but placed first in the ConcatAdapter, so its items head the list.
        qrCouponAdapter = QrBenefitAdapter(context, 1, BenefitDiffCallback())
        // In this adapter the QR_COUPON_REQUEST placeholder starts a QR campaign load; the
        // outcome arrives as onCampaignSuccess or onCampaignError.
        qrCouponAdapter.itemClickListener = { item, _ ->
            when (item.itemType) {
                BenefitType.QR_COUPON_REQUEST -> {
                    context.logEvent("clubcard_coupon_placeholder")
                    presenter.loadQrCampaign()

                }
                // TEXT rows react to no tap.
                BenefitType.TEXT -> { } // nothing here
                else -> {
                    // Any other type, such as a QR coupon, opens the detail carousel.
                    baseActivity?.showFragment(
                        BenefitsCarouselFragment.newInstance(
                            itemId = item.id,
                            itemType = item.itemType,
                            originListType = benefitType
                        )
                    )
                }
            }
        }
    }

    /**
     * The grid asks for a span size for each absolute position in the ConcatAdapter. The lookup
     * turns that position into the child adapter's view type and lets the presenter pick the span.
     * For example, if spanSizeFor returns 2 for a view type, that item fills a whole row of the
     * two-column grid.
     */
    class BenefitSpanSizeLookup(
        private val adapter: ConcatAdapter,
        private val fragment: BenefitListFragment,
        private val type: BenefitType?
    ) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val viewType = adapter.getItemViewType(position)
            return fragment.presenter.spanSizeFor(viewType)
        }
    }

    /**
     * Rebinds every item of all four adapters through the ConcatAdapter without submitting new
     * lists.
     */
    override fun onSubscriptionChanged() {
        binding.recyclerBenefits.adapter?.notifyDataSetChanged()
    }
}
