/*
 * Room data access for locally stored registration state: a personal-data row and a metadata row,
 * each kept at id 1, plus a validity row read at id 2. Reads return RxJava Single and most writes
 * Completable, which run only when subscribed. The UPDATE methods change only an existing id 1
 * row, so the row must be inserted first or they have no effect.
 */
package com.ixrara.clubcard.feature.registration.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationDataValidity
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationMetaData
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationPersonalData
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface RegistrationDao {

    @Query("SELECT COUNT(*) FROM registrationData")
    fun countRegistrationData(): Single<Int>

    /**
     * If no row has id 1, Room's Single fails with EmptyResultSetException instead of emitting, so
     * countRegistrationData can be checked first.
     */
    @Query("SELECT * FROM registrationData WHERE id = 1")
    fun observeRegistrationData(): Single<RegistrationPersonalData>

    /**
     * REPLACE removes any row with the same primary key before writing, so saving again with the
     * same id overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRegistrationData(details: RegistrationPersonalData): Completable

    /**
     * Runs synchronously and returns the number of rows removed, so it must run off the main
     * thread unless the database allows main-thread queries.
     */
    @Query("DELETE FROM registrationData")
    fun deleteRegistrationData(): Int

    @Query("SELECT COUNT(*) FROM registrationMetaData")
    fun countRegistrationMetaData(): Single<Int>

    @Query("SELECT * FROM registrationMetaData WHERE id = 1")
    fun observeRegistrationMetaData(): Single<RegistrationMetaData>

    @Query("SELECT * FROM registrationDataValidity WHERE id = 2")
    fun observeDataValidity(): Single<RegistrationDataValidity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRegistrationMetaData(details: RegistrationMetaData): Completable

    @Query("SELECT isSkeleton FROM registrationMetaData WHERE id = 1")
    fun observeIsSkeleton(): Single<Boolean>

    @Query("UPDATE registrationData SET marketingConsent = :marketingConsent WHERE id = 1")
    fun updateMarketingConsent(marketingConsent: Boolean?): Completable

    @Query("UPDATE registrationMetaData SET clubcardNumber = :clubcard WHERE id = 1")
    fun updateClubcardNumber(clubcard: String): Completable

    @Query("UPDATE registrationData SET firstName = :firstName, lastName = :lastName, birthdate = :dateOfBirth, gender = :gender WHERE id = 1")
    fun updatePersonalDetails(firstName: String, lastName: String, dateOfBirth: String, gender: String): Completable

    @Query("UPDATE registrationData SET phone = :phone, street = :street, streetNumber = :streetNumber, zipcode = :zipcode, city = :city  WHERE id = 1")
    fun updateAddress(phone: String, street: String, streetNumber: String, zipcode: String, city: String): Completable

    /**
     * Unlike the other writes, this runs at once on the caller's thread and returns nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDataValidity(validity: RegistrationDataValidity)
}
