/*
 * Turns benefit expiry moments into display data. Each build function takes an expiry instant,
 * either parsed from text through getValidTillDate or read as epoch milliseconds from a numeric
 * field. It converts that instant to a LocalDateTime at the instant's zone offset and asks
 * secondsUntil how far away it is. It then picks colors and a date text, and adds an
 * hours-and-minutes text when under two days remain. applyValidityToView writes one
 * BenefitValidityData into a binding, and the BenefitValidity object forwards to these top-level
 * functions.
 */
package app.base

import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ui.binding.BenefitValidityBinding
import app.util.formatLocalDateTime
import app.util.getAppRegion
import app.util.getDatePattern
import app.util.getZoneOffset
import app.util.isRegionSupported
import app.util.secondsUntil
import com.ixrara.clubcard.application.Application
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.feature.benefit.data.Coupon
import com.ixrara.clubcard.feature.benefit.data.QrCouponLocal
import com.ixrara.clubcard.feature.benefit.data.Voucher
import com.ixrara.clubcard.feature.calendar.data.CalendarCouponLocal
import com.ixrara.clubcard.util.Flavour
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import sk.tesco.clubcard.R

/**
 * Splits a second count into whole hours and leftover whole minutes, dropping the leftover
 * seconds: 9000 s gives 2 hours, then 9000 − 7200 = 1800 s gives 30 minutes.
 */
fun toTimeLeft(seconds: Long): TimeLeft {
    val hours = TimeUnit.SECONDS.toHours(seconds)
    val minutes = TimeUnit.SECONDS.toMinutes(seconds - TimeUnit.HOURS.toSeconds(hours))
    val secondsRemaining = TimeUnit.MINUTES.toSeconds(minutes)
    return TimeLeft(hours, minutes)
}


/**
 * Recomputed on every read: 89% of the default display's pixel width, truncated, so a 1080-pixel
 * screen gives 961.
 */
val dialogWidth: Int
    get() {
        val wm = Application.instance
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val dm = DisplayMetrics()
        display.getMetrics(dm)
        val width = dm.widthPixels
        return (width * 0.89).toInt()
    }


/**
 * The `when` has no else branch, so adding a Flavour value breaks compilation until a code is added
 * here.
 */
fun getCurrentFlavourCode(): String {
    return when (getAppRegion()) {
        Flavour.CZ -> "420"
        Flavour.SK -> "421"
        Flavour.HU -> "36"
    }
}


/**
 * Read afresh on each access: regions where isRegionSupported is true get VOUCHER_MOBILE, the rest
 * get VOUCHER.
 */
val type: BenefitType
    get() = if (isRegionSupported()) BenefitType.VOUCHER_MOBILE else BenefitType.VOUCHER


/**
 * All three regions take the same branch, so only the benefit type picks the pattern: calendar and
 * QR coupons have their own resource patterns, every other type uses format_date. Parsing uses the
 * device's default locale, and a ParseException or a null result yields the current moment instead
 * of failing.
 */
fun parseValidityDate(dateString: String, type: BenefitType): Date {
    return try {
        when (getAppRegion()) {
            Flavour.HU, Flavour.SK, Flavour.CZ -> when (type) {
                BenefitType.CALENDAR_COUPON -> SimpleDateFormat(
                        Application.instance.getString(R.string.format_calendar_validity_date),
                        Locale.getDefault()
                ).parse(dateString) ?: Calendar.getInstance().time
                BenefitType.QR_COUPON -> SimpleDateFormat(
                        Application.instance.getString(R.string.format_qr_coupon_validity_date),
                        Locale.getDefault()
                ).parse(dateString) ?: Calendar.getInstance().time
                else -> SimpleDateFormat(
                        Application.instance.getString(R.string.format_date),
                        Locale.getDefault()
                ).parse(dateString) ?: Calendar.getInstance().time
            }
        }
    } catch (e: ParseException) {
        e.printStackTrace()
        Calendar.getInstance().time
    }
}


/**
 * A null dateString returns the current moment; calendar, QR and other types keep the parsed
 * instant unchanged.
 */
fun getValidTillDate(dateString: String?, type: BenefitType): Date {
    val expiryCalendar = Calendar.getInstance()
    if (dateString != null) {
        when (type) {
            BenefitType.COUPON,
            BenefitType.VOUCHER,
            BenefitType.VOUCHER_CHOOSE,
            BenefitType.VOUCHER_MOBILE -> {
                // valid through the whole last day
                expiryCalendar.time = parseValidityDate(dateString, type)
                // Adding one day and taking off one millisecond turns a parsed 00:00:00.000 into
                // 23:59:59.999 of that day; when parsing falls back to now, these types end up
                // about one day from now.
                expiryCalendar.add(Calendar.DAY_OF_MONTH, 1)
                expiryCalendar.add(Calendar.MILLISECOND, -1)
            }
            else -> expiryCalendar.time = parseValidityDate(dateString, type)
        }
    }
    return expiryCalendar.time
}

/**
 * Returns data for every input; a null expireAt reaches getValidTillDate as null and so counts
 * from the current moment.
 */
fun buildCalendarValidity(
        context: Context,
        data: CalendarCouponLocal
): BenefitValidityData? {
    val validTillMillis = getValidTillDate(
        data.expireAt,
        BenefitType.CALENDAR_COUPON
    ).time
    // Only whole seconds are kept, so 23:59:59.999 is shown and counted as 23:59:59.
    val validTill = LocalDateTime.ofEpochSecond(
        validTillMillis / 1000,
        0,
        getZoneOffset(Instant.ofEpochMilli(validTillMillis))
    )
    val secondsLeft = secondsUntil(validTill)
    val validUntilColor = ContextCompat.getColor(context,
        R.color.benefit_validity_foreground
    )

    // Calendar coupons use the fixed dd.MM.yyyy pattern, while coupons and vouchers take theirs
    // from getDatePattern.
    val texts = BenefitValidityTexts(
            validUntilFormattedText = context.getString(
                    R.string.benefit_item_validity_format,
                    validTill.formatLocalDateTime("dd.MM.yyyy")
            )
    )

    val backgroundColor: Int
    // Below 172800 seconds the close background is used and a time-left text is set, where hours
    // can exceed 24: 90000 s gives 25 h 0 min. Otherwise only the far background is chosen and
    // timeLeftFormattedText is not assigned.
    if (secondsLeft < TWO_DAYS) {
        backgroundColor = ContextCompat.getColor(context,
            R.color.benefit_validity_close_background
        )
        val timeLeft = toTimeLeft(secondsLeft)
        texts.timeLeftFormattedText = context.getString(
                R.string.format_benefit_time_left_hours_minutes,
                timeLeft.hours, timeLeft.minutes
        )
    } else {
        backgroundColor = ContextCompat.getColor(context,
            R.color.coupon_validity_far_background
        )
    }

    return BenefitValidityData(backgroundColor, validUntilColor, texts)
}

/**
 * Returns null when databaseId is null; otherwise databaseId, converted with toLong, is taken as
 * the expiry in epoch milliseconds, and the same two-day rule as the calendar builder applies.
 */
fun buildCouponValidity(
        context: Context,
        data: Coupon
): BenefitValidityData? {
    var validityData: BenefitValidityData? = null

    data.databaseId?.let {
        val validTillMillis = it.toLong()
        val validTill = LocalDateTime.ofEpochSecond(
            validTillMillis / 1000,
            0,
            getZoneOffset(Instant.ofEpochMilli(validTillMillis))
        )
        val secondsLeft = secondsUntil(validTill)

        val validUntilColor = ContextCompat.getColor(context,
            R.color.benefit_validity_foreground
        )
        val texts = BenefitValidityTexts(
                validUntilFormattedText = context.getString(
                        R.string.benefit_item_validity_format,
                        validTill.formatLocalDateTime(getDatePattern(data.validTill))
                )
        )
        val backgroundColor: Int
        if (secondsLeft < TWO_DAYS) {
            backgroundColor = ContextCompat.getColor(context,
                R.color.benefit_validity_close_background
            )

            val timeLeft = toTimeLeft(secondsLeft)
            texts.timeLeftFormattedText = context.getString(
                    R.string.format_benefit_time_left_hours_minutes,
                    timeLeft.hours,
                    timeLeft.minutes
            )
        } else {
            backgroundColor = ContextCompat.getColor(context,
                R.color.coupon_validity_far_background
            )
        }
        validityData = BenefitValidityData(backgroundColor, validUntilColor, texts)
    }

    return validityData
}

/**
 * expireAt is written as ISO zoned text and then parsed with the QR pattern from resources; a null
 * expireAt passes null, so the expiry becomes the current moment. This builder returns data for
 * every input.
 */
fun buildQrCouponValidity(
        context: Context,
        data: QrCouponLocal
): BenefitValidityData {
    val validTillMillis = getValidTillDate(
        data.expireAt?.format(DateTimeFormatter.ISO_ZONED_DATE_TIME),
        BenefitType.QR_COUPON
    ).time
    val validTill = LocalDateTime.ofEpochSecond(
        validTillMillis / 1000,
        0,
        getZoneOffset(Instant.ofEpochMilli(validTillMillis))
    )
    val secondsLeft = secondsUntil(validTill)

    val validUntilColor = ContextCompat.getColor(context,
        R.color.benefit_validity_foreground
    )
    val texts = BenefitValidityTexts(
            validUntilFormattedText = context.getString(
                    R.string.benefit_item_validity_format,
                    validTill.formatLocalDateTime("dd.MM.yyyy")
            )
    )
    val backgroundColor: Int
    if (secondsLeft < TWO_DAYS) {
        backgroundColor = ContextCompat.getColor(context,
            R.color.benefit_validity_close_background
        )

        val timeLeft = toTimeLeft(secondsLeft)
        texts.timeLeftFormattedText = context.getString(
                R.string.format_benefit_time_left_hours_minutes,
                timeLeft.hours,
                timeLeft.minutes
        )
    } else {
        backgroundColor = ContextCompat.getColor(context,
            R.color.coupon_validity_far_background
        )
    }

    return BenefitValidityData(backgroundColor, validUntilColor, texts)
}

fun buildVoucherValidity(
        context: Context,
        data: Voucher
): BenefitValidityData? {
    var validityData: BenefitValidityData? = null

    data.rowId?.let {
        val validTillMillis = it.toLong()
        val validTill = LocalDateTime.ofEpochSecond(
            validTillMillis / 1000,
            0,
            getZoneOffset(Instant.ofEpochMilli(validTillMillis))
        )
        val secondsLeft = secondsUntil(validTill)
        val texts = BenefitValidityTexts(
                validUntilFormattedText = context.getString(
                        R.string.benefit_item_validity_format,
                        validTill.formatLocalDateTime(getDatePattern(data.expirationDateText))
                )
        )

        val backgroundColor: Int
        val validUntilColor: Int
        // Same null rule and millisecond reading as the coupon builder, but from rowId; vouchers
        // also switch the text color between voucher-specific close and far colors, where the
        // other builders keep benefit_validity_foreground.
        if (secondsLeft < TWO_DAYS) {
            backgroundColor = ContextCompat.getColor(context,
                R.color.benefit_validity_close_background
            )
            validUntilColor = ContextCompat.getColor(context,
                R.color.voucher_validity_close_foreground
            )

            val timeLeft = toTimeLeft(secondsLeft)
            texts.timeLeftFormattedText = context.getString(
                    R.string.format_benefit_time_left_hours_minutes,
                    timeLeft.hours, timeLeft.minutes
            )
        } else {
            backgroundColor = ContextCompat.getColor(context,
                R.color.voucher_validity_far_background
            )
            validUntilColor = ContextCompat.getColor(context,
                R.color.voucher_validity_far_foreground
            )
        }
        validityData = BenefitValidityData(backgroundColor, validUntilColor, texts)
    }

    return validityData
}

/**
 * A null validity leaves the view untouched. The text view's layout params must be
 * LinearLayout.LayoutParams, or the cast throws.
 */
fun applyValidityToView(
        context: Context,
        validity: BenefitValidityData?,
        binding: BenefitValidityBinding
) {
    validity?.let {
        val validityView = binding.textBenefitValidity

        val validityParams = validityView.layoutParams as LinearLayout.LayoutParams
        validityParams.gravity = Gravity.CENTER

        val validityText = it.texts.timeLeftFormattedText
                ?: it.texts.validUntilFormattedText

        // A time-left text wins over the date text and brings a clock icon; otherwise the start
        // drawable is set to null, so a reused view drops an earlier clock.
        val icon = if (it.texts.timeLeftFormattedText != null)
            ContextCompat.getDrawable(context, R.drawable.ic_clock)
        else null
        validityView.text = validityText
        validityView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        validityView.compoundDrawablePadding = context.resources.getDimensionPixelOffset(R.dimen.space_between_elements)

        validityView.setTextColor(it.foregroundColor)
        binding.container.setBackgroundColor(it.backgroundColor)
    }
}

// two days in seconds
private const val TWO_DAYS = 2 * 24 * 60 * 60L

/**
 * The object form callers use (BenefitValidity.buildCouponValidity(...) and so on); each member
 * hands over to the top-level declaration of the same name in this file.
 */
object BenefitValidity {
    /**
     * Reads the top-level type property, so the voucher type is recomputed from the region on
     * every access.
     */
    val voucherType: BenefitType get() = type

    fun getDialogWidth(): Int = dialogWidth

    fun getValidTillDate(dateString: String?, type: BenefitType): Date =
        app.base.getValidTillDate(dateString, type)

    fun buildCouponValidity(context: Context, data: Coupon) = app.base.buildCouponValidity(context, data)

    fun buildQrCouponValidity(context: Context, data: QrCouponLocal) = app.base.buildQrCouponValidity(context, data)

    fun buildVoucherValidity(context: Context, data: Voucher) = app.base.buildVoucherValidity(context, data)

    fun applyValidityToView(context: Context, validity: BenefitValidityData?, binding: BenefitValidityBinding) =
        app.base.applyValidityToView(context, validity, binding)
}
