/*
 * Room access to the cached points tables. The queries return Flowables that Room re-emits when
 * their table changes. Both inserts replace any row whose key already exists, and the two deletes
 * empty the points and pointsPeriod tables separately.
 */
package app.points.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixrara.clubcard.api.benefit.points.PointsLocal
import com.ixrara.clubcard.api.benefit.points.PointsPeriodLocal
import io.reactivex.Flowable

@Dao
interface PointsDao {

    @Query("SELECT * FROM points")
    fun getAllPoints(): Flowable<PointsLocal>

    @Query("SELECT * FROM pointsPeriod WHERE periodId = :periodId")
    fun getPeriodsById(periodId: String): Flowable<PointsPeriodLocal>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPoints(points: List<PointsPeriodLocal>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPoint(point: PointsLocal)

    @Query("DELETE FROM pointsPeriod")
    fun clearPeriods()

    @Query("DELETE FROM points")
    fun clearPoints()
}
