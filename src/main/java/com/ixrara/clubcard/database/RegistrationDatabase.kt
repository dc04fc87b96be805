/*
 * Keeps registration input in its own Room database of three entity tables, reached through one
 * DAO accessor, so its schema is versioned separately from LocalDatabase.
 */
package com.ixrara.clubcard.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationDataValidity
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationMetaData
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationPersonalData
import com.ixrara.clubcard.feature.registration.model.RegistrationDao

/**
 * Holds the data entered during registration, apart from LocalDatabase. RegistrationDatabase_Impl
 * implements it.
 */
@Database(
    entities = [RegistrationPersonalData::class, RegistrationMetaData::class, RegistrationDataValidity::class],
    version = 1,
    exportSchema = false
)
abstract class RegistrationDatabase : RoomDatabase() {

    /**
     * Room generates the body; at version 1, any entity change needs a version bump.
     */
    abstract fun registrationDao(): RegistrationDao
}
