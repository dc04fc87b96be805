/*
 * Turns each emission of cached points from the repository into the numbers the detail screen
 * shows. loadPoints subscribes through the request handler. Each PointsLocal updates
 * currentPoints, works out the points still needed and the current progress range, and passes them
 * with the period list to the attached view, if there is one. detachView resets the count and
 * disposes the subscriptions.
 */
package app.points.detail

import app.base.BasePresenter
import app.points.di.PointRepository
import com.ixrara.clubcard.api.benefit.points.Period
import com.ixrara.clubcard.api.benefit.points.PointsLocal
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.functions.Consumer
import java.math.BigDecimal
import javax.inject.Inject

class PointsDetailPresenter @Inject constructor(
    private val pointManager: PointRepository,
    private val subManager: RequestHandler
) : BasePresenter<PointsDetailView>() {

    var currentPoints: Int = 0

    fun loadPoints(minimumPoints: Int, nextPoints: Int) {
        subManager.subscribe(pointManager.observePeriods(), createPointsObserver(minimumPoints, nextPoints))
    }

    private fun createPointsObserver(minimumPoints: Int, nextPoints: Int): Consumer<PointsLocal> {
        return Consumer { pointsLocal ->
            currentPoints = pointsLocal.pointsAsInt

            val pointsToGo: Int
            val periodStart: Int
            val periodEnd: Int

            // Above the minimum, progress runs towards the next multiple of nextPoints
            if (currentPoints >= minimumPoints) {
                // Example with nextPoints 300: 1000 points give 1000 % 300 = 100, so 200 to go,
                // end 1200 and start 900. An exact multiple such as 900 gives a full 300 to go,
                // never zero.
                pointsToGo = nextPoints - currentPoints % nextPoints
                periodEnd = currentPoints + pointsToGo
                periodStart = periodEnd - nextPoints
            } else {
                pointsToGo = minimumPoints - currentPoints
                periodEnd = minimumPoints
                periodStart = 0
            }

            view?.showPeriods(
                currentPoints,
                pointsToGo,
                pointsLocal.periodList,
                periodStart,
                periodEnd
            )
        }
    }

    override fun detachView() {
        currentPoints = 0
        subManager.disposeAll()
        super.detachView()
    }

    /**
     * compareTo ignores scale, so a value of 0.00 is rejected just like 0.
     */
    fun isPeriodValid(pointsPeriod: Period): Boolean {
        // A period can be opened only when its points are non-null and differ in value from
        // BigDecimal.ZERO.
        return pointsPeriod.points?.let { it.compareTo(BigDecimal.ZERO) != 0 } ?: false
    }
}
