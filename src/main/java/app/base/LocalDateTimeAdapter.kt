/*
 * Gson adapter that stores LocalDateTime as whole epoch seconds, converting as UTC both ways so no
 * local zone shifts the value.
 */
package app.base

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class LocalDateTimeAdapter : TypeAdapter<LocalDateTime>() {

    override fun read(`in`: JsonReader): LocalDateTime {
        return LocalDateTime.ofEpochSecond(`in`.nextLong(), 0, ZoneOffset.UTC)
    }

    override fun write(out: JsonWriter, time: LocalDateTime?) {
        // A null time writes JSON null, while reading expects a number token.
        out.value(time?.toEpochSecond(ZoneOffset.UTC))
    }

}
