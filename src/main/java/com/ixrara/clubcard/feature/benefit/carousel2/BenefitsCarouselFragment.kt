/*
 * Hosts a carousel of benefit cards built from four child adapters joined in a ConcatAdapter, in
 * the fixed order QR coupons, calendar coupons, coupons, vouchers. On view creation it switches
 * the window to pan on soft input and builds the adapters, whose click callbacks call the
 * presenter or open dialogs and fragments. It then asks the presenter to load benefits for the
 * type passed in the arguments. The presenter answers through the BenefitsCarouselView methods:
 * showBenefits routes each list to its adapter, and any insertion posts a scroll to the requested
 * item's index. The saved soft input mode is restored when the view is destroyed.
 */
package com.ixrara.clubcard.feature.benefit.carousel2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base.MvpFragment
import com.ixrara.clubcard.feature.benefit.zoomableimage.ZoomableImageDialog
import app.ui.binding.BenefitsCarouselBinding
import app.ui.binding.ErrorCancelDialogBinding
import app.util.logEvent
import app.util.showOkAlertDialog
import com.ixrara.clubcard.api.benefit.BenefitCard
import com.ixrara.clubcard.feature.benefit.BenefitDiffCallback
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.feature.benefit.VoucherType
import com.ixrara.clubcard.feature.benefit.carousel.BenefitCouponAdapter
import com.ixrara.clubcard.feature.benefit.carousel.CarouselAdapter
import com.ixrara.clubcard.feature.benefit.carousel.QrBenefitAdapter
import com.ixrara.clubcard.feature.benefit.carousel.VoucherCarouselAdapter
import com.ixrara.clubcard.feature.benefit.data.Voucher
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import sk.tesco.clubcard.R

class BenefitsCarouselFragment : MvpFragment<BenefitListPresenter, BenefitsCarouselView>(), BenefitsCarouselView {

    companion object {
        /**
         * Only itemId and itemType are required; type defaults to VOUCHER_CHOOSE, while productId
         * and originListType may be null, in which case the bundle holds null under their keys.
         */
        fun newInstance(
            itemId: String,
            itemType: BenefitType,
            type: VoucherType = VoucherType.VOUCHER_CHOOSE,
            productId: String? = null,
            originListType: BenefitType? = null
        ): BenefitsCarouselFragment {
            return BenefitsCarouselFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_item_id", itemId)
                    putString("arg_product_id", productId)
                    putParcelable("arg_type", itemType)
                    putParcelable("arg_origin_list_type", originListType)
                    putParcelable("arg_type_voucher", type)
                }
            }
        }
    }

    private lateinit var binding: BenefitsCarouselBinding

    // ConcatAdapter
    private lateinit var voucherAdapter: VoucherCarouselAdapter
    private lateinit var couponAdapter: BenefitCouponAdapter
    private lateinit var qrCouponAdapter: QrBenefitAdapter
    private lateinit var calendarAdapter: CarouselAdapter
    private lateinit var adapter: ConcatAdapter

    /**
     * Soft input mode the activity window had before this screen switched it to pan; it is null
     * until onViewCreated and is restored in onDestroyView.
     */
    private var softInputMode: Int? = null
    /**
     * Read from the arguments in onViewCreated; it drives the initial load, the scroll target and
     * the analytics title.
     */
    private var benefitType: BenefitType? = null

    /**
     * Does nothing when the fragment is detached. The ConcatAdapter order fixes global positions:
     * with 2 QR coupons, 1 calendar coupon, 3 coupons and 4 vouchers, the vouchers occupy
     * positions 6 to 9, which is why refreshLastItem hits the last voucher.
     */
    private fun setupAdapters() {
        context ?: return

        binding.benefitsCarouselView.setItemTransformer(
            ScaleTransformer.Builder().setMinScale(0.95f).build()
        )

        val voucherType = arguments?.getParcelable<VoucherType>("arg_type_voucher")
        createAdapters(requireContext(), voucherType)

        adapter = ConcatAdapter(
            qrCouponAdapter,
            calendarAdapter,
            couponAdapter,
            voucherAdapter
        )
        // Registered before any list is submitted, so the first insertions already trigger the
        // scroll to the requested item.
        adapter.registerAdapterDataObserver(adapterDataObserver)
        binding.benefitsCarouselView.adapter = adapter
    }

    private fun showCouponDetail(previewImageUrl: String) {
        val dialog = ZoomableImageDialog.newInstance(previewImageUrl)
        showDialog(dialog, dialog.getScreenName())
    }

    private fun adjustSoftInputForPan() {
        this.softInputMode = baseActivity?.window?.attributes?.softInputMode
        baseActivity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    /**
     * Only types present as keys are updated, so an adapter whose type is missing keeps its
     * current list. Any key outside the four carousel types, such as VOUCHER_MOBILE, makes error()
     * throw IllegalStateException.
     */
    private fun submitBenefits(information: Map<BenefitType, List<BenefitCard>>) {
        information.keys.forEach { type: BenefitType ->
            when (type) {
                BenefitType.COUPON -> couponAdapter.submitList(information[BenefitType.COUPON])
                BenefitType.QR_COUPON -> qrCouponAdapter.submitList(information[BenefitType.QR_COUPON])
                BenefitType.VOUCHER -> voucherAdapter.submitList(information[BenefitType.VOUCHER])
                BenefitType.CALENDAR_COUPON -> calendarAdapter.submitList(information[BenefitType.CALENDAR_COUPON])
                else -> error("Unsupported voucher type")
            }
        }
    }

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun showBenefits(information: Map<BenefitType, List<BenefitCard>>) {
        submitBenefits(information)
    }

    /**
     * Builds a plain title-less Dialog from the shared error layout; requestFeature comes before
     * setContentView because window features must be requested before content is added.
     */
    override fun showErrorDialog() {
        context ?: return
        val dialog = Dialog(requireContext())
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val errorDialogBinding = ErrorCancelDialogBinding.inflate(layoutInflater)
        dialog.setContentView(errorDialogBinding.root)
        // The "try again" button is relabelled OK. Both buttons only dismiss the dialog.
        errorDialogBinding.textErrorBody.setText(R.string.dialog_alert_error_body_coupons_images)
        errorDialogBinding.buttonTryAgain.setText(R.string.ok)
        errorDialogBinding.buttonCancel.setOnClickListener(ErrorDialogCloseListener(dialog))
        errorDialogBinding.buttonTryAgain.setOnClickListener(ErrorDialogOkListener(dialog))
        dialog.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and without the container, so the root
        // is not attached to the parent here.
        binding = BenefitsCarouselBinding.inflate(layoutInflater)

        return binding.root
    }

    /**
     * Unregisters from whatever adapter is still set on the carousel, which is the ConcatAdapter
     * from setupAdapters. It then puts back the soft input mode saved by adjustSoftInputForPan, if
     * one was saved.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.benefitsCarouselView.adapter?.unregisterAdapterDataObserver(adapterDataObserver)

        softInputMode?.let { mode ->
            baseActivity?.window?.setSoftInputMode(mode)
        }
    }

    /**
     * Order matters: the original soft input mode is saved before it is overwritten, and
     * benefitType is read before the observer can fire. The lateinit adapters also exist before
     * the presenter is asked to load and can call showBenefits.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustSoftInputForPan()

        benefitType = arguments?.getParcelable("arg_type")
        setupAdapters()

        benefitType?.let { benefitType ->
            presenter.loadBenefits(benefitType)
        }
    }

    /**
     * Targets the last position of the combined adapter, for example the last voucher when the
     * voucher list is not empty, since vouchers are the final child adapter.
     */
    override fun refreshLastItem() {
        binding.benefitsCarouselView.adapter?.let { adapter ->
            adapter.notifyItemChanged(adapter.itemCount - 1)
        }
    }

    /**
     * VOUCHER_MOBILE shares the vouchers screen title; any other or missing type gives null.
     */
    override fun getTitleResId(): Int? {
        return when (benefitType) {
            BenefitType.VOUCHER, BenefitType.VOUCHER_MOBILE -> R.string.analytics_screen_vouchers_carousel
            BenefitType.COUPON, BenefitType.QR_COUPON, BenefitType.CALENDAR_COUPON -> R.string.analytics_screen_coupons_carousel
            else -> null
        }
    }

    override fun notifyDataChanged() {
        binding.benefitsCarouselView.adapter?.notifyDataSetChanged()
    }

    override fun hasUpButton(): Boolean {
        return true
    }

    override fun getWindow(): Window? {
        return baseActivity?.window
    }

    override fun showMessage(@StringRes title: Int, @StringRes message: Int) {
        baseActivity?.let{
            it.showOkAlertDialog(title, message)
        }
    }

    /**
     * Each child adapter gets its own BenefitDiffCallback and callbacks that route clicks back to
     * this fragment or its presenter; barcode and carousel taps hand the activity window to
     * presenter.applyBrightness.
     */
    private fun createAdapters(context: Context, voucherType: VoucherType?) {
        /** Voucher Carousel Adapter **/
        voucherAdapter = VoucherCarouselAdapter(
            context = context,
            0,
            diffUtil = BenefitDiffCallback(),
            voucherType = voucherType,
            useNewLayout = true
        ).apply {
            // Opens a new instance of this fragment added on top of the current one, using the
            // tapped code as the item id and VOUCHER_MOBILE as the type.
            onShopDetailClick = { typeSelected: VoucherType, code: String ->
                baseActivity?.let { activity ->
                    activity.showFragment(
                        newInstance(
                            itemId = code,
                            itemType = BenefitType.VOUCHER_MOBILE,
                            type = typeSelected
                        ),
                        transactionType = BaseActivity.TransactionType.ADD
                    )
                }
            }
            onTopUpClick = { position: Int, voucher: Voucher, number: String ->
                presenter.sendVoucherToPhone(position, voucher, number)
            }
            // Called by the adapter whenever it needs a number, so the value comes from the
            // presenter each time instead of being cached here.
            phoneNumberProvider = {
                presenter.getPhoneNumber()
            }
            onBarcodeClick = {
                baseActivity?.let { activity ->
                    presenter.applyBrightness(activity.window)
                }
            }
        }

        couponAdapter = BenefitCouponAdapter(context, 0, diffUtil = BenefitDiffCallback(), true).apply {
            // A null preview link does nothing; otherwise the tap is logged and the image opens in
            // a zoomable dialog. The calendar and QR adapters below use the same handler.
            onImageClick = { previewImageLink: String? ->
                previewImageLink?.let {
                    context.logEvent("clubcard_coupon_carousel_detail")
                    showCouponDetail(it)
                }
            }
            onErrorClick = {
                presenter.refreshCoupons()
            }
            onCarouselClick = {
                baseActivity?.let { activity ->
                    presenter.applyBrightness(activity.window)
                }
            }
        }
        calendarAdapter = CarouselAdapter(context, 0, diffUtil = BenefitDiffCallback(), true).apply {
            onImageClick = { previewImageLink: String? ->
                previewImageLink?.let {
                    context.logEvent("clubcard_coupon_carousel_detail")
                    showCouponDetail(it)
                }
            }
            onBarcodeClick = {
                baseActivity?.let { activity ->
                    presenter.applyBrightness(activity.window)
                }
            }
        }
        qrCouponAdapter = QrBenefitAdapter(context, 0, diffUtil = BenefitDiffCallback(), true).apply {
            onImageClick = { previewImageLink: String? ->
                previewImageLink?.let {
                    context.logEvent("clubcard_coupon_carousel_detail")
                    showCouponDetail(it)
                }
            }
            onCarouselClick = {
                baseActivity?.let { activity ->
                    presenter.applyBrightness(activity.window)
                }
            }
        }
    }

    /**
     * Returns null when the argument is missing or is not a BenefitType.
     */
    override fun getOriginListType(): BenefitType? {
        return arguments?.getSerializable("arg_origin_list_type") as? BenefitType
    }

    /**
     * Falls back to an empty string when no item id was passed.
     */
    fun getItemId(): String {
        return arguments?.getString("arg_item_id").orEmpty()
    }

    private class ErrorDialogCloseListener(
        private val dialog: Dialog
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            dialog.dismiss()
        }
    }

    private class ErrorDialogOkListener(
        private val dialog: Dialog
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            dialog.dismiss()
        }
    }

    /**
     * The position is in the combined ConcatAdapter space, so a caller must add the sizes of the
     * earlier child adapters.
     */
    override fun onItemChanged(position: Int) {
        binding.benefitsCarouselView.adapter?.notifyItemChanged(position)
    }

    /**
     * Only insertions react, while changes and removals do not scroll. Each insertion into any
     * child adapter posts another scroll, so several lists arriving together scroll several times
     * to the same target.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            scrollToSelectedType()
        }
    }

    /**
     * Posted to the carousel view so the scroll runs after the current submission has been
     * dispatched; nothing happens when benefitType is null.
     */
    private fun scrollToSelectedType() {
        benefitType?.let { benefitType ->
            binding.benefitsCarouselView.post(ScrollToBenefitTypeRunnable(benefitType, this))
        }
    }

    /**
     * Confirming the dialog calls popBackStack with this fragment's tag, leaving the carousel
     * after a successful redemption.
     */
    override fun showRedemptionSuccess() {
        baseActivity?.let {
            it.showOkAlertDialog(
                titleRes = R.string.voucher_detail_top_up_success_title,
                messageRes = R.string.voucher_detail_redemption_success,
                DialogInterface.OnClickListener { _, _ ->
                    baseActivity?.let { activity ->
                        activity.popBackStack(false, fragmentTag)
                    }
                }
            )
        }
    }

    override fun showRedemptionFailure() {
        baseActivity?.let {
            it.showOkAlertDialog(
                titleRes = R.string.voucher_detail_button_redeem,
                messageRes = R.string.voucher_detail_redemption_fail
            )
        }
    }

    /**
     * Reads the fragment's binding and presenter when it runs, not when it is posted. The target
     * position is whatever presenter.indexOfBenefit returns for the argument item id within the
     * screen's type.
     */
    private class ScrollToBenefitTypeRunnable(
        private val benefitType: BenefitType,
        private val fragment: BenefitsCarouselFragment
    ) : Runnable {

        override fun run() {
            fragment.let {
                it.binding.benefitsCarouselView.scrollToPosition(
                    it.presenter.indexOfBenefit(
                        requestedId = it.getItemId(),
                        type = benefitType
                    )
                )
            }
        }
    }
}
