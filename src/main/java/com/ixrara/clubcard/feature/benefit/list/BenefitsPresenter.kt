/*
 * Loads benefit cards from the calendar, coupon, QR campaign and voucher sources, groups them by
 * their parent type and adds header titles, then hands the map to the attached view. Each load
 * call subscribes through the shared RequestHandler, which detachView empties with disposeAll.
 * Every non-empty result is passed to the view together with the most recently saved Parcelable,
 * so the view can restore its position. The refresh stream subscribed in init only tells the view
 * that something changed.
 */
package com.ixrara.clubcard.feature.benefit.list

import android.os.Parcelable
import app.base.BasePresenter
import app.calendar.CalendarManager
import app.util.identity
import com.ixrara.clubcard.api.benefit.BenefitCard
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.feature.benefit.data.BenefitTitle
import com.ixrara.clubcard.feature.benefit.voucher.CouponRepository
import com.ixrara.clubcard.feature.benefit.voucher.QrCampaignRepository
import com.ixrara.clubcard.feature.benefit.voucher.VoucherRepository
import com.ixrara.clubcard.util.RequestHandler
import com.ixrara.clubcard.util.benefitRefreshFlowable
import io.reactivex.Flowable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import javax.inject.Inject
import sk.tesco.clubcard.R

class BenefitsPresenter @Inject constructor(
        private val couponsManager: CouponRepository,
        private val vouchersManager: VoucherRepository,
        private val calendarManager: CalendarManager,
        private val qrCampaignManager: QrCampaignRepository,
        private val subManager: RequestHandler)
    : BasePresenter<BenefitsView>() {

    companion object

    /**
     * Set only by savePendingState and never cleared here, so every later non-empty result carries
     * the same saved state.
     */
    private var pendingState: Parcelable? = null

    init {
        subManager.subscribe(benefitRefreshFlowable, Consumer {
            view?.onSubscriptionChanged()
        })
    }

    override fun detachView() {
        super.detachView()
        subManager.disposeAll()
    }

    /**
     * Text items span two grid cells and every other type spans one.
     */
    fun spanSizeFor(x: Int) = if (BenefitType.fromInt(x) == BenefitType.TEXT) 2 else 1

    fun loadCalendarBenefits() {
        subManager.subscribe(calendarManager.observeCoupons()
                .map { it.mapBenefits() }, benefitsConsumer())
    }

    /**
     * Zip pairs the nth emission of each of the three sources, so nothing is shown until all three
     * have emitted once. CouponsCombiner puts QR coupons first, then regular ones, then calendar
     * ones.
     */
    fun loadCouponBenefits() {
        subManager.subscribe(Flowable.zip(couponsManager.coupons,
                calendarManager.observeCoupons(), qrCampaignManager.getExpiredCoupons(), CouponsCombiner)
                .map { it.mapBenefits() }, benefitsConsumer())
    }

    /**
     * Only registers the campaigns and reports the outcome; it does not push benefits to the view.
     */
    fun loadQrCampaign() {
        subManager.subscribeCompletable(qrCampaignManager.saveCampaignsAndRegister(),
                Action { view?.onCampaignSuccess() }, Consumer { view?.onCampaignError() })
    }

    fun loadVoucherBenefits() {
        subManager.subscribe(vouchersManager.observeVouchers()
                .map { it.mapBenefits() }, benefitsConsumer())
    }

    fun savePendingState(state: Parcelable?) {
        pendingState = state
    }

    private fun benefitsConsumer(): Consumer<Map<BenefitType, List<BenefitCard>>> =
            Consumer {
                // A null or empty map, for example when every source list was empty, shows the
                // empty state instead.
                if (!it.isNullOrEmpty()) {
                    view?.showBenefits(it, pendingState)
                } else {
                    view?.showEmptyState()
                }
            }

    /**
     * groupBy keeps its keys in first-appearance order, and that order decides which coupon group
     * gets the shared header.
     */
    private fun List<BenefitCard>.mapBenefits(): Map<BenefitType, List<BenefitCard>> {
        return groupBy { it.itemType.parent }.toMutableMap().also { benefits ->
            var couponHeaderShown = false
            // Only values of existing keys are reassigned while the keys are iterated. This is not
            // a structural change to the map, so the loop stays valid.
            benefits.keys.forEach { type ->
                when (type) {
                    BenefitType.COUPON -> benefits[BenefitType.COUPON]?.toMutableList()?.let { changed ->
                        changed.add(0, BenefitTitle(R.string.coupons_list_header_text))
                        benefits[BenefitType.COUPON] = changed
                    }
                    BenefitType.QR_COUPON -> benefits[BenefitType.QR_COUPON]?.toMutableList()?.let { changed ->
                        changed.add(0, BenefitTitle(R.string.qr_coupon_list_header_text))
                        benefits[BenefitType.QR_COUPON] = changed
                        couponHeaderShown = true
                    }
                    // Calendar coupons share the QR coupon header, added only if no QR coupons got it already
                    BenefitType.CALENDAR_COUPON -> benefits[BenefitType.CALENDAR_COUPON]?.toMutableList()?.let { changed ->
                        if (!couponHeaderShown) {
                            changed.add(0, BenefitTitle(R.string.qr_coupon_list_header_text))
                            benefits[BenefitType.CALENDAR_COUPON] = changed
                        }
                    }
                    else -> Unit
                }.identity()
            }
        }
    }
}
