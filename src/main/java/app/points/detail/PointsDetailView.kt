/*
 * The presenter calls this contract to push the points, the remaining points, the period rows and
 * the progress range.
 */
package app.points.detail

import app.base.ViewContract
import com.ixrara.clubcard.api.benefit.points.Period

interface PointsDetailView : ViewContract {
    fun showPeriods(
        currentPoints: Int,
        pointsToGo: Int,
        periodList: List<Period>,
        periodStart: Int,
        periodEnd: Int
    )
}
