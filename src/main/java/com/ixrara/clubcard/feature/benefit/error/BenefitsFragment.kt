/*
 * Shows one horizontal carousel strip of club card benefits (vouchers, coupons, QR coupons or
 * calendar coupons) for the BenefitType stored in the fragment arguments, and forwards user
 * actions to the presenter. On view creation, setupViews builds the list with four adapters joined
 * into one ConcatAdapter, registers a data observer and asks the presenter to load data for the
 * type. The presenter answers through the BenefitsView callbacks: showBenefits routes each list to
 * its adapter, and the observer then recomputes decorations, scroll position and "show all"
 * visibility. Errors go through the alert button's cancel dialog, whose retry reloads the type and
 * pulses the button until showSectionHeader or updateShowAllVisibility resets it. The adapters are
 * lateinit and created only in setupViews, so callbacks that touch them must not arrive before
 * onViewCreated.
 */
package com.ixrara.clubcard.feature.benefit.error

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixrara.clubcard.activity.main.MainActivity
import com.ixrara.clubcard.api.benefit.BenefitCard
import com.ixrara.clubcard.feature.benefit.BenefitDiffCallback
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.feature.benefit.carousel.BenefitCouponAdapter
import com.ixrara.clubcard.feature.benefit.carousel.CarouselAdapter
import com.ixrara.clubcard.feature.benefit.carousel.QrBenefitAdapter
import com.ixrara.clubcard.feature.benefit.carousel.VoucherCarouselAdapter
import com.ixrara.clubcard.feature.benefit.carousel2.BenefitsCarouselFragment
import com.ixrara.clubcard.feature.benefit.list.BenefitListFragment
import com.ixrara.clubcard.util.UnpropheticLinearLayoutManager
import com.ixrara.clubcard.util.decoration.LinearSpacingDecoration
import sk.tesco.clubcard.R
import app.base.MvpFragment
import app.clubcard.cardpager.BenefitListener
import app.ui.binding.BenefitsPresentationBinding
import app.ui.binding.DialogVoucherErrorBinding
import app.ui.binding.ErrorCancelDialogBinding
import app.util.callNumber
import app.util.disable
import app.util.enable
import app.util.exhaustive
import app.util.gone
import app.util.invisible
import app.util.isNotNullOrEmpty
import app.util.isVisible
import app.util.logEvent
import app.util.visible

class BenefitsFragment : MvpFragment<BenefitsPresenter, BenefitsView>(), BenefitsView {

    companion object Factory {
        private const val EXTRA_BENEFIT_TYPE = "arg_benefit_type"

        /**
         * This is the only place the type is written into the arguments. A fragment built without
         * it acts as COUPON, because getBenefitType falls back to that value.
         */
        fun newInstance(benefitType: BenefitType): BenefitsFragment {
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_BENEFIT_TYPE, benefitType)
            val fragment = BenefitsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned in onCreateView. Every view callback reads it, so none may run before the view
     * exists.
     */
    private lateinit var binding: BenefitsPresentationBinding
    /**
     * Passed to every presenter load call made by loadBenefits. It stays null unless setSource is
     * called, and it must be set before onViewCreated for the first load to receive it.
     */
    private var source: BenefitListener? = null
    /**
     * These adapters are created together in createAdapters, which runs only when a context is
     * available. Until then, any access throws UninitializedPropertyAccessException.
     */
    private lateinit var voucherAdapter: VoucherCarouselAdapter
    private lateinit var couponAdapter: BenefitCouponAdapter
    private lateinit var qrCouponAdapter: QrBenefitAdapter
    private lateinit var calendarAdapter: CarouselAdapter
    private lateinit var adapter: ConcatAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with the fragment's own inflater and without the container. The fragment
        // manager attaches the returned root.
        binding = BenefitsPresentationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The type is read once here, and the click listeners built in setupViews keep this value.
        setupViews(getBenefitType())
    }

    // doReloadAction
    @Suppress("ComplexMethod")
    private fun reloadForType(type: BenefitType) {
        // Only these four types can be reloaded; any other type passed from the cancel dialog
        // throws. Calendar coupons are loaded again instead of refreshed.
        when (type) {
            BenefitType.VOUCHER -> presenter.refreshVouchers()
            BenefitType.COUPON,
            BenefitType.QR_COUPON -> presenter.refreshCoupons()
            BenefitType.CALENDAR_COUPON -> presenter.loadCalendarCoupons()
            else -> throw IllegalArgumentException("$type is not supported by doReloadAction function")
        }.exhaustive
    }

    // bindBenefits
    @Suppress("ComplexMethod")
    private fun bindBenefits(benefits: Map<BenefitType, List<BenefitCard>>) {
        // Each key in the map is routed to the adapter for that type. Adapters whose key is absent
        // keep their current list. For example, a map holding only VOUCHER replaces the vouchers
        // and leaves the coupons untouched. Any key outside the four handled types throws
        // IllegalStateException.
        for (item in benefits.keys) {
            when (item) {
                BenefitType.VOUCHER -> voucherAdapter.submitList(benefits[BenefitType.VOUCHER])
                BenefitType.COUPON -> couponAdapter.submitList(benefits[BenefitType.COUPON])
                BenefitType.QR_COUPON -> qrCouponAdapter.submitList(benefits[BenefitType.QR_COUPON])
                BenefitType.CALENDAR_COUPON -> calendarAdapter.submitList(
                    benefits[BenefitType.CALENDAR_COUPON],
                )
                else -> throw IllegalStateException("Unsupported voucher type")
            }
        }
    }

    // setupViews
    private fun setupViews(type: BenefitType) {
        // Logs one of three analytics events chosen by the strip type. CALENDAR_ICON has its own
        // event, and other types log nothing. Every type then asks the presenter to open its
        // parent type.
        binding.showAll.setOnClickListener {

            when (type) {
                BenefitType.VOUCHER,
                BenefitType.COUPON, BenefitType.QR_COUPON,
                -> context?.let {
                    it.logEvent("clubcard_show_vouchers")
                }

                BenefitType.CALENDAR_LABEL,
                BenefitType.CALENDAR_COUPON,
                -> context?.let {
                    it.logEvent("clubcard_show_coupons")
                }
                BenefitType.CALENDAR_ICON,
                -> context?.let {
                    it.logEvent("calendar_carousel_show_all_coupon")
                }
                else -> Unit
            }.exhaustive
            presenter.openBenefit(type.parent)
        }
        binding.showAllBenefits.text = getString(R.string.clubcard_frontpage_show_all)

        // Without a context, the list setup and adapter creation are skipped entirely. The later
        // load still runs, and any callback that touches the adapters would then throw.
        context?.let { appContext ->
            with(binding.benefitsList) {
                // Adds an 8dp horizontal spacing decoration between carousel items.
                addItemDecoration(
                    LinearSpacingDecoration(
                        this@BenefitsFragment.resources.getDimensionPixelSize(R.dimen.space_8dp),
                        LinearSpacingDecoration.Orientation.HORIZONTAL,
                    ),
                )

                layoutManager =
                    UnpropheticLinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false)
            }

            createAdapters(appContext)
            // Positions are concatenated in this order, so QR coupons come first, then calendar,
            // coupon and voucher items. With QR items present, position 0 is the first QR item,
            // which the observer's scrollToPosition(0) relies on.
            adapter = ConcatAdapter(
                qrCouponAdapter,
                calendarAdapter,
                couponAdapter,
                voucherAdapter,
            )
            binding.benefitsList.adapter = adapter
            // This must follow the adapter assignment, because it registers on
            // binding.benefitsList.adapter. Called earlier, the safe call would find null and
            // register nothing.
            registerItemObserver()
        }
        loadBenefits()

        // The alert button opens the retry dialog for the type captured when the views were set
        // up.
        binding.alertButton.setOnClickListener {
            showCancelDialog(type)
        }
    }

    // openBenefitDetailOf
    override fun openBenefitDetailOf(type: BenefitType) {
        // Opens the full list for the given type. It does nothing when the fragment has no base
        // activity.
        baseActivity?.openFragment(
            BenefitListFragment.Factory.newInstance(type),
        )
    }

    /**
     * Every change on the combined adapter invalidates item decorations, so spacing offsets are
     * recomputed for items whose positions shifted.
     */
    private fun registerItemObserver() {
        binding.benefitsList.adapter?.registerAdapterDataObserver(object :
                RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    super.onChanged()
                    binding.benefitsList.invalidateItemDecorations()
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    super.onItemRangeRemoved(positionStart, itemCount)
                    binding.benefitsList.invalidateItemDecorations()
                }

                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                    binding.benefitsList.invalidateItemDecorations()
                }

                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    super.onItemRangeChanged(positionStart, itemCount)
                    binding.benefitsList.invalidateItemDecorations()
                }

                override fun onItemRangeChanged(
                    positionStart: Int,
                    itemCount: Int,
                    payload: Any?,
                ) {
                    super.onItemRangeChanged(positionStart, itemCount, payload)
                    binding.benefitsList.invalidateItemDecorations()
                }

                // Insertions also adjust scroll and "show all". The list jumps to the start when
                // the QR adapter holds only the request placeholder or more than one item. For
                // example, three QR coupons trigger a scroll, while a single real QR coupon does
                // not.
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    binding.benefitsList.invalidateItemDecorations()

                    if (qrCouponAdapter.itemCount == 1 && BenefitType.fromInt(
                            qrCouponAdapter.getItemViewType(0),
                        ) == BenefitType.QR_COUPON_REQUEST
                    ) {
                        binding.benefitsList.scrollToPosition(0)
                    }

                    if (qrCouponAdapter.itemCount > 1) {
                        binding.benefitsList.scrollToPosition(0)
                    }

                    // "Show all" is hidden when the QR coupon request placeholder is the only item
                    if (adapter.itemCount == 1 && qrCouponAdapter.itemCount != 0 && BenefitType.fromInt(
                            qrCouponAdapter.getItemViewType(0),
                        ) == BenefitType.QR_COUPON_REQUEST
                    ) {
                        binding.showAll.gone()
                        binding.showAllBenefits.gone()
                    } else {
                        binding.showAllBenefits.visible()
                        binding.showAll.visible()
                    }
                }
            })
    }

    @Suppress("LongMethod")
    private fun createAdapters(context: Context) {
        // Each adapter's click logs its own event and opens BenefitsCarouselFragment with the
        // benefit id, its item type and this strip's type as the origin list.
        voucherAdapter = VoucherCarouselAdapter(context, 0, BenefitDiffCallback()).apply {
            itemClickListener = { benefit, _ ->
                context.logEvent("clubcard_voucher_detail")
                baseActivity?.openFragment(
                    BenefitsCarouselFragment.newInstance(
                        benefit.id,
                        benefit.itemType,
                        originListType = getBenefitType(),
                    ),
                )
            }
        }
        couponAdapter = BenefitCouponAdapter(
            context,
            0,
            BenefitDiffCallback(),
        ).apply {
            itemClickListener = { benefit, _ ->
                context.logEvent("clubcard_coupon_detail")
                baseActivity?.openFragment(
                    BenefitsCarouselFragment.newInstance(
                        benefit.id,
                        benefit.itemType,
                        originListType = getBenefitType(),
                    ),
                )
            }
        }
        calendarAdapter = CarouselAdapter(
            context,
            0,
            BenefitDiffCallback(),
        ).apply {
            itemClickListener = { benefit, _ ->
                context.logEvent("calendar_carousel_coupon")
                baseActivity?.openFragment(
                    BenefitsCarouselFragment.newInstance(
                        benefit.id,
                        benefit.itemType,
                        originListType = getBenefitType(),
                    ),
                )
            }
        }
        qrCouponAdapter = QrBenefitAdapter(
            context,
            0,
            BenefitDiffCallback(),
        ).apply {
            // Tapping the QR placeholder logs an event, asks the presenter for the club card
            // number and clears the coupons. A real QR coupon opens the carousel without logging.
            itemClickListener = { benefit, _ ->
                if (benefit.itemType == BenefitType.QR_COUPON_REQUEST) {
                    context.logEvent("clubcard_coupon_placeholder")
                    presenter.loadClubcardNumber()
                    presenter.clearCoupons()
                } else {
                    baseActivity?.openFragment(
                        BenefitsCarouselFragment.newInstance(
                            benefit.id,
                            benefit.itemType,
                            originListType = getBenefitType(),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Disables the alert button and starts the pulse animation while a retry is in progress.
     * showSectionHeader and updateShowAllVisibility later re-enable the button and clear the
     * animation.
     */
    private fun startAlertPulse(context: Context) {
        binding.alertButton.isEnabled = false
        binding.alertButton.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pulse))
    }

    /**
     * Injects this fragment's dependencies through the fragment component.
     */
    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    /**
     * Picks the title by type, using the quantity form for 0. CALENDAR_ICON uses a fixed string,
     * and any other type gets no title. The method then shows the section and resets the alert
     * button, ending any retry pulse.
     */
    override fun showSectionHeader(
        counterRes: Int?,
        pluralRes: String?,
        benefitType: BenefitType,
    ) {
        val title = when (benefitType) {
            BenefitType.VOUCHER,
            -> resources.getQuantityString(R.plurals.vouchers_title_plural, 0)
            BenefitType.QR_COUPON, BenefitType.COUPON,
            BenefitType.CALENDAR_LABEL,
            BenefitType.CALENDAR_COUPON,
            BenefitType.SHOW_ALL_COUPONS,
            BenefitType.SHOW_ALL_VOUCHERS,
            -> resources.getQuantityString(R.plurals.coupons_title_plural, 0)
            BenefitType.CALENDAR_ICON,
            -> getString(R.string.calendar_coupons_title)
            else -> null
        }

        binding.benefitsTitle.text = title
        binding.layout.visibility = View.VISIBLE
        binding.alertButton.visibility = View.VISIBLE
        binding.alertButton.isEnabled = true
        binding.alertButton.clearAnimation()
    }

    /**
     * Only the voucher, QR coupon and coupon strips react to the empty flag. Other types leave the
     * views as they are.
     */
    override fun showEmptyState(isEmpty: Boolean) {
        when (getBenefitType()) {
            BenefitType.VOUCHER,
            BenefitType.QR_COUPON,
            BenefitType.COUPON,
            -> {
                if (isEmpty) {
                    binding.emptyCoupons.let {
                        it.visible()
                    }
                    binding.showAll.invisible()
                } else {
                    binding.emptyCoupons.gone()
                    binding.showAll.enable()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Builds a title-less dialog from the error state. The title and message are set only when
     * their resources are present.
     */
    override fun showVoucherError(benefitsState: BenefitsErrorState) {
        val dialogBinding = DialogVoucherErrorBinding.inflate(layoutInflater)

        context?.let { ctx ->
            val dialog = Dialog(ctx)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogBinding.root)
            benefitsState.titleRes?.let {
                dialogBinding.textVoucherErrorTitle.setText(it)
            }
            benefitsState.messageRes?.let {
                dialogBinding.textVoucherErrorBody.setText(it)
            }

            // With no negative button resource, that button is disabled and the dialog ignores
            // back presses and outside taps.
            if (benefitsState.negativeButtonRes == null) {
                dialogBinding.buttonVoucherNegative.disable()
                dialog.setCancelable(false)
            } else {
                dialogBinding.buttonVoucherNegative.apply {
                    setText(benefitsState.negativeButtonRes!!)
                    setOnClickListener { dialog.dismiss() }
                }
            }

            // The positive button is wired only when its resource is present.
            benefitsState.positiveButtonRes?.let {
                dialogBinding.buttonVoucherPositive.setText(it)
                dialogBinding.buttonVoucherPositive.setOnClickListener {
                    // CALL_SUPPORT dials the support number from resources through the base
                    // activity. Other action types only close the dialog.
                    when (benefitsState.positiveActionType) {
                        BenefitAction.CALL_SUPPORT -> baseActivity?.let { activity ->
                            val phone = getString(R.string.fragment_contact_support_phone)
                            activity.callNumber(phone)
                        }
                        // Clears the stored login and opens sign-in again.
                        BenefitAction.VERIFY_LOGIN_WITHOUT_CLUBCARD -> presenter.onSignInClicked()
                        else -> Unit
                    }
                    // Dismissed after every action, including the support call.
                    dialog.dismiss()
                }
            }
            dialog.show()
        }
    }

    /**
     * Forces a full rebind of the combined adapter, which also fires the observer's onChanged.
     */
    override fun notifyAdapterChanged() {
        binding.benefitsList.adapter?.notifyDataSetChanged()
    }

    override fun refresh() {
        loadBenefits()
    }

    /**
     * Casts the host to MainActivity, so a different host activity would throw ClassCastException.
     */
    override fun openHome() {
        baseActivity?.let {
            (it as MainActivity).showLeaflets()
        }
    }

    /**
     * Shows a cancelable message with an OK button that only closes it.
     */
    override fun showClaimSuccessDialog() {
        context?.let { ctx ->
            MaterialAlertDialogBuilder(ctx, R.style.AlertDialogTheme)
                .setCancelable(true)
                .setMessage(R.string.qr_coupon_claim_success_dialog_message)
                .setPositiveButton(R.string.ok) { _, _ -> }
                .show()
        }
    }

    /**
     * Shows the same kind of dialog as the claim success one, with the failure message.
     */
    override fun showClaimFailedDialog() {
        context?.let { ctx ->
            MaterialAlertDialogBuilder(ctx, R.style.AlertDialogTheme)
                .setCancelable(true)
                .setMessage(R.string.qr_coupon_claim_failed_dialog_message)
                .setPositiveButton(R.string.ok) { _, _ -> }
                .show()
        }
    }

    /**
     * The layout fades in only the first time it becomes visible. Later calls just rebind the
     * lists.
     */
    override fun showBenefits(benefits: Map<BenefitType, List<BenefitCard>>) {
        if (!binding.layout.isVisible()) {
            binding.layout.visible()
            binding.layout.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.af_fade_in_slow,
                ),
            )
        }
        bindBenefits(benefits)
        // The title is set once per key, so the last key visited decides the final text. The
        // plural count is the combined adapter's total. For example, 2 vouchers plus 3 coupons
        // select the form for 5.
        benefits.keys.forEach { item ->
            val title = when (item) {
                BenefitType.VOUCHER,
                -> resources.getQuantityString(R.plurals.vouchers_title_plural, adapter.itemCount)
                BenefitType.QR_COUPON, BenefitType.COUPON,
                BenefitType.CALENDAR_LABEL, BenefitType.CALENDAR_COUPON,
                BenefitType.SHOW_ALL_COUPONS, BenefitType.SHOW_ALL_VOUCHERS,
                -> resources.getQuantityString(R.plurals.coupons_title_plural, adapter.itemCount)
                BenefitType.CALENDAR_ICON,
                -> getString(R.string.clanedar_coupons_header)

                else -> null
            }
            binding.benefitsTitle.text = title
            when (item) {
                BenefitType.COUPON,
                BenefitType.QR_COUPON,
                // only a calendar strip swaps its stream for the calendar's; the coupon strip's own stream already holds them
                -> if (getBenefitType() == BenefitType.CALENDAR_COUPON) presenter.loadCalendarCoupons()
                else -> {}
            }
        }

        // The counter shows the total item count of all four adapters. For QR_COUPON_REQUEST the
        // counter view is disabled instead.
        when (getBenefitType()) {
            BenefitType.VOUCHER, BenefitType.VOUCHER_MOBILE,
            BenefitType.COUPON,
            BenefitType.QR_COUPON,
            BenefitType.CALENDAR_COUPON,
            BenefitType.CALENDAR_ICON,
            BenefitType.CALENDAR_LABEL,
            BenefitType.SHOW_ALL_COUPONS,
            -> {
                binding.benefitsCount.text = adapter.itemCount.toString()
            }
            BenefitType.QR_COUPON_REQUEST -> binding.benefitsCount.disable()
            else -> Unit
        }.exhaustive
    }

    /**
     * Hides the whole section and its "show all" controls.
     */
    override fun hideBenefits() {
        binding.layout.gone()
        binding.showAllBenefits.disable()
        binding.showAll.gone()
    }

    /**
     * The QR title is shown only for a non-empty string and hidden otherwise.
     */
    override fun showQrCouponsTitle(s: String?) {
        if (isNotNullOrEmpty(s)) {
            binding.qrCouponsTitle.apply {
                visible()
                text = s
            }
        } else {
            binding.qrCouponsTitle.gone()
        }
    }

    /**
     * Chooses the presenter load by strip type, passing the listener set through setSource.
     * COUPON, SHOW_ALL_COUPONS and QR_COUPON all load coupons. Calendar types load nothing here;
     * their coupons come from loadCalendarCoupons in showBenefits or from a retry.
     */
    override fun loadBenefits() {
        when (getBenefitType()) {
            BenefitType.VOUCHER, BenefitType.VOUCHER_MOBILE,
            BenefitType.SHOW_ALL_VOUCHERS,
            -> presenter.loadVouchers(source)
            BenefitType.COUPON,
            BenefitType.SHOW_ALL_COUPONS,
            -> presenter.loadCoupons(source)
            BenefitType.QR_COUPON -> presenter.loadCoupons(source)
            else -> Unit
        }.exhaustive
    }

    /**
     * Stores the listener that loadBenefits hands to the presenter. It takes effect on the next
     * load.
     */
    fun setSource(source: BenefitListener?) {
        this.source = source
    }

    /**
     * Empties the calendar adapter and shows the section with the calendar title and without the
     * "show all" text.
     */
    override fun showCalendarCoupons() {
        calendarAdapter.submitList(emptyList())
        binding.benefitsTitle.text = getString(R.string.calendar_coupons_title)
        binding.showAllBenefits.gone()
        binding.layout.visible()
        binding.benefitsTitle.visible()
        binding.benefitsList.visible()
    }

    /**
     * Hides and resets the alert button. It then applies the same rule as the insertion observer:
     * "show all" is hidden only when the combined list holds exactly one item and that item is the
     * QR request placeholder.
     */
    override fun updateShowAllVisibility() {
        binding.alertButton.gone()
        binding.alertButton.isEnabled = true
        binding.alertButton.clearAnimation()

        if (adapter.itemCount == 1 && qrCouponAdapter.itemCount != 0 && BenefitType.fromInt(
                qrCouponAdapter.getItemViewType(0),
            ) == BenefitType.QR_COUPON_REQUEST
        ) {
            binding.showAll.gone()
            binding.showAllBenefits.gone()
        } else {
            binding.showAllBenefits.visible()
            binding.showAll.visible()
        }
    }

    /**
     * Sets the body text by type. For other types the layout's default text stays.
     */
    override fun showCancelDialog(type: BenefitType) {
        val dialogBinding = ErrorCancelDialogBinding.inflate(layoutInflater)

        context?.let { ctx ->
            val dialog = Dialog(ctx)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogBinding.root)
            when (type) {
                BenefitType.VOUCHER, BenefitType.QR_COUPON, BenefitType.COUPON,
                -> dialogBinding.textErrorBody.setText(
                    R.string.dialog_alert_error_body_vouchers,
                )
                BenefitType.CALENDAR_COUPON ->
                    dialogBinding.textErrorBody.setText(R.string.dialog_alert_error_body_coupons)

                else -> Unit
            }.exhaustive

            dialogBinding.buttonCancel.apply {
                setOnClickListener { dialog.dismiss() }
            }
            // The retry order is reload first, then start the pulse that the next successful
            // header or visibility callback stops, then close the dialog.
            dialogBinding.buttonTryAgain.apply {
                setOnClickListener {
                    reloadForType(type)
                    startAlertPulse(ctx)
                    dialog.dismiss()
                }
            }

            dialog.show()
        }
    }

    /**
     * Reads the type from the arguments and falls back to COUPON when the arguments or the entry
     * are missing.
     */
    override fun getBenefitType(): BenefitType =
        arguments?.getParcelable(EXTRA_BENEFIT_TYPE) ?: BenefitType.COUPON

    /**
     * Exposes the presenter's event subject as this view's resource state stream.
     */
    override fun getResourceStateSubject() = presenter.eventSubject

    /**
     * Returns no title resource for this fragment.
     */
    override fun getTitleResId(): Int? {
        return null
    }
}
