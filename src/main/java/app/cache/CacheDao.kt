/*
 * Room access to the cache table, storing and reading one download date per id.
 */
package app.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: CacheTimeEntry)

    @Query("SELECT * FROM cache WHERE id = :id")
    fun findById(id: Long): CacheTimeEntry
}
