/*
 * Room DAO that keeps bonus products in one table, reads them back as an RxJava Single and swaps
 * the whole set at once.
 */
package app.dratetec.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecBonusProduct
import io.reactivex.Single

@Dao
interface DratetecBonusProductDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(products: List<DratetecBonusProduct>)

    @Query("SELECT * FROM dratetecBonusProduct")
    fun getAll(): Single<List<DratetecBonusProduct>>

    @Query("DELETE FROM dratetecBonusProduct")
    fun deleteAll()

    /**
     * The delete and insert run in one transaction, so a reader never sees the table emptied
     * between them.
     */
    @Transaction
    fun replaceAll(data: List<DratetecBonusProduct>) {
        deleteAll()
        insertAll(data)
    }
}
