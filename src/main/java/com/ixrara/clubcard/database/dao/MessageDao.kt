/*
 * Room DAO for notification messages: Singles read once, Flowables re-emit on each table change,
 * saveAll swaps the table in one transaction, and the UPDATE methods touch one column of one row.
 * observeUnseen needs both isSeen and isSeenLocal to be false.
 */
package com.ixrara.clubcard.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixrara.clubcard.feature.messages.data.NotificationMessage
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface MessageDao {

    /**
     * Unseen messages sort first because false is stored as 0, and within each group the latest
     * plannedAt comes first.
     */
    @Query("SELECT * FROM messages ORDER BY isSeen ASC, plannedAt DESC")
    fun getAll(): Single<List<NotificationMessage>>

    @Query("SELECT * FROM messages ORDER BY validTo DESC")
    fun observeAllByValidTo(): Flowable<List<NotificationMessage>>

    @Query("SELECT * FROM messages WHERE isSeen = 0 AND isSeenLocal = 0")
    fun observeUnseen(): Flowable<List<NotificationMessage>>

    @Query("SELECT * FROM messages WHERE id = :id")
    fun getById(id: Int): Single<NotificationMessage>

    @Query("SELECT * FROM messages WHERE id = :id")
    fun observeById(id: Int): Flowable<NotificationMessage>

    /**
     * IGNORE keeps the existing row on a key clash, so saveAll clears the table first to let new
     * content in.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(messages: List<NotificationMessage>)

    @Query("DELETE FROM messages")
    fun deleteAll(): Int

    @Query("DELETE FROM messages WHERE id = :id")
    fun deleteById(id: Int): Completable

    @Query("UPDATE messages SET isSeenLocal = :seen WHERE id =:id")
    fun updateSeenLocal(id: Int, seen: Boolean)

    @Query("UPDATE messages SET reminderId = :reminderId WHERE id =:id")
    fun updateReminderId(id: Int, reminderId: Int?)

    @Transaction
    fun saveAll(messages: List<NotificationMessage>) {
        deleteAll()
        insertAll(messages)
    }
}
