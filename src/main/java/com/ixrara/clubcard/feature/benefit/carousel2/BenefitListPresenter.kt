/*
 * Drives a benefits carousel by choosing which repository streams to combine (coupons, calendar
 * coupons, expired QR coupons, vouchers) from the benefit type and region. Each emitted list is
 * prepared with an invalid-coupon info item, barcodes and a filter for coupons without images,
 * stored in benefits, and handed to the view grouped by parent type. Voucher redemption takes two
 * calls: a status lookup with the prefixed phone number, then the redeem call with the number the
 * lookup returned, while a per-position loading state is set on the voucher in benefits.
 * Subscriptions go through subManager and are disposed in detachView, which also undoes a
 * brightness lock set by applyBrightness.
 */
package com.ixrara.clubcard.feature.benefit.carousel2

import android.text.TextUtils
import android.view.Window
import app.base.BasePresenter
import app.base.getCurrentFlavourCode
import app.calendar.CalendarManager
import app.util.identity
import app.util.isNullOrEmpty
import app.util.isRegionSupported
import com.ixrara.clubcard.api.RetrofitException
import com.ixrara.clubcard.api.benefit.BenefitCard
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.feature.benefit.carousel2.model.TransactionResponse
import com.ixrara.clubcard.feature.benefit.data.Coupon
import com.ixrara.clubcard.feature.benefit.data.InvalidCouponInfo
import com.ixrara.clubcard.feature.benefit.data.QrCouponLocal
import com.ixrara.clubcard.feature.benefit.data.Voucher
import com.ixrara.clubcard.feature.benefit.voucher.CouponRepository
import com.ixrara.clubcard.feature.benefit.voucher.QrCampaignRepository
import com.ixrara.clubcard.feature.benefit.voucher.VoucherRepository
import com.ixrara.clubcard.feature.calendar.data.CalendarCouponLocal
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecCoupon
import com.ixrara.clubcard.util.AppUtils
import com.ixrara.clubcard.util.BarcodeGenerator
import com.ixrara.clubcard.util.GenerationState
import com.ixrara.clubcard.util.LoadingState2
import com.ixrara.clubcard.util.RequestHandler
import com.ixrara.clubcard.util.benefitRefreshFlowable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.functions.Predicate
import java.math.BigDecimal
import javax.inject.Inject
import sk.tesco.clubcard.R

class BenefitListPresenter @Inject constructor(
    private val sharedPrefsServices: SettingsStore,
    private val couponsManager: CouponRepository,
    private val vouchersManager: VoucherRepository,
    private val calendarManager: CalendarManager,
    private val barcodeHandler: BarcodeGenerator,
    private val qrCampaignManager: QrCampaignRepository,
    private val subManager: RequestHandler
) : BasePresenter<BenefitsCarouselView>() {

    /**
     * Latest prepared list, replaced on each emission in loadBenefits; the positions given to
     * sendVoucherToPhone and setVoucherState are indices into it.
     */
    var benefits: List<BenefitCard> = arrayListOf()

    /**
     * Whether the brightness lock is currently on; toggleBrightnessLock returns the new value,
     * which is stored back here.
     */
    private var brightnessApplied = false


    /**
     * Number typed in this session; it stays empty until sendVoucherToPhone runs, and
     * getPhoneNumber then falls back to the stored number.
     */
    private var phoneNumber: String = ""

    init {
        // Registered at construction, so each refresh emission only asks the view to redraw,
        // without reloading the list.
        subManager.subscribeFlowable(benefitRefreshFlowable, Consumer {
            view?.notifyDataChanged()
        })
    }

    fun sendVoucherToPhone(position: Int, data: Voucher, phoneNumber: String) {
        this.phoneNumber = phoneNumber
        setVoucherState(position, LoadState.LOADING)
        // The lookup gets the number with the flavour prefix; on success the response msisdn is
        // asserted non-null and passed on to redeemVoucher, and on failure the loading state is
        // cleared before a message is shown.
        subManager.subscribe(
            vouchersManager.fetchVoucherStatus(withPrefix(this.phoneNumber)),
            Consumer { response ->
                redeemVoucher(position, data, response.msisdn!!)
            },
            Consumer { error ->
                setVoucherState(position, LoadState.IDLE)
                val titleRes: Int
                val messageRes: Int
                // Only an HTTP 404 carried by a RetrofitException is read as an invalid number;
                // any other error, including non-Retrofit ones, gets the generic network message.
                if ((error as? RetrofitException)?.response?.code() == 404) {
                    titleRes = R.string.voucher_detail_button_redeem
                    messageRes = R.string.voucher_detail_mobile_number_validation_error
                } else {
                    titleRes = R.string.network_error_unexpected
                    messageRes = R.string.network_error_connection
                }
                view?.showMessage(titleRes, messageRes)
            }
        )
    }

    fun loadBenefits(type: BenefitType) {
        // Every list from the chosen stream is prepared before it reaches benefits.
        val benefitsStream = getBenefitsStream2(type).map { list ->
            prepareBenefits(list)
        }
        subManager.subscribeFlowable(benefitsStream, Consumer { list ->
            benefits = list
            // An empty list still replaces benefits, but the view keeps showing the previous
            // groups.
            if (!isNullOrEmpty(list)) {
                view?.showBenefits(groupBenefitsByParent(list))
            }
        })
        // Coupon loading results toggle the info item's expanded flag; on error the dialog appears
        // only when benefits holds an info item.
        subManager.observe(couponsManager.stateSubject, Consumer { loadingState ->
            when (loadingState.state) {
                LoadingState2.OK -> updateCouponEnabled(true)
                LoadingState2.ERROR ->
                    if (containsSpacer(benefits)) {
                        updateCouponEnabled(false)
                        view?.showErrorDialog()
                    }
                else -> {
                }
            }
        })
    }

    fun refreshCoupons() {
        couponsManager.refreshCoupons()
    }

    fun applyBrightness(window: Window) {
        // The current flag is passed in so the helper can switch the lock the other way.
        brightnessApplied = AppUtils.toggleBrightnessLock(window, sharedPrefsServices, brightnessApplied)
    }

    override fun detachView() {
        // view?.run skips the reset when no view is attached, leaving the flag unchanged.
        if (brightnessApplied) {
            view?.run {
                brightnessApplied = AppUtils.toggleBrightnessLock(getWindow(), sharedPrefsServices, true)
            }
        }
        subManager.disposeAll()
        super.detachView()
    }

    fun getPhoneNumber(): String {
        // A number entered in this session wins over the stored one.
        return if (!TextUtils.isEmpty(phoneNumber)) {
            phoneNumber
        } else {
            sharedPrefsServices.mobileNumberVoucher
        }
    }

    private fun redeemVoucher(position: Int, voucher: Voucher, phoneNumber: String) {
        subManager.subscribe(
            vouchersManager.redeemVoucher(phoneNumber, voucher.code, voucher.amount ?: BigDecimal.ZERO),
            Consumer<TransactionResponse> {
                // The msisdn carries the flavour prefix; stripPrefix drops as many characters as
                // the flavour code has, e.g. a 3-character code turns "123900111222" into
                // "900111222", so withPrefix can add it again next time.
                sharedPrefsServices.setMobileNumberVoucher(phoneNumber.stripPrefix())
                // The redeemed voucher is removed from the repository by voucherCode, not by the
                // code used in the redeem call.
                clearVoucherStatus(voucher)
                setVoucherState(position, LoadState.IDLE)
                view?.showRedemptionSuccess()
            },
            Consumer {
                setVoucherState(position, LoadState.IDLE)
                view?.showRedemptionFailure()
            })
    }

    /**
     * Calendar coupons depend on the list the view came from; in a supported region the stream
     * depends on the type; otherwise all four sources are combined whatever the type.
     */
    private fun getBenefitsStream2(type: BenefitType): Flowable<MutableList<BenefitCard>> {
        return if (type == BenefitType.CALENDAR_COUPON) {
            calendarManager.run {
                val beneficiaries =
                    if (view?.getOriginListType() == BenefitType.COUPON) {
                        // zip pairs emissions in order, so a combined list is emitted only once
                        // each of the three sources has emitted; the add order puts QR coupons
                        // first, then calendar coupons, then regular coupons.
                        Flowable.zip<List<Coupon>, List<CalendarCouponLocal>, List<QrCouponLocal>, List<BenefitCard>>(
                            couponsManager.coupons, observeCoupons(),
                            qrCampaignManager.getExpiredCoupons(),
                            Function3 { coupons, calendarCoupons, qrCoupons ->
                                mutableListOf<BenefitCard>().apply {
                                    addAll(qrCoupons)
                                    addAll(calendarCoupons)
                                    addAll(coupons)
                                }
                            }
                        ).map { mutableListOf<BenefitCard>(*it.toTypedArray()) }
                    } else {
                        // Opened from a non-coupon list, only calendar coupons are shown.
                        observeCoupons().map { mutableListOf<BenefitCard>(*it.toTypedArray()) }
                    }
                beneficiaries
            }
        } else
            if (isRegionSupported()) {
                // Any type not listed yields an empty stream, so benefits is never updated for it.
                when (type) {
                    BenefitType.COUPON, BenefitType.COUPON_INVALID_INFO,
                    BenefitType.QR_COUPON ->
                        Flowable.zip<List<Coupon>, List<CalendarCouponLocal>, List<QrCouponLocal>, List<BenefitCard>>(
                            couponsManager.coupons, calendarManager.observeCoupons(),
                            qrCampaignManager.getExpiredCoupons(),
                            Function3 { coupons, calendarCoupons, qrCoupons ->
                                mutableListOf<BenefitCard>().apply {
                                    addAll(qrCoupons)
                                    addAll(calendarCoupons)
                                    addAll(coupons)
                                }
                            }
                        ).map { mutableListOf<BenefitCard>(*it.toTypedArray()) }
                    BenefitType.VOUCHER,
                    BenefitType.VOUCHER_MOBILE,
                    BenefitType.VOUCHER_CHOOSE ->
                        vouchersManager.observeVouchers()
                            .map { mutableListOf<BenefitCard>(*it.toTypedArray()) }
                            .distinctUntilChanged()
                    else -> Flowable.empty()
                }
            } else {
                // Vouchers come last here, after QR, calendar and regular coupons.
                Flowable.zip(
                    vouchersManager.observeVouchers(),
                    couponsManager.coupons,
                    calendarManager.observeCoupons(),
                    qrCampaignManager.getExpiredCoupons(),
                    Function4 { vouchers: List<Voucher>, coupons: List<Coupon>,
                                calendarCoupons: List<CalendarCouponLocal>, qrCoupons: List<QrCouponLocal> ->
                        mutableListOf<BenefitCard>().apply {
                            addAll(qrCoupons)
                            addAll(calendarCoupons)
                            addAll(coupons)
                            addAll(vouchers)
                        }
                    }
                )
            }
    }

    private fun containsSpacer(benefits: List<BenefitCard>): Boolean {
        return benefits.any { it is InvalidCouponInfo }
    }

    private fun prepareBenefits(list: MutableList<BenefitCard>): List<BenefitCard> {
        // Runs synchronously through blockingGet. The info item is added before the filter drops
        // imageless coupons, so it stays while those coupons go, e.g. [coupon A without image,
        // voucher B] becomes [A, B, info], then [B, info].
        return Observable.just(list)
            .map { benefitList -> applySpacer(benefitList) }
            .flatMapIterable(BenefitListToIterable)
            .map { benefit -> generateBarcode(benefit) }
            .filter(CouponPresentablePredicate)
            .toList()
            .blockingGet()
    }

    private fun groupBenefitsByParent(list: List<BenefitCard>): Map<BenefitType, List<BenefitCard>> {
        // groupBy keeps the card order within each group, and the keys follow the order in which
        // each parent first appears.
        return list.groupBy { it.itemType.parent }
    }

    /**
     * Adds the invalid coupon info item when a coupon has no image, removes it otherwise.
     */
    private fun applySpacer(list: MutableList<BenefitCard>): MutableList<BenefitCard> {
        // The info item is appended after every card, so it is last in the list, which is the
        // position updateCouponEnabled refreshes.
        if (list.find { it is Coupon && it.image == null } != null) {
            list.add(InvalidCouponInfo())
        } else {
            list.remove(InvalidCouponInfo())
        }
        return list
    }

    private fun updateCouponEnabled(enabled: Boolean) {
        (benefits.find { it is InvalidCouponInfo } as? InvalidCouponInfo)?.isExpanded = enabled
        view?.refreshLastItem()
    }

    fun indexOfBenefit(requestedId: String, type: BenefitType): Int {
        // Calendar and single-favorite lists report -1; any other type gives the index of the
        // first card with that id, or -1 when none matches, because indexOf(null) finds nothing.
        return when (type) {
            BenefitType.CALENDAR_COUPON,
            BenefitType.SINGLE_FAVORITE -> -1
            else -> benefits.indexOf(benefits.find { it.id == requestedId })
        }
    }

    /**
     * Adds the mobile number prefix to [s].
     *
     * @return data with prefix that can be used in transaction API calls
     */
    private fun withPrefix(s: String) = getCurrentFlavourCode() + s

    /**
     * Strips the mobile number prefix.
     */
    private fun String.stripPrefix() = substring(getCurrentFlavourCode().length)

    private fun setVoucherState(index: Int, state: LoadState) {
        // An out-of-range index is caught and passed to timber.log.Timber.c instead of throwing; only a
        // Voucher at that position is updated.
        val item = try {
            // The catch branch yields Unit, so for a bad index the check below fails and the view
            // is not notified.
            benefits[index]
        } catch (e: IndexOutOfBoundsException) {
            timber.log.Timber.e(e)
        }
        if (item is Voucher) {
            item.state = state
            view?.onItemChanged(index)
        }
    }

    private fun generateBarcode(card: BenefitCard): BenefitCard {
        when (card) {
            is Coupon, is Voucher, is DratetecCoupon, is CalendarCouponLocal, is QrCouponLocal -> {
                // A null bitmap marks the card FAILED instead of throwing. The invalid-coupon info
                // has no barcode and passes unchanged; any other card type throws.
                val bitmap = barcodeHandler.encodeCode128(card.code, 333, 70)
                card.codeBitmap = bitmap
                card.codeState =
                        if (bitmap == null) GenerationState.FAILED
                        else GenerationState.GENERATED
            }
            is InvalidCouponInfo -> {
            }
            else -> throw IllegalArgumentException("Cannot generate barcode for $card")
        }.identity()
        // The same instance is mutated and returned, so the list in prepareBenefits keeps its
        // cards.
        return card
    }

    private fun clearVoucherStatus(voucher: Voucher) {
        // Uses voucherCode, which may differ from the code field sent to the redeem call.
        vouchersManager.removeVoucher(voucher.voucherCode)
    }


}

/**
 * Keeps every non-coupon card, and keeps coupons only when they have an image.
 */
private object CouponPresentablePredicate : Predicate<BenefitCard> {
    override fun test(item: BenefitCard): Boolean {
        return item !is Coupon || item.image != null
    }
}

private object BenefitListToIterable : Function<List<BenefitCard>, Iterable<BenefitCard>> {
    /**
     * Returns the list itself so flatMapIterable emits each card in order.
     */
    override fun apply(list: List<BenefitCard>) = list
}
