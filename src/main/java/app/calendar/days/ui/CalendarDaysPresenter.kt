/*
 * Loads a campaign's calendar days, keeps the latest list in memory, and turns a tap on a grid
 * position into a claim, a coupon lookup, a dialog or a message. A day with a barcode is first
 * looked up as a coupon, and the presenter falls back to the day's state only if that lookup
 * fails. A claim updates the cached day in place and repaints its image, while each load repaints
 * every day and publishes its progress on stateEvents. A CLAIM event from the calendar manager
 * triggers a full reload.
 */
package app.calendar.days.ui

import app.base.BasePresenter
import app.base.DrawableResolver
import app.base.LoadState
import app.calendar.CalendarManager
import app.calendar.CalendarEventType
import com.ixrara.clubcard.feature.calendar.days.data.CalendarDay
import com.ixrara.clubcard.feature.calendar.days.data.DayState
import com.ixrara.clubcard.util.LoadingState
import com.ixrara.clubcard.util.LoadingState2
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import sk.tesco.clubcard.R

class CalendarDaysPresenter @Inject constructor(
    private val subManager: RequestHandler,
    private val calendarManager: CalendarManager,
    private val resourceProvider: DrawableResolver
) : BasePresenter<CalendarDaysView>() {

    val stateEvents: PublishSubject<LoadingState> = PublishSubject.create()

    /**
     * Null until the first successful load. It decides whether loadDays shows the full loading and
     * error states and whether taps do anything.
     */
    private var days: List<CalendarDay>? = null

    fun observeState(): PublishSubject<LoadingState> {
        return stateEvents
    }

    override fun detachView() {
        super.detachView()
        subManager.disposeAll()
    }

    init {
        subManager.subscribe(calendarManager.events, onNext = { event ->
            when (event) {
                CalendarEventType.CLAIM -> {
                    // The campaign id is read from the view when the event arrives, so with no
                    // view attached the reload uses -1.
                    loadDays(view?.campaignId ?: -1)
                }
                else -> Unit
            }
        })
    }

    fun onDayClick(position: Int, campaignId: Int) {
        // Matches on CalendarDay.position, not the list index. Before the first load, or for a
        // position that no day has, the tap is ignored and not logged.
        days
            ?.firstOrNull { it.position == position }
            ?.let { day ->
                onDayClicked(day, campaignId)
                view?.logDayClick(day)
            }
    }

    private fun openDay(day: CalendarDay, campaignId: Int) {
        // On success the cached day is marked OPENED in place and its image is redrawn. Its
        // barcode is left as it was, so later taps follow whatever that field holds.
        subManager.execute(calendarManager.claimReward(campaignId, day.position), { coupon ->
            val smartBarcode = coupon.smartBarcode
            day.state = DayState.OPENED

            view?.showRewardDialog(day.reward?.imageUri, smartBarcode, isOpened = true)
            view?.updateDayImage(day.state, day.position, getDayImageName(day))
        }, { error ->
            view?.showRedemptionError()
        })
    }

    private fun handleDayState(day: CalendarDay, campaignId: Int) {
        when (day.state) {
            DayState.CLOSED -> {
                view?.showRewardDialog(day.reward?.imageUri, null, isOpened = false)
            }
            DayState.OPENABLE -> {
                // Claims only when there is no barcode. An OPENABLE day that reaches here from a
                // failed coupon lookup does nothing.
                if (day.barcode == null) {
                    openDay(day, campaignId)
                }
            }
            DayState.NEXT -> {
                view?.showMessageResource(R.string.calendar_day_message_future)
            }
            DayState.OPENED -> {
                // An OPENED day reaches here with a barcode only after findCoupon has failed. When
                // it has no barcode and is not expired, the tap does nothing.
                if (day.isExpired) {
                    view?.showRewardDialog(day.reward?.imageUri, null, isOpened = false)
                } else {
                    day.barcode
                        ?.smartBarcode
                        ?.let { view?.openCouponBarcode(it) }
                }
            }
        }
    }

    private fun redeemCoupon(day: CalendarDay, campaignId: Int) {
        // A day without a barcode does nothing here, although onDayClicked only calls this when a
        // barcode is present.
        day.barcode
            ?.let { barcode ->
                subManager.execute(calendarManager.findCoupon(barcode.smartBarcode), { coupon ->
                    view?.openCouponBarcode(coupon.id)
                }, { error ->
                    handleDayState(day, campaignId)
                })
            }
    }

    private fun getDayImageName(day: CalendarDay): Int {
        return when (day.state) {
            DayState.CLOSED -> {
                // Drawable names are 1-based, e.g. position 0 gives "..._inactive_1". CLOSED and
                // NEXT share the inactive image.
                resourceProvider.getDrawableId("ic_easter_calendar_inactive_${day.position + 1}")
            }
            DayState.OPENABLE -> {
                resourceProvider.getDrawableId("ic_easter_calendar_active_${day.position + 1}")
            }
            DayState.NEXT -> {
                resourceProvider.getDrawableId("ic_easter_calendar_inactive_${day.position + 1}")
            }
            DayState.OPENED -> {
                // For example, an opened day at position 2 resolves "ic_easter_calendar_opened_3".
                resourceProvider.getDrawableId("ic_easter_calendar_opened_${day.position + 1}")
            }
        }
    }

    private fun onDayClicked(day: CalendarDay, campaignId: Int) {
        if (day.barcode != null) {
            redeemCoupon(day, campaignId)
        } else {
            handleDayState(day, campaignId)
        }
    }

    fun loadDays(campaignId: Int) {
        subManager.execute(calendarManager.getCalendarDays(campaignId), { days ->
            this@CalendarDaysPresenter.days = days

            days.forEach { day ->
                view?.updateDayImage(day.state, day.position, getDayImageName(day))
            }
        }, { error ->
            error.printStackTrace()
            view?.showErrorMessage(error.message)
        }, {
            // Here days is the cached field, so only the first load replaces the grid with the
            // progress view. A reload keeps the old grid on screen, and a failed reload keeps it
            // there instead of showing ERROR. stateEvents receives an event on every load,
            // whatever its outcome.
            it.doOnSubscribe {
                if (days == null) {
                    view?.setContentState(LoadState.LOADING)
                }

                stateEvents.onNext(LoadingState(LoadingState2.LOADING))
            }
                .doOnSuccess {
                    view?.setContentState(LoadState.CONTENT)
                    stateEvents.onNext(LoadingState(LoadingState2.OK, code = 1))
                }
                .doOnError { e ->
                    if (days == null) {
                        view?.setContentState(LoadState.ERROR)
                    }

                    stateEvents.onNext(LoadingState(LoadingState2.ERROR, error = e))
                }
        })
    }
}
