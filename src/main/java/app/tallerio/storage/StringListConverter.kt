/*
 * Room stores List<String> columns as JSON text and reads them back with one shared Gson instance.
 */
package app.tallerio.storage

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object StringListConverter {
    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun fromJsonList(jsonString : String): List<String> {
        // The TypeToken subclass keeps the generic List<String> type, which a plain class
        // reference would lose.
        val type = object: TypeToken<List<String>>(){}.type
        return gson.fromJson(jsonString, type)
    }
    @TypeConverter
    @JvmStatic
    fun toJsonList(list: List<String>?): String {
        // A null list is stored as an empty JSON array, so it reads back as an empty list.
        list?.let {
            return gson.toJson(list)
        }
        return gson.toJson(emptyList<String>())
    }
}
