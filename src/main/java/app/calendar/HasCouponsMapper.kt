/*
 * Maps the stored coupon list to true when it holds at least one coupon.
 */
package app.calendar

import com.ixrara.clubcard.feature.calendar.data.CalendarCouponLocal
import io.reactivex.functions.Function

internal object HasCouponsMapper : Function<List<CalendarCouponLocal>, Boolean>
{
    override fun apply(t: List<CalendarCouponLocal>) = t.isNotEmpty()
}
