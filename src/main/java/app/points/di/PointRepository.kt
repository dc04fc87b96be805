/*
 * Reads and writes cached points data and refreshes it from the network. fetchPoints pulls the
 * summary and then each period's detail, and on success stores both through the DAO. The observe
 * methods hand out the DAO's flowables, which the screens subscribe to. All writes and clears are
 * queued on diskExecutor instead of running on the caller's thread.
 */
package app.points.di

import app.points.dao.PointsDao
import com.ixrara.clubcard.api.benefit.points.PointsLocal
import com.ixrara.clubcard.api.benefit.points.PointsPeriodLocal
import com.ixrara.clubcard.api.benefit.points.PointsRemote
import com.ixrara.clubcard.api.services.ClubcardApi
import com.ixrara.clubcard.database.AppExecutors
import com.ixrara.clubcard.database.SettingsStore
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PointRepository @Inject constructor(
    private val apiInterface: ClubcardApi,
    private val pointsDao: PointsDao,
    private val appExecutors: AppExecutors,
    private val sharedPrefsServices: SettingsStore
) {

    private fun storePeriod(pointsLocal: PointsLocal) {
        // The write is handed to diskExecutor, not run on the calling thread.
        appExecutors.diskExecutor.execute { pointsDao.insertPoint(pointsLocal) }
    }

    fun clearPoints() {
        // Both clears share one task, so periods are cleared right after points, in that order.
        appExecutors.diskExecutor.execute {
            pointsDao.clearPoints()
            pointsDao.clearPeriods()
        }
    }

    fun observePeriods(): Flowable<PointsLocal> {
        return pointsDao.getAllPoints()
    }

    fun observePeriod(periodId: String): Flowable<PointsPeriodLocal> {
        return pointsDao.getPeriodsById(periodId)
    }

    fun savePeriods(pointsPeriods: List<PointsPeriodLocal>) {
        appExecutors.diskExecutor.execute { pointsDao.insertPoints(pointsPeriods) }
    }

    fun fetchPoints(): Single<Boolean> {
        // set by the first map step and read by the later steps
        lateinit var pointsResponse: PointsRemote

        // Each summary period gets its own detail call. Because flatMap may finish these calls in
        // any order, the collected list need not follow periodList. If any call fails, the Single
        // fails and nothing is stored.
        return apiInterface
            .getPoints()
            .map {
                pointsResponse = it
                it.periodList
            }
            .flattenAsObservable { it }
            .flatMap { period ->
                apiInterface
                    .getPointsDetail(period.periodId!!, null, null)
                    .map {
                        // The summary's id overwrites the detail's, so the matching below and the
                        // stored period use the id that was requested.
                        it.periodId = period.periodId!!
                        // copy the detail's points onto the matching periods of the summary
                        pointsResponse.periodList.filter { item -> item.periodId == it.periodId }
                            .forEach { item2 -> item2.points = it.points }
                        return@map it
                    }.toObservable()
            }
            .toList()
            .doOnSuccess { pointsPeriods ->
                storePeriod(PointsLocal.fromRemote(pointsResponse))
                // Runs after every detail map, so the stored summary already carries the copied
                // points. The true that follows does not wait for the queued writes.
                val mapped = pointsPeriods.map {
                    val local = PointsPeriodLocal.fromRemote(it)
                    return@map local
                }
                savePeriods(mapped)
            }
            .map { true }
    }
}
