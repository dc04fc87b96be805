/*
 * Round-trips values through the database type converters and checks how each marks missing input.
 * A zoned time keeps its zone, and a null date becomes -1. An empty or null string list reads back
 * empty, and a null or unknown discount id reads back UNDEFINED.
 */
package com.ixrara.clubcard.database

import com.ixrara.clubcard.api.discount.DiscountType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class ClubcardTypeConvertersTest {

    private val converters = ClubcardTypeConverters()

    @Test
    fun datesKeepTheirZoneAndNullDaysAreMarked() {
        // ZonedDateTime.equals compares the zone as well as the instant, so the stored string must
        // carry the region id, not only the offset.
        val time = ZonedDateTime.of(2021, 3, 28, 1, 30, 0, 0, ZoneId.of("Europe/Bratislava"))
        assertEquals(time, converters.stringToZonedDateTime(converters.zonedDateTimeToString(time)))
        assertEquals(-1L, converters.localDateToEpochDay(null))
        assertNull(converters.stringToZonedDateTime(null))
    }

    @Test
    fun emptyStringListsReadBackEmpty() {
        // An empty list is stored as null and null reads back as an empty list, so both cases end
        // up empty.
        assertNull(converters.stringListToJson(emptyList()))
        assertTrue(converters.jsonToStringList(converters.stringListToJson(null)).isEmpty())
        assertEquals(listOf("a", "b"), converters.jsonToStringList(converters.stringListToJson(listOf("a", "b"))))
    }

    @Test
    fun unknownDiscountIdsReadBackUndefined() {
        assertEquals(DiscountType.CLUBCARD, converters.intToApiType(converters.apiTypeToId(DiscountType.CLUBCARD)))
        assertEquals(DiscountType.UNDEFINED, converters.intToApiType(converters.apiTypeToId(null)))
        assertEquals(DiscountType.UNDEFINED, converters.intToApiType(42))
    }
}
