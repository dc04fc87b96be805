/*
 * Combines the three lists that the presenter's zip emits together into one list of benefit cards,
 * used for the coupon benefits screen.
 */
package com.ixrara.clubcard.feature.benefit.list

import com.ixrara.clubcard.api.benefit.BenefitCard
import com.ixrara.clubcard.feature.benefit.data.Coupon
import com.ixrara.clubcard.feature.benefit.data.QrCouponLocal
import com.ixrara.clubcard.feature.calendar.data.CalendarCouponLocal
import io.reactivex.functions.Function3

internal object CouponsCombiner : Function3<List<Coupon>, List<CalendarCouponLocal>, List<QrCouponLocal>, List<BenefitCard>> {
    /**
     * Builds a new list on each call in the order QR, regular, calendar, and that order shapes the
     * presenter's headers. If all three inputs are empty, the result is empty and the presenter
     * shows the empty state.
     */
    override fun apply(coupons: List<Coupon>, calendarCoupons: List<CalendarCouponLocal>, qrCoupons: List<QrCouponLocal>): List<BenefitCard> = mutableListOf<BenefitCard>().apply {
        addAll(qrCoupons)
        addAll(coupons)
        addAll(calendarCoupons)
    }
}
