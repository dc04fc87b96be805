/*
 * Loads one points period, keeps the latest copy, and narrows its transactions to one store on
 * request, pushing each result to the attached view. Requests run through subManager, which is
 * cleared whenever a view attaches. filterByStore reads the stored period, so loadPeriod must have
 * emitted at least once before it is called.
 */
package app.obnovex

import app.base.BasePresenter
import app.points.di.PointRepository
import com.ixrara.clubcard.api.benefit.points.PointsPeriodLocal
import com.ixrara.clubcard.api.benefit.points.Transaction
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.math.BigDecimal
import javax.inject.Inject
import timber.log.Timber

class PointsDetailPresenter @Inject constructor(
    private val pointManager: PointRepository,
    private val subManager: RequestHandler,
) : BasePresenter<PointsDetailView>() {

    private lateinit var period: PointsPeriodLocal

    private fun calculateTotal(list: List<Transaction>) {
        subManager.subscribeSingle(
            Observable.fromIterable(list)
                .map { it.pointsAcquired!! }
                .reduce { t1, t2 -> t1.add(t2) }
                .defaultIfEmpty(BigDecimal.ZERO)
                .toSingle(),
            onSuccess = {
                view?.showTotalPoints(it)
            },
            onError = { Timber.e(it) }
        )
    }

    private fun createPeriodConsumer() = Consumer<PointsPeriodLocal> {
        period = it
        view?.showPeriod(it)
    }

    override fun attachView(mvpView: PointsDetailView) {
        super.attachView(mvpView)
        subManager.disposeAll()
    }

    fun filterByStore(selectedStoreName: String) {
        subManager.subscribeSingle(
            Observable.fromIterable(period.transactionList)
                .filter { it.shopName == selectedStoreName }
                .toList()
                .map { if (it.isEmpty()) period.transactionList else it },
            onSuccess = {
                view?.showTransactions(it)
                calculateTotal(it)
            },
            onError = { Timber.e(it) }
        )
    }

    fun loadPeriod(periodId: String) {
        subManager.subscribeFlowable(pointManager.observePeriod(periodId), createPeriodConsumer())
    }
}
