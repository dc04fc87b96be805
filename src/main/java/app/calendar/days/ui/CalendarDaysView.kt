/*
 * Defines what the calendar days presenter may ask of its screen: reading the campaign id,
 * repainting a day by grid position, opening dialogs, messages and the coupon carousel, logging
 * taps and switching the load state.
 */
package app.calendar.days.ui

import app.base.LoadState
import app.base.ViewContract
import com.ixrara.clubcard.feature.calendar.days.data.CalendarDay
import com.ixrara.clubcard.feature.calendar.days.data.DayState

interface CalendarDaysView : ViewContract {

    val campaignId: Int

    fun showRewardDialog(imageUrl: String?, smartBarcode: String?, isOpened: Boolean)

    fun updateDayImage(state: DayState, position: Int, imageRes: Int)

    fun openCouponBarcode(itemId: String)

    fun showRedemptionError()

    fun logDayClick(item: CalendarDay)

    fun showMessageResource(messageRes: Int)

    fun setContentState(state: LoadState)

    fun showErrorMessage(message: String?)
}
