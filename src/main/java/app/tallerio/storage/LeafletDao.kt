/*
 * Room access to the tallerio and special_tallerio tables. The observe queries return a Flowable
 * of rows whose offerTo is later than a given time. Lookups by id return a Single list, and
 * replaceTallerio swaps the whole tallerio table in one transaction.
 */
package app.tallerio.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixrara.clubcard.feature.tallerio.data.LeafletEntity
import com.ixrara.clubcard.feature.tallerio.data.SpecialLeafletEntity
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface LeafletDao {

    /**
     * A row whose key already exists is overwritten instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTallerio(items: List<LeafletEntity>)

    /**
     * Only tallerio whose offerTo is after currentTime; Room re-emits whenever the table changes.
     */
    @Query("SELECT * FROM tallerio WHERE offerTo > :currentTime")
    fun observeTallerio(currentTime: Long): Flowable<List<LeafletEntity>>

    /**
     * A lookup returns a list, which is empty when no row has this id.
     */
    @Query("SELECT * FROM tallerio WHERE id = :id")
    fun getLeaflet(id: Int?): Single<List<LeafletEntity>>

    @Query("DELETE FROM tallerio")
    fun deleteTallerio()

    /**
     * currentTime is fixed when the call is made, so rows that expire later stay in later
     * emissions.
     */
    @Query("SELECT * FROM special_tallerio WHERE offerTo > :currentTime")
    fun observeSpecialTallerio(currentTime: Long): Flowable<List<SpecialLeafletEntity>>

    @Query("SELECT * FROM special_tallerio WHERE id = :id")
    fun getSpecialLeaflet(id: Int?): Single<List<SpecialLeafletEntity>>

    @Transaction
    fun replaceTallerio(tallerio: List<LeafletEntity>) {
        // Delete and insert share one transaction, so they commit together or not at all. Only
        // tallerio is cleared here.
        deleteTallerio()
        insertTallerio(tallerio)
    }
}
