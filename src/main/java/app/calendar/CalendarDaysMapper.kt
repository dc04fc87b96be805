/*
 * Used by CalendarManager.getCalendarDays to turn a calendar-days response into its list of days.
 */
package app.calendar

import com.ixrara.clubcard.feature.calendar.days.data.CalendarDay
import com.ixrara.clubcard.feature.calendar.days.data.CalendarDayResponse
import com.ixrara.clubcard.feature.calendar.days.data.DayState
import io.reactivex.functions.Function

// Set state to opened if claimed.
internal object CalendarDaysMapper : Function<CalendarDayResponse, List<CalendarDay>>
{
    /**
     * Kotlin's apply returns t.days itself, changed in place, so the response object also holds
     * the new states.
     */
    override fun apply(t: CalendarDayResponse): List<CalendarDay> = t.days.apply {
        forEach { if (it.isClaimed) it.state = DayState.OPENED }
    }
}
