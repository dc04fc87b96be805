/*
 * Converts each remote coupon to its local form through CalendarCouponLocal.fromRemote, per item
 * in the coupon sync chain.
 */
package app.calendar

import com.ixrara.clubcard.feature.calendar.data.CalendarCouponLocal
import com.ixrara.clubcard.feature.calendar.data.CalendarCouponRemote
import io.reactivex.functions.Function

internal object CouponMapper : Function<CalendarCouponRemote, CalendarCouponLocal>
{
    override fun apply(t: CalendarCouponRemote): CalendarCouponLocal = CalendarCouponLocal.fromRemote(t)
}
