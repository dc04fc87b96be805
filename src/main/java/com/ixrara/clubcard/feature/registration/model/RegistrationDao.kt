package com.ixrara.clubcard.feature.registration.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationDataValidity
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationMetaData
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationPersonalData
import e.b.b_2
import e.b.v

/**
 * registrationData and registrationMetaData are each read and updated as a single row with id 1.
 */
@Dao
interface RegistrationDao {

    @Query("SELECT COUNT(*) FROM registrationData")
    fun countRegistrationData(): v<Int>

    @Query("SELECT * FROM registrationData WHERE id = 1")
    fun observeRegistrationData(): v<RegistrationPersonalData>

    /**
     * REPLACE overwrites an existing row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRegistrationData(details: RegistrationPersonalData): b_2

    /**
     * Clears every row, not only id 1, and returns the count removed.
     */
    @Query("DELETE FROM registrationData")
    fun deleteRegistrationData(): Int

    @Query("SELECT COUNT(*) FROM registrationMetaData")
    fun countRegistrationMetaData(): v<Int>

    @Query("SELECT * FROM registrationMetaData WHERE id = 1")
    fun observeRegistrationMetaData(): v<RegistrationMetaData>

    /**
     * Reads id 2, so validity must be inserted with id 2 to be observed.
     */
    @Query("SELECT * FROM registrationDataValidity WHERE id = 2")
    fun observeDataValidity(): v<RegistrationDataValidity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRegistrationMetaData(details: RegistrationMetaData): b_2

    @Query("SELECT isSkeleton FROM registrationMetaData WHERE id = 1")
    fun observeIsSkeleton(): v<Boolean>

    /**
     * Touches only row 1; if that row is absent, nothing changes.
     */
    @Query("UPDATE registrationData SET marketingConsent = :marketingConsent WHERE id = 1")
    fun updateMarketingConsent(marketingConsent: Boolean?): b_2

    @Query("UPDATE registrationMetaData SET clubcardNumber = :clubcard WHERE id = 1")
    fun updateClubcardNumber(clubcard: String): b_2

    @Query("UPDATE registrationData SET firstName = :firstName, lastName = :lastName, birthdate = :dateOfBirth, gender = :gender WHERE id = 1")
    fun updatePersonalDetails(firstName: String, lastName: String, dateOfBirth: String, gender: String): b_2

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDataValidity(validity: RegistrationDataValidity)
}
