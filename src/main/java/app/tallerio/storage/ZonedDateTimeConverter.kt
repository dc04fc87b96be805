/*
 * Room stores ZonedDateTime values as epoch seconds, and null passes through in both directions.
 * Reading a value back always attaches the zone from getBerlinZone, so the instant is kept but the
 * original zone is not. toEpochSecond drops any fraction of a second.
 */
package app.tallerio.storage

import androidx.room.TypeConverter
import app.util.getBerlinZone
import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime

class ZonedDateTimeConverter {

    companion object EpochSecondsConverter {
        @TypeConverter
        @JvmStatic
        fun toZonedDateTime(seconds: Long?): ZonedDateTime? =
                seconds?.let { ZonedDateTime.ofInstant(Instant.ofEpochSecond(it), getBerlinZone()) }

        @TypeConverter
        @JvmStatic
        fun toEpochSeconds(time: ZonedDateTime?): Long? =
                time?.toEpochSecond()

    }
}
