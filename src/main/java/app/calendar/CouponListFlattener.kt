/*
 * Identity function that lets flattenAsObservable emit each remote coupon of a list as its own
 * item.
 */
package app.calendar

import com.ixrara.clubcard.feature.calendar.data.CalendarCouponRemote
import io.reactivex.functions.Function

internal object CouponListFlattener : Function<List<CalendarCouponRemote>, Iterable<CalendarCouponRemote>>
{
    override fun apply(t: List<CalendarCouponRemote>): List<CalendarCouponRemote> = t
}
