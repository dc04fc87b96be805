/*
 * Room row recording, per cache id, the date its data was downloaded.
 */
package app.cache

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.LocalDate

@Entity(tableName = "cache")
data class CacheTimeEntry(@PrimaryKey val id: Long, val dateOfDownload: LocalDate)
