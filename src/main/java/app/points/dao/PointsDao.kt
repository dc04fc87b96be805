package app.points.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixrara.clubcard.api.benefit.points.PointsLocal
import com.ixrara.clubcard.api.benefit.points.PointsPeriodLocal
import e.b.g_2

@Dao
interface PointsDao {

    @Query("SELECT * FROM points")
    fun getAllPoints(): g_2<PointsLocal>

    @Query("SELECT * FROM pointsPeriod WHERE periodId = :periodId")
    fun getPeriodsById(periodId: String): g_2<PointsPeriodLocal>

    /**
     * REPLACE overwrites a row whose primary key already exists. A refreshed period list therefore
     * updates rows instead of duplicating them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPoints(points: List<PointsPeriodLocal>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPoint(point: PointsLocal)

    @Query("DELETE FROM pointsPeriod")
    fun clearPeriods()

    @Query("DELETE FROM points")
    fun clearPoints()
}
