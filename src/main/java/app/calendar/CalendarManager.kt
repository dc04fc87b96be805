package app.calendar

import app.calendar.local.CalendarDao
import com.ixrara.clubcard.api.services.ClubcardApi
import com.ixrara.clubcard.database.AppExecutors
import com.ixrara.clubcard.feature.calendar.data.CalendarCampaignLocal
import com.ixrara.clubcard.feature.calendar.data.CalendarCouponLocal
import com.ixrara.clubcard.feature.calendar.data.CalendarClaimResponse
import com.ixrara.clubcard.feature.calendar.days.data.CalendarDay
import com.ixrara.clubcard.util.LoadingState
import com.ixrara.clubcard.util.LoadingState2
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * This class interface handles aggregating and filtering calendar coupons and commands.
 *
 * It also exposes event notifications used to propagate updates to its observers.
 *
 */
@Singleton
class CalendarManager @Inject constructor(
        private val calendarDao: CalendarDao,
        private val clubcardInterface: ClubcardApi,
        private val subManager: RequestHandler,
        private val appExecutors: AppExecutors
) {

    /**
     * A PublishSubject does not replay, so an observer only receives loading states emitted after
     * it subscribes. syncCampaigns is the only code here that emits on it.
     */
    val stateSubject = PublishSubject.create<LoadingState>()

    /**
     * This event subject fires [CalendarEventType] elements.
     */
    val events = PublishSubject.create<CalendarEventType>()

    /**
     * Set on every coupon list emitted by observeCoupons: true when that list is non-empty.
     */
    private var hasCoupons = false

    /**
     * The DAO write runs on diskExecutor, so this returns before the coupons are stored.
     */
    private fun insertCoupons(coupons: List<CalendarCouponLocal>) {
        appExecutors.diskExecutor.execute { calendarDao.insertCoupons(coupons) }
    }

    private fun updateCoupons(coupons: List<CalendarCouponLocal>) {
        appExecutors.diskExecutor.execute { calendarDao.replaceCoupons(coupons) }
    }

    /**
     * The stored campaign id is used first. If that lookup fails, for example because no campaign
     * is stored, the campaign is fetched from the server, which also stores it. Expired coupons
     * are dropped, and the rest replace the table. An empty server list therefore clears it.
     */
    private fun syncCampaigns() {
        subManager.subscribeSingle(
                getCampaignId()
                        // Go get campaign ID from server.
                        .onErrorResumeNext(Function<Throwable, Single<Int>> { fetchCampaign().map(CampaignIdMapper) })
                        // Go get all coupons for the current Campaign.
                        .flatMap { clubcardInterface.getCalendarBarcodes(it) }
                        .flattenAsObservable(CouponListFlattener)
                        // Convert to locals.
                        .map(CouponMapper)
                        // Filter any expired coupons.
                        .filter(UnclaimedCouponFilter)
                        // Collect
                        .toList(),
                onSuccess = this::updateCoupons,
                transformer = { observable ->
                    observable
                            .doOnSubscribe { stateSubject.onNext(LoadingState(state = LoadingState2.LOADING)) }
                            .doOnSuccess { stateSubject.onNext(LoadingState(state = LoadingState2.OK,  code = it?.size)) }
                            .doOnError   { stateSubject.onNext(LoadingState(state = LoadingState2.ERROR, error = it)) }
                })
    }

    private fun publishEvent(event: CalendarEventType) {
        events.onNext(event)
    }

    /**
     * Return a Single that emits true if any calendar coupons
     * are found on disk.
     */
    fun observeHasCampaignCoupons(): Single<Boolean> = calendarDao.getCoupons().map(HasCouponsMapper)

    /**
     * Claims a reward and publishes a [CalendarEventType.CLAIM] event.
     *
     * @param campaignId The id of the campaign the reward belongs to.
     * @param dayId The id of the reward to claim.
     */
    fun claimReward(campaignId: Int, dayId: Int): Single<CalendarClaimResponse> =
            clubcardInterface.claimCalendarDay(campaignId, dayId)
                            .doOnSuccess {
                                // This is published only after a successful claim, and only
                                // current subscribers see it.
                                publishEvent(CalendarEventType.CLAIM)
                            }

    /**
     * Fetches the running campaign from the API, converts to Local and updates the disk.
     *
     * @return A [CalendarCampaignLocal] object.
     */
    fun fetchCampaign(): Single<CalendarCampaignLocal> =
            clubcardInterface.getCalendarCampaigns()
                    .map(RunningCampaignMapper)
                    .doOnSuccess { calendarDao.replaceCampaign(it) }

    /**
     * FirstCouponMapper throws on an empty result, so a missing EAN fails the Single instead of
     * emitting null.
     */
    fun findCoupon(ean: String): Single<CalendarCouponLocal> =
            calendarDao.getCouponsByBarcode(ean).map(FirstCouponMapper)

    /**
     * Every call starts a new server sync before returning the disk stream.
     */
    fun observeCoupons(): Flowable<List<CalendarCouponLocal>> {
        syncCampaigns() // Go get them coupons!
        return calendarDao.observeCoupons().doOnNext { calendarCoupons ->
            appExecutors.diskExecutor.execute { calendarDao.deleteCoupons(calendarCoupons.filter { it.isExpired }) }
            hasCoupons = calendarCoupons.isNotEmpty()
        }
    }

    fun getCalendarDays(campaignId: Int): Single<List<CalendarDay>> =
            clubcardInterface.getCalendarDays(campaignId)
                .map(CalendarDaysMapper)

    /**
     * This fails when no campaign is stored. syncCampaigns relies on that error to fall back to
     * the server.
     */
    fun getCampaignId(): Single<Int> =
            calendarDao.getCampaigns()
                    .map(FirstCampaignIdMapper)

    fun getCampaign(campaignId: Int): Single<CalendarCampaignLocal> =
            calendarDao.getCampaignById(campaignId)

    /**
     * Clear the [CalendarCouponLocal] table.
     */
    fun clearCoupons() {
        // The clear runs on diskExecutor, so it may finish after this returns.
        appExecutors.diskExecutor.execute { calendarDao.clearAll() }
    }
}
