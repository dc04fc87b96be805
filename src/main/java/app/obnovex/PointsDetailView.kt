/*
 * Callbacks the presenter uses to render a period, a transaction list and a points total.
 */
package app.obnovex

import app.base.ViewContract
import com.ixrara.clubcard.api.benefit.points.PointsPeriodLocal
import com.ixrara.clubcard.api.benefit.points.Transaction
import java.math.BigDecimal

interface PointsDetailView : ViewContract {

    fun showPeriod(period: PointsPeriodLocal)

    fun showTransactions(transactions: List<Transaction>)

    fun showTotalPoints(points: BigDecimal)
}
