/*
 * Room access to the cached statement table, with reads returned as RxJava Singles and a
 * replaceAll that swaps the whole cache at once.
 */
package com.ixrara.clubcard.feature.estatement.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single

@Dao
interface StatementDao {
    @Query("SELECT * FROM statement")
    fun loadAll(): Single<List<StatementEntity>>

    @Query("SELECT * FROM statement where batchId = :batchId")
    fun loadByBatchId(batchId: Int): Single<StatementEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(data: List<StatementEntity>)

    @Query("DELETE FROM statement")
    fun deleteAll()

    /**
     * Both steps share one transaction, so a failed insert rolls back the delete and no reader
     * sees a half-replaced table.
     */
    @Transaction
    fun replaceAll(data: List<StatementEntity>) {
        deleteAll()
        insertAll(data)
    }
}
