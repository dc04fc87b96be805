/*
 * Checks the shared formatting, date and text helpers against fixed inputs, one rule per
 * assertion.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset

class UtilRulesTest {

    @Test
    fun durationsKeepHoursPastADayAndDropSeconds() {
        // 3725 s is 1 h 2 min 5 s; the 5 s are dropped, giving 01:02.
        assertEquals("01:02", formatDuration(3725))
        // 90000 s is 25 h, so the hours do not wrap at a day.
        assertEquals("25:00", formatDuration(90000))
    }

    @Test
    fun datePatternIsDottedOnlyForAValidDottedDate() {
        assertEquals("dd.MM.yyyy", getDatePattern("24.12.2020"))
        assertEquals("dd-MM-yyyy", getDatePattern("24-12-2020"))
        // Anything other than a valid dotted date, null included, gets the dashed pattern.
        assertEquals("dd-MM-yyyy", getDatePattern(null))
        assertFalse(isValidDate("2020.12.24", "dd.MM.yyyy"))
    }

    @Test
    fun berlinOffsetFollowsDaylightSaving() {
        assertEquals(ZoneOffset.ofHours(2), getZoneOffset(Instant.parse("2021-07-01T10:00:00Z")))
        assertEquals(ZoneOffset.ofHours(1), getZoneOffset(Instant.parse("2021-01-01T10:00:00Z")))
    }

    @Test
    fun textRules() {
        assertTrue('b'.isPrecededBy('a'))
        assertFalse('a'.isPrecededBy('b'))
        assertNull(nullIfEmpty(""))
        assertEquals("x", nullIfEmpty("x"))
        assertFalse(isNotNullOrEmpty("  "))
        // For 15 digits, the first 8 stay, the next 6 become X and the last one stays.
        assertEquals("12345678XXXXXX9", "123456789012389".anonymizeClubcard())
    }
}
