/*
 * Checks BenefitValidity's valid-till parsing, the close and far texts and colours for vouchers
 * and coupons, and the rounding in toTimeLeft, against the app's resources under Robolectric. The
 * voucher and coupon cases set rowId or databaseId to moments relative to the current clock, and
 * the expected remaining times follow from those offsets.
 */
package app.base

import androidx.core.content.ContextCompat
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.feature.benefit.data.Coupon
import com.ixrara.clubcard.feature.benefit.data.Voucher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sk.tesco.clubcard.R
import java.util.Calendar

/** The validity rules of benefits: the valid-till moment and the texts and colours shown for it. */
@RunWith(RobolectricTestRunner::class)
class BenefitValidityRulesTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Builds epoch milliseconds in the default time zone from a one-based month (3 becomes
     * Calendar index 2); clear() zeroes every field not set afterwards.
     */
    private fun at(year: Int, month: Int, day: Int, h: Int, m: Int, s: Int, ms: Int) =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day, h, m, s); set(Calendar.MILLISECOND, ms) }.timeInMillis

    @Test
    fun vouchersAndCouponsStayValidThroughTheirLastDayOtherTypesExpireAtTheirInstant() {
        // The last millisecond of the given day, expected for a voucher or coupon whose date
        // carries a midnight time.
        val lastDayEnd = at(2026, 3, 10, 23, 59, 59, 999)
        assertEquals(lastDayEnd, BenefitValidity.getValidTillDate("2026-03-10T00:00:00", BenefitType.VOUCHER).time)
        assertEquals(lastDayEnd, BenefitValidity.getValidTillDate("2026-03-10T00:00:00", BenefitType.COUPON).time)
        // A calendar coupon keeps the exact time given, here written with a space instead of the
        // T.
        assertEquals(at(2026, 3, 10, 14, 30, 0, 0),
            BenefitValidity.getValidTillDate("2026-03-10 14:30:00", BenefitType.CALENDAR_COUPON).time)
        // no date and an unreadable date both give "now"
        val now = System.currentTimeMillis()
        // Five seconds of slack, because the fallback "now" is read from the clock during the
        // call.
        assertTrue(Math.abs(BenefitValidity.getValidTillDate(null, BenefitType.COUPON).time - now) < 5000)
        assertTrue(Math.abs(BenefitValidity.getValidTillDate("10.03.2026", BenefitType.CALENDAR_COUPON).time - now) < 5000)
    }

    @Test
    fun voucherCloseToExpiryShowsTimeLeftInWarningColoursFarOneShowsItsDate() {
        // 90 min 30 s ahead; the expected text drops the 30 s, and the few milliseconds that pass
        // before the call never take away a full minute.
        val close = Voucher(expirationDateText = "x").apply { rowId = System.currentTimeMillis() + (90 * 60 + 30) * 1000L }
        val closeData = BenefitValidity.buildVoucherValidity(context, close)!!
        assertEquals("1 h 30 min left", closeData.texts.timeLeftFormattedText)
        assertEquals(ContextCompat.getColor(context, R.color.benefit_validity_close_background), closeData.backgroundColor)
        assertEquals(ContextCompat.getColor(context, R.color.voucher_validity_close_foreground), closeData.foregroundColor)

        // Far from expiry, the voucher shows its expirationDateText instead of time left.
        val far = Voucher(expirationDateText = "01.01.2030").apply { rowId = at(2030, 1, 1, 12, 0, 0, 0) }
        val farData = BenefitValidity.buildVoucherValidity(context, far)!!
        assertNull(farData.texts.timeLeftFormattedText)
        assertEquals("Valid until 01.01.2030", farData.texts.validUntilFormattedText)
        assertEquals(ContextCompat.getColor(context, R.color.voucher_validity_far_background), farData.backgroundColor)
        assertEquals(ContextCompat.getColor(context, R.color.voucher_validity_far_foreground), farData.foregroundColor)

        // without its valid-till time a voucher gets no validity
        assertNull(BenefitValidity.buildVoucherValidity(context, Voucher()))
    }

    @Test
    fun couponWithinTwoDaysIsCloseAndPastTwoDaysIsFar() {
        val twoDays = 2 * 24 * 3600 * 1000L
        // 90 s short of two days is 47 h 58 min 30 s, shown as 47 h 58 min.
        val close = Coupon(validTill = "2026-01-01T00:00:00").apply { databaseId = System.currentTimeMillis() + twoDays - 90_000 }
        val closeData = BenefitValidity.buildCouponValidity(context, close)!!
        assertEquals("47 h 58 min left", closeData.texts.timeLeftFormattedText)
        assertEquals(ContextCompat.getColor(context, R.color.benefit_validity_close_background), closeData.backgroundColor)

        // Two minutes past the two-day mark, so the coupon counts as far and shows no time left.
        val far = Coupon(validTill = "2026-01-01T00:00:00").apply { databaseId = System.currentTimeMillis() + twoDays + 120_000 }
        val farData = BenefitValidity.buildCouponValidity(context, far)!!
        assertNull(farData.texts.timeLeftFormattedText)
        assertEquals(ContextCompat.getColor(context, R.color.coupon_validity_far_background), farData.backgroundColor)
        assertEquals(ContextCompat.getColor(context, R.color.benefit_validity_foreground), farData.foregroundColor)
    }

    @Test
    fun timeLeftDropsLeftoverSeconds() {
        // 9059 s is 2 h 30 min 59 s, and the 59 s are dropped; 49 h stays 49 hours instead of
        // turning into days.
        assertEquals(TimeLeft(2, 30), toTimeLeft(9059))
        assertEquals(TimeLeft(49, 0), toTimeLeft(49 * 3600L))
    }
}
