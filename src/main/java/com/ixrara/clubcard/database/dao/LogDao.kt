/*
 * Room access to screen-time logs: insert and deleteForItem run as Completables and the reads as
 * Singles, each doing its work only when subscribed.
 */
package com.ixrara.clubcard.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.ScreenTimeLog
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface LogDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(screenTimeLog: ScreenTimeLog): Completable

    /**
     * Fails with Room's EmptyResultSetException when no row matches id.
     */
    @Query("SELECT * FROM screenTimeLog WHERE itemId = :id")
    fun getForItem(id: Int): Single<ScreenTimeLog>

    @Query("SELECT * FROM screenTimeLog")
    fun getAll(): Single<List<ScreenTimeLog>>

    @Query("DELETE FROM screenTimeLog WHERE itemId = :id")
    fun deleteForItem(id: Int): Completable
}
