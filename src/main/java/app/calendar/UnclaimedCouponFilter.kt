/*
 * Keeps only coupons that are not expired, before the sync stores them.
 */
package app.calendar

import com.ixrara.clubcard.feature.calendar.data.CalendarCouponLocal
import io.reactivex.functions.Predicate

internal object UnclaimedCouponFilter : Predicate<CalendarCouponLocal>
{
    override fun test(t: CalendarCouponLocal) = !t.isExpired
}
