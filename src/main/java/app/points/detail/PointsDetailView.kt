package app.points.detail

import app.base.ViewContract
import com.ixrara.clubcard.api.benefit.points.Period2

interface PointsDetailView : ViewContract {
    /**
     * pointsToGo is always periodEnd minus currentPoints. The progress bar spans periodStart to
     * periodEnd.
     */
    fun showPeriods(
        currentPoints: Int,
        pointsToGo: Int,
        periodList: List<Period2>,
        periodStart: Int,
        periodEnd: Int
    )
}
