/*
 * Room DAO for the stored profile and local preferences. replaceProfile runs deleteProfile then
 * insertProfile in one transaction, so no reader sees the profile table empty between the two
 * steps. insertPreferences and getPreferences write and read the preferences table independently
 * of the profile.
 */
package com.ixrara.clubcard.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixrara.clubcard.feature.personal.preferences.PreferencesLocal
import com.ixrara.clubcard.feature.personal.preferences.PreferencesRemote
import com.ixrara.clubcard.feature.personal.preferences.Profile
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
abstract class PersonalDetailsDao {

    @Transaction
    open fun replaceProfile(profile: Profile) {
        deleteProfile()
        insertProfile(profile)
    }

    /**
     * Reads one row by a fixed id, and Room's Single fails with EmptyResultSetException if that
     * row is absent.
     */
    @Query("SELECT * FROM preferencesLocal WHERE id = 10")
    abstract fun getPreferences(): Single<PreferencesRemote>

    @Query("SELECT * FROM profile")
    abstract fun getProfiles(): Flowable<List<Profile>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertProfile(profile: Profile)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPreferences(preferences: PreferencesLocal)

    /**
     * Returns the count of removed rows; replaceProfile ignores it.
     */
    @Query("DELETE FROM profile")
    abstract fun deleteProfile(): Int
}
