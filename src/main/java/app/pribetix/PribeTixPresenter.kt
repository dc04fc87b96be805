/*
 * Turns point data from PointRepository into progress values for a PribeTixView, running every
 * request through RequestHandler. loadPointsHistory observes periods and, for each emission,
 * computes the previous reward, the next reward and the points to go before calling updatePoints
 * and setupNavigationClicks. loadPointsSummary fetches points only to toggle the alert button on
 * success or failure. Every callback reaches the view through a nullable reference, and detachView
 * disposes all subscriptions before detaching.
 */
package app.pribetix

import app.base.BasePresenter
import app.points.di.PointRepository
import com.ixrara.clubcard.api.benefit.points.PointsLocal
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * Presenter which handles the presentation logic for connections between Points model and Points
 * Progress view.
 */
class PribeTixPresenter
@Inject constructor(
    private val pointManager: PointRepository,
    private val subManager: RequestHandler,
    sharedPrefsServices: SettingsStore

) : BasePresenter<PribeTixView>() {

    private val storedUserId: String = sharedPrefsServices.clubcardBarcodeNumber
    private var currentPoints = 0

    /**
     * Resets current points, disposes subscriptions and detaches the view.
     */
    override fun detachView() {
        currentPoints = 0
        subManager.disposeAll()
        super.detachView()
    }

    /**
     * Load points summary.
     */
    fun loadPointsSummary() {
        // The fetched value is ignored: any success hides the alert button and any failure shows
        // it.
        subManager.subscribeSingle(
            pointManager.fetchPoints(),
            createHideAlertConsumer(),
            createAlertErrorHandler()
        )
    }

    /**
     * Load points history.
     */
    fun loadPointsHistory(minRewardPoints: Int, nextPoints: Int) {
        // A failure here hides the whole points view and logs the error, instead of offering the
        // alert retry.
        subManager.observe(
            pointManager.observePeriods(),
            createPointsConsumer(minRewardPoints, nextPoints),
            createLoadErrorHandler()
        )
    }

    private fun createLoadErrorHandler(): Consumer<Throwable> {
        return Consumer { e ->
            view?.hidePribeTix()
            timber.log.Timber.e(e)
        }
    }

    private fun createAlertErrorHandler(): Consumer<Throwable> {
        return Consumer { view?.showAlertButton() }
    }

    private fun createPointsConsumer(minRewardPoints: Int, nextPoints: Int): Consumer<PointsLocal> {
        return Consumer { points ->
            setCurrentPoints(points.pointsAsInt)

            val pointsToGo: Int
            var nextReward: Int
            val previousReward: Int

            // Past the minimum, rewards follow every nextPoints points.
            if (points.pointsAsInt >= minRewardPoints) {
                // The next reward is the next multiple of nextPoints strictly above the total, so
                // pointsToGo ranges from 1 to nextPoints. With nextPoints 500, a total of 1730
                // gives 270 to go, next 2000 and previous 1500, while exactly 2000 gives 500 to go
                // and next 2500. nextPoints must be nonzero, since % by zero throws.
                pointsToGo = nextPoints - points.pointsAsInt % nextPoints
                nextReward = points.pointsAsInt + pointsToGo
                previousReward = nextReward - nextPoints
            } else {
                // Below the minimum the bar runs from zero to minRewardPoints; for example, 900
                // points with a minimum of 1500 leaves 600 to go.
                previousReward = 0
                nextReward = minRewardPoints
                pointsToGo = minRewardPoints - points.pointsAsInt
            }

            view?.updatePoints(
                points.pointsAsInt, pointsToGo,
                points.periodList, previousReward, nextReward
            )
            // Runs on every emission, so the click listeners are reattached each time the points
            // update.
            view?.setupNavigationClicks()
        }
    }

    private fun createHideAlertConsumer(): Consumer<Boolean> {
        return Consumer { view?.hideAlertButton() }
    }

    /**
     * Set current points.
     * @param points Points.
     */
    fun setCurrentPoints(points: Int) {
        currentPoints = points
    }
}
