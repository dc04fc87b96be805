/*
 * Formats and parses dates with both Calendar/SimpleDateFormat and ThreeTen types, and measures
 * the seconds left until a future moment. The Berlin and UTC zones are resolved once into
 * file-level values that the helpers and getters share. Zone offsets come from the zone's rules
 * for the given instant, so they follow daylight saving.
 */
package app.util

import android.app.DatePickerDialog
import android.text.TextUtils
import android.widget.DatePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder

private val berlinZone = ZoneId.of("Europe/Berlin")
private val utcZone = ZoneId.of("UTC")
fun Calendar.formatCalendar(dateFormat: String): String {
    // An empty pattern falls back to "dd/MM/yyyy"; either way the default locale is used.
    val format = if (TextUtils.isEmpty(dateFormat)) SimpleDateFormat("dd/MM/yyyy")
    else SimpleDateFormat(dateFormat)
    return format.format(time)
}

fun LocalDate.formatLocalDate(dateFormat: String = "dd/MM/yyyy"): String {
    return DateTimeFormatterBuilder().appendPattern(dateFormat).toFormatter().let {
        format(it)
    }
}

fun LocalDateTime.formatLocalDateTime(dateFormat : String): String {
    return DateTimeFormatterBuilder().appendPattern(dateFormat).toFormatter().let {
        format(it)
    }
}

fun OffsetDateTime.formatOffsetDateTime(dateFormat : String): String {
    return  DateTimeFormatterBuilder().appendPattern(dateFormat).toFormatter().let {
        format(it)
    }
}

/**
 * Any input that fails the dotted check, including null, gets the dashed pattern.
 */
fun getDatePattern(input: String?): String {
    return if (isValidDate(input, "dd.MM.yyyy")) "dd.MM.yyyy"
    else "dd-MM-yyyy"
}

fun formatDuration(seconds: Long): String {
    // Minutes are what remains after whole hours, and seconds are dropped; for example, 3725 gives
    // 1 hour and 62 - 60 = 2 minutes, so "01:02".
    return String.format("%02d:%02d", TimeUnit.SECONDS.toHours(seconds), TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(seconds)))
}

fun secondsUntil(futureDate: LocalDateTime): Long {
    // The future time is read as Berlin wall-clock time, not device time; the result is negative
    // once it has passed.
    val futureZoned = ZonedDateTime.of(futureDate, berlinZone)
    val nowZoned = ZonedDateTime.now(berlinZone)

    return futureZoned.toEpochSecond() - nowZoned.toEpochSecond()
}

fun secondsUntil(futureDate: OffsetDateTime): Long {
    // Epoch seconds don't depend on the zone, so the zone of now doesn't change the result.
    return futureDate.toEpochSecond() - OffsetDateTime.now().toEpochSecond()
}

fun secondsUntil(futureDate: ZonedDateTime): Long {
    val nowZoned = ZonedDateTime.now(berlinZone)
    return futureDate.toEpochSecond() - nowZoned.toEpochSecond()
}

fun getBerlinZone(): ZoneId = berlinZone

fun getUtcZone(): ZoneId = utcZone


fun getZoneOffset(instant: Instant, zoneId: ZoneId = berlinZone): ZoneOffset {
    return zoneId.rules.getOffset(instant)
}

fun DatePickerDialog.setMinMaxYear(minYear: Int, maxYear: Int) = apply {
    val calendar = Calendar.getInstance()
    // Only the year changes, so each bound keeps today's month, day and time; opened on 5 March
    // with 1900 and 2005, the range is 5 March 1900 to 5 March 2005.
    calendar.set(Calendar.YEAR, minYear)
    datePicker.minDate = calendar.timeInMillis
    calendar.set(Calendar.YEAR, maxYear)
    datePicker.maxDate = calendar.timeInMillis
}

fun String.toDate(format: String): Calendar {
    val cal = Calendar.getInstance()
    // English locale keeps month names parseable on any device; unparseable text throws
    // ParseException.
    cal.time = SimpleDateFormat(format, Locale.ENGLISH).parse(this)
    return cal
}

fun LocalDateTime.toEpochMillis(offset: ZoneOffset): Long {
    // Any fraction of a second is dropped.
    return this.toEpochSecond(offset) * 1000
}

fun DatePicker.toLocalDate(): LocalDate {
    // DatePicker months are zero-based but LocalDate expects 1 to 12, so picker month 0 becomes
    // January.
    return LocalDate.of(this.year, this.month + 1, this.dayOfMonth)
}

fun String.toOffsetDateTime() = OffsetDateTime.parse(this, DateTimeFormatter.ISO_DATE_TIME)

val serverDateTimeFormatter by lazy { DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss") }

val serverDateTimeFormatterAlt by lazy { DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss") }
