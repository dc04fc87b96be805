/*
 * Room table row holding a millisecond timestamp that isRecent compares with the current time.
 */
package com.ixrara.clubcard.feature.registration.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "registrationDataValidity")
data class RegistrationDataValidity(
    @PrimaryKey var id: Int = 2,
    var timestamp: Long
) {
    companion object

    // Data stays valid for 24 hours.
    fun isRecent(): Boolean {
        // The window is 86,400,000 ms, and a timestamp exactly on its edge still counts as recent.
        return timestamp >= System.currentTimeMillis() - 24 * 60 * 60 * 1000
    }
}
