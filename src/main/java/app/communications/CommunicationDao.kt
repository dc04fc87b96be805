/*
 * Room DAO for the communications table. getCommunications is a Flowable that re-emits the full
 * list whenever the table changes, and replaceAll swaps the whole set in one transaction.
 */
package app.communications

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixrara.clubcard.feature.bcm.data.CommunicationLocal
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface CommunicationDao {

    @Query("SELECT * FROM communications")
    fun getCommunications(): Flowable<List<CommunicationLocal>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(comms: List<CommunicationLocal>)

    @Transaction
    fun replaceAll(comms: List<CommunicationLocal>) {
        // Deleting first drops rows absent from the new list, which a REPLACE insert alone would
        // keep; the transaction keeps observers from seeing the empty table in between.
        deleteAll()
        insertAll(comms)
    }

    @Query("DELETE FROM communications")
    fun deleteAll()

    @Query("SELECT * FROM communications WHERE id = :id")
    fun getCommunicationsById(id: Int): Single<List<CommunicationLocal>>
}
