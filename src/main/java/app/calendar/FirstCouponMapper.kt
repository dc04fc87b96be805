/*
 * Returns the first coupon for a barcode; an empty list throws, failing the findCoupon Single.
 */
package app.calendar

import com.ixrara.clubcard.feature.calendar.data.CalendarCouponLocal
import io.reactivex.functions.Function

internal object FirstCouponMapper : Function<List<CalendarCouponLocal>, CalendarCouponLocal>
{
    override fun apply(t: List<CalendarCouponLocal>) = t.first()
}
