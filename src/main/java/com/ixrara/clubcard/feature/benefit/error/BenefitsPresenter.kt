/*
 * Loads one family of benefits at a time (coupons, vouchers or calendar coupons) and pushes the
 * results to a BenefitsView. Each load method disposes the previous data subscription and clears
 * the previous loading-state subscriptions, then starts two new ones. The data stream is grouped
 * by mapBenefits and handed to a family-specific handler, which rewrites benefitItems and shows or
 * hides the list. The state stream is forwarded to eventSubject and reacts to OK and ERROR states
 * by calling the view or the BenefitListener. benefitItems, localCoupon and dialog are shared
 * between these callbacks and the public methods.
 */
package com.ixrara.clubcard.feature.benefit.error

import app.base.BasePresenter
import app.base.FragmentEventTracker
import app.calendar.CalendarEventType
import app.calendar.CalendarManager
import app.clubcard.cardpager.BenefitListener
import app.util.identity
import app.util.isZero
import app.util.unboxOrZero
import com.ixrara.clubcard.api.RetrofitException
import com.ixrara.clubcard.api.benefit.BenefitCard
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.auth.AuthManager
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.feature.benefit.data.QrRequestItem
import com.ixrara.clubcard.feature.benefit.voucher.CouponRepository
import com.ixrara.clubcard.feature.benefit.voucher.QrCampaignRepository
import com.ixrara.clubcard.feature.benefit.voucher.VoucherRepository
import com.ixrara.clubcard.util.AccountStatus
import com.ixrara.clubcard.util.LoadingState
import com.ixrara.clubcard.util.LoadingState2
import com.ixrara.clubcard.util.RequestHandler
import com.ixrara.clubcard.util.benefitRefreshFlowable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import sk.tesco.clubcard.R

class BenefitsPresenter @Inject constructor(
    private val couponsManager: CouponRepository,
    private val vouchersManager: VoucherRepository,
    private val calendarManager: CalendarManager,
    private val qrCampaignManager: QrCampaignRepository,
    private val authManager: AuthManager,
    private val subManager: RequestHandler,
    fragmentRefreshManager: FragmentEventTracker,
    sharedPrefsServices: SettingsStore
) : BasePresenter<BenefitsView>() {

    /**
     * The QR registration placeholder while it is shown; non-null means syncQrCoupon has put it
     * into benefitItems, and loadCoupons puts it first in every combined list.
     */
    var localCoupon: QrRequestItem? = null
    /**
     * Flat list of the items last delivered by a handler. Every handler replaces it. The OK-state
     * checks read it to detect an empty result, and syncQrCoupon and showCachedBenefits redraw
     * from it.
     */
    var benefitItems: List<BenefitCard> = ArrayList()
    val eventSubject: PublishSubject<LoadingState> = PublishSubject.create()

    /**
     * Returns the same subject as eventSubject, so both names see the same emissions.
     */
    val loadingEvents: PublishSubject<LoadingState>
        get() = eventSubject

    /**
     * Data subscription of the current load; each load method disposes it first, so only one
     * family's data reaches the view.
     */
    private var disposable: Disposable? = null
    /** The loading-state subscriptions of the current load, replaced by the next load. */
    private val stateDisposables = CompositeDisposable()
    /**
     * Error dialog recorded by handleRetrofitError; while it is set, openBenefit shows it instead
     * of opening voucher details.
     */
    private var dialog: BenefitsErrorState? = null
    private val sharedPrefsValue: String = sharedPrefsServices.clubcardBarcodeNumber

    /**
     * These subscriptions are made at construction, before any view is attached, so each callback
     * null-checks view; detachView disposes them through subManager.disposeAll.
     */
    init {
        subManager.subscribe(fragmentRefreshManager.getRefreshBenefitsEvents(), Consumer { view?.loadBenefits() })
        subManager.observe(benefitRefreshFlowable, Consumer { view?.notifyAdapterChanged() })
        subManager.subscribe(calendarManager.events, Consumer {
            when (it) {
                // A calendar claim reloads calendar coupons only if the view is currently showing
                // that family; other calendar events are ignored.
                CalendarEventType.CLAIM -> {
                    if (view?.getBenefitType() == BenefitType.CALENDAR_COUPON) {
                        loadCalendarCoupons()
                    }
                }
                else -> {
                }
            }
        })
    }

    /**
     * Builds a consumer for one family that replaces its section header with the coupons error
     * text when its data stream fails.
     */
    private fun errorHandler(type: BenefitType) = Consumer<Throwable> {
        view?.showSectionHeader(R.string.clubcard_frontpage_coupons_error, benefitType = type)
    }

    private fun calendarBenefitsHandler(): Consumer<Map<BenefitType, List<BenefitCard>>> {
        return Consumer {
            // An empty map means the source list was empty, because mapBenefits only creates keys
            // that have items; in that case the calendar coupon view and the empty state are
            // shown.
            benefitItems = it[BenefitType.CALENDAR_COUPON] ?: emptyList()
            if (it.isNotEmpty()) {
                view?.showBenefits(it)
                view?.showEmptyState(false)
            } else {
                view?.showCalendarCoupons()
                view?.showEmptyState(true)
            }
        }
    }

    private fun couponBenefitsHandler(listener: BenefitListener?): Consumer<Map<BenefitType, List<BenefitCard>>> {
        return Consumer { benefits ->
            benefitItems = emptyList()
            // Flattens the map in key order, which follows first appearance in the combined list.
            // For example, {QR_COUPON:[a], COUPON:[b, c]} gives [a, b, c]. Keys other than the
            // three listed add nothing to benefitItems.
            benefits.keys.forEach { type ->
                benefitItems += when (type) {
                    BenefitType.QR_COUPON -> benefits[BenefitType.QR_COUPON]
                    BenefitType.CALENDAR_COUPON -> benefits[BenefitType.CALENDAR_COUPON]
                    BenefitType.COUPON -> benefits[BenefitType.COUPON]
                    else -> emptyList()
                } ?: emptyList()
            }
            if (benefits.isNotEmpty()) {
                view?.showBenefits(benefits)
                listener?.onBenefitSelected(BenefitType.COUPON)
            } else {
                view?.hideBenefits()
            }
        }
    }

    private fun voucherBenefitsHandler(listener: BenefitListener?): Consumer<Map<BenefitType, List<BenefitCard>>> {
        return Consumer {
            // Only the VOUCHER group is kept in benefitItems, but the whole map is shown.
            benefitItems = it[BenefitType.VOUCHER] ?: emptyList()
            if (it.isNotEmpty()) {
                view?.showBenefits(it)
                listener?.onBenefitSelected(BenefitType.VOUCHER)
            } else {
                view?.hideBenefits()
            }
        }
    }

    // Adds or removes the QR registration placeholder at the top of the list
    private fun syncQrCoupon(listener: BenefitListener?) {
        // Called when the QR campaign state reports a 404. A true flag inserts one placeholder at
        // index 0, and localCoupon stops it being added twice. A false flag removes every
        // QR_COUPON_REQUEST item. The list is redrawn from benefitItems in every case. This
        // subscription is not added to stateDisposables, so a later load does not clear it.
        subManager.subscribe(qrCampaignManager.hasCampaignsNeedingRegistration(), Consumer { qrFlag ->
            if (qrFlag && localCoupon == null) {
                val qrItem = QrRequestItem()
                benefitItems = benefitItems.toMutableList().apply { add(0, qrItem) }
                localCoupon = qrItem
            } else if (!qrFlag && localCoupon != null) {
                localCoupon = null
                benefitItems = benefitItems.toMutableList().apply {
                    removeAll { it.itemType == BenefitType.QR_COUPON_REQUEST }
                }
            }
            showCachedBenefits(listener)
        })
    }

    /**
     * Acts only on RetrofitException. A missing response gives a null status, which falls into the
     * else branch.
     */
    private fun handleRetrofitError(state: LoadingState, listener: BenefitListener?) {
        (state.error as? RetrofitException)?.let {
            val status = it.response?.code()
            when (status) {
                // On 403 the locked-account dialog is recorded only when the message matches
                // AccountStatus.LOCKED, but the listener is dismissed for every 403.
                403 -> {
                    if (AccountStatus.LOCKED.message == it.message) {
                        dialog = BenefitsErrorState(
                            R.string.benefits_locked_account_dialog_title,
                            R.string.benefits_locked_account_dialog_message,
                            R.string.benefits_locked_account_dialog_positive_button,
                            R.string.benefits_locked_account_dialog_negative_button,
                            BenefitAction.CALL_SUPPORT
                        )
                        view?.showSectionHeader(benefitType = BenefitType.VOUCHER)
                    }
                    listener?.onDismiss()
                }
                // On 406 the invalid-card dialog is recorded and also shown at once, unlike the
                // 403 case, which only records it.
                406 -> {
                    dialog = BenefitsErrorState(
                        R.string.benefits_invalid_clubcard_dialog_title,
                        R.string.benefits_invalid_clubcard_dialog_message,
                        R.string.ok,
                        null,
                        BenefitAction.VERIFY_LOGIN_WITHOUT_CLUBCARD
                    )
                    dialog?.let { errorState -> view?.showVoucherError(errorState) }
                    listener?.onDismiss()
                }
                else -> view?.showSectionHeader(benefitType = BenefitType.VOUCHER)
            }.identity()
        }
    }

    /**
     * Groups items by their parent type. LinkedHashMap keeps parents in order of first appearance
     * and items in input order. For example, items with parents A, B, A give {A:[first, third],
     * B:[second]}. An empty input gives an empty map, which the handlers treat as no benefits.
     */
    private fun mapBenefits(benefits: List<BenefitCard>): Map<BenefitType, List<BenefitCard>> {
        val result = LinkedHashMap<BenefitType, MutableList<BenefitCard>>()
        for (item in benefits) {
            val parent = item.itemType.parent
            result.getOrPut(parent) { mutableListOf() }.add(item)
        }
        return result
    }

    /**
     * Redraws from benefitItems without a new fetch.
     */
    private fun showCachedBenefits(listener: BenefitListener?) {
        if (benefitItems.isNotEmpty()) {
            view?.showBenefits(mapBenefits(benefitItems))
            listener?.onBenefitSelected(BenefitType.COUPON)
        } else view?.hideBenefits()
    }

    fun loadClubcardNumber() {
        // Shows the QR campaign description as the QR coupons title.
        subManager.subscribe(qrCampaignManager.getCampaignDescription(), Consumer { view?.showQrCouponsTitle(it) })
    }

    fun loadCoupons(listener: BenefitListener?) {
        disposable?.dispose()
        stateDisposables.clear()
        // combineLatest emits only after all three sources have emitted once, then again on each
        // later emission from any of them. localCoupon is read at each combine, so a placeholder
        // added or dropped later appears on the next emission.
        val getCouponsObservable = Flowable.combineLatest(
            couponsManager.coupons,
            calendarManager.observeCoupons(),
            qrCampaignManager.getExpiredCoupons(),
            Function3 { coupons, calendar, qr ->
                mutableListOf<BenefitCard>().apply {
                    localCoupon?.let { qrCoupon -> add(qrCoupon) }
                    addAll(qr)
                    addAll(coupons)
                    addAll(calendar)
                }
            }).map(Function { mapBenefits(it) })

        disposable = subManager.observe(getCouponsObservable, couponBenefitsHandler(listener), errorHandler(BenefitType.COUPON))
        // An OK state whose code is null or zero, arriving while benefitItems is empty, calls
        // onConfirm; an ERROR state replaces the coupon section header.
        stateDisposables.add(subManager.subscribe(couponsManager.stateSubject, Consumer {
            eventSubject.onNext(it)
            when (it.state) {
                LoadingState2.ERROR -> view?.showSectionHeader(benefitType = BenefitType.COUPON)
                LoadingState2.OK -> {
                    view?.updateShowAllVisibility()
                    if (unboxOrZero(it.code).isZero() && benefitItems.isEmpty()) {
                        listener?.onConfirm()
                    }
                }
                else -> {
                }
            }
        }))

        // Only a 404 from the QR campaign source is handled, by syncing the placeholder; other
        // errors are only forwarded to eventSubject.
        stateDisposables.add(subManager.subscribe(qrCampaignManager.getStateSubject(), Consumer {
            eventSubject.onNext(it)
            when (it.state) {
                LoadingState2.ERROR -> (it.error as? RetrofitException)?.let { error ->
                    if (error.response?.code() == 404) {
                        syncQrCoupon(listener)
                    }
                }
                LoadingState2.OK -> {
                    view?.updateShowAllVisibility()
                    if (unboxOrZero(it.code).isZero() && benefitItems.isEmpty()) {
                        listener?.onConfirm()
                    }
                }
                else -> {
                }
            }
        }))
    }

    fun clearCoupons() {
        // On success the placeholder reference is dropped, but benefitItems is not changed here;
        // the list changes on the next coupon emission or sync.
        subManager.subscribeCompletable(qrCampaignManager.saveCampaignsAndRegister(), Action {
            view?.showClaimSuccessDialog()
            localCoupon = null
        }, Consumer { view?.showClaimFailedDialog() })
    }

    /**
     * Same structure as loadCoupons, but an empty OK result calls onCancel instead of onConfirm,
     * and errors go through handleRetrofitError.
     */
    fun loadVouchers(listener: BenefitListener?) {
        disposable?.dispose()
        stateDisposables.clear()
        val getVouchersObservable = vouchersManager.observeVouchers().map(Function { mapBenefits(it) })

        disposable = subManager.observe(getVouchersObservable, voucherBenefitsHandler(listener), errorHandler(BenefitType.VOUCHER))

        stateDisposables.add(subManager.subscribe(vouchersManager.getStateSubject(), Consumer {
            eventSubject.onNext(it)
            when (it.state) {
                LoadingState2.ERROR -> handleRetrofitError(it, listener)
                LoadingState2.OK -> {
                    view?.updateShowAllVisibility()
                    if (unboxOrZero(it.code).isZero() && benefitItems.isEmpty()) {
                        listener?.onCancel()
                    }
                }
                else -> {
                }
            }
        }))
    }

    override fun detachView() {
        // Disposes everything registered with subManager, including the init subscriptions, before
        // the base class detaches the view.
        subManager.disposeAll()
        super.detachView()
    }

    fun refreshCoupons() {
        couponsManager.refreshCoupons()
    }

    fun refreshVouchers() {
        vouchersManager.refreshVouchers()
    }

    fun onSignInClicked() {
        // The token is cleared before navigating home.
        authManager.clearToken()
        view?.openHome()
    }

    fun openBenefit(type: BenefitType) {
        val currentDialog = dialog
        // A recorded voucher error takes precedence over opening voucher details; other types
        // always open details.
        if (type == BenefitType.VOUCHER && currentDialog != null) {
            view?.showVoucherError(currentDialog)
        } else view?.openBenefitDetailOf(type)
    }

    /**
     * Calendar loading has no ERROR branch on the state stream. An OK state with a null or zero
     * code shows the calendar coupon view whether or not items exist.
     */
    fun loadCalendarCoupons() {
        disposable?.dispose()
        stateDisposables.clear()
        val getCalendarCouponsObservable = calendarManager.observeCoupons().map(Function { mapBenefits(it) })

        disposable = subManager.observe(getCalendarCouponsObservable, calendarBenefitsHandler(), errorHandler(BenefitType.CALENDAR_COUPON))

        stateDisposables.add(subManager.subscribe(calendarManager.stateSubject, Consumer {
            eventSubject.onNext(it)
            when (it.state) {
                LoadingState2.OK -> {
                    view?.updateShowAllVisibility()
                    if (unboxOrZero(it.code).isZero()) {
                        view?.showCalendarCoupons()
                    }
                }
                else -> {
                }
            }
        }))
    }
}
