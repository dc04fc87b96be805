/*
 * Gson adapter that stores ZonedDateTime as whole epoch seconds; reading places the instant in
 * zoneId, which defaults to the zone from getBerlinZone.
 */
package app.base

import app.util.getBerlinZone
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class ZonedDateTimeAdapter(private val zoneId: ZoneId = getBerlinZone()) :
    TypeAdapter<ZonedDateTime>() {
    override fun read(`in`: JsonReader): ZonedDateTime {
        return ZonedDateTime.ofInstant(Instant.ofEpochSecond(`in`.nextLong()), zoneId)
    }

    override fun write(out: JsonWriter, time: ZonedDateTime?) {
        // Only the instant is written, so a value read back is always in zoneId whatever zone it
        // was written in; a null time writes JSON null.
        out.value(time?.toEpochSecond())
    }
}
