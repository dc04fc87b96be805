/*
 * Room row storing a time value for each item id in screenTimeLog.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "screenTimeLog")
data class ScreenTimeLog(
    @PrimaryKey val itemId: Int,
    val timeSpend: Long
)
