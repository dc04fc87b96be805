/*
 * Fetches a dratetec's details through the repository and renders them on the attached view
 * according to the campaign state. subscribeTeltafen requests data for the view's collection id,
 * and the shared consumer caches the result in dratetec and collectedCount before pushing images,
 * steps, progress, prizes, or a title, message and theme to the view. Loading states are also
 * published on stateSubject for outside observers. A separate five-second ticker reads the view's
 * current step and writes back the next one, wrapping at collectedCount. onCollectionStarted
 * renders the cached details, refetches, and refreshes again whenever the repository status turns
 * Pending.
 */
package app.dratetec.info

import android.content.Context
import app.base.BasePresenter
import app.model.EventStatus
import app.dratetec.dao.DratetecRepository
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecInfoDomain
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecState
import com.ixrara.clubcard.util.LoadingState
import com.ixrara.clubcard.util.LoadingState2
import com.ixrara.clubcard.util.RequestHandler
import com.ixrara.clubcard.util.lowThreshold
import io.reactivex.Observable
import io.reactivex.SingleTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import sk.tesco.clubcard.R
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DratetecCollectionPresenter @Inject constructor (
  private val context: Context,
  private val subManager: RequestHandler,
  private val teltafenManager: DratetecRepository,
  private val sharedPrefsServices: SettingsStore
) : BasePresenter<DratetecCollectionView>() {

  /**
   * Interval subscription driving the step animation; startTicker replaces it and cancelTicker
   * disposes it.
   */
  private var ticker: Disposable? = null
  /**
   * Last data accepted by the consumer; it stays null until then, and that null is what lets
   * doOnSubscribe show the loading view.
   */
  private var dratetec: DratetecInfoDomain? = null
  /**
   * Wrap point for the ticker, taken from bonusProducts.lastIndex, so three bonus products give 2
   * and the ticker cycles 0, 1, 2, 0.
   */
  private var collectedCount = 0
  /**
   * Disposed before each new fetch, so only the latest request's callbacks reach the view.
   */
  private var stepsSubscription: Disposable? = null

  /**
   * A PublishSubject does not replay, so observers only get states emitted after they subscribe.
   */
  private val stateSubject = PublishSubject.create<LoadingState>()

  fun getStateObservable(): PublishSubject<LoadingState> = stateSubject

  /**
   * Shared by the network fetch and the cached load in saveCountAndReload, so both paths render
   * the same way.
   */
  private val consumer by lazy {
    Consumer<DratetecInfoDomain> {
      // Data without checked steps is ignored, and the cached dratetec and count keep their previous
      // values.
      if (it.hasCheckedSteps()) {
        dratetec = it
        collectedCount = it.bonusProducts.lastIndex

        val imageResource = if (it.userConnection.competitionApproved) {
          it.campaign.getImageUrl("competition_in")
        } else {
          it.campaign.getImageUrl("competition_out")
        }

        // Only RUNNING and RUNNING_REDEEM_ONLY touch the view; any other state still updates the
        // cached fields but leaves the screen as it was.
        when(it.campaign.state) {
          EventStatus.RUNNING -> {
            view?.showImages(
              imageResource,
              it.campaign.getImageUrl("modal"),
              it.userConnection.competitionApproved
            )

            // Steps are drawn up to the count persisted by storeCount, not up to collectedCount.
            view?.showSteps(
              stepsData = it.steps,
              collectedCount = sharedPrefsServices.dratetecAnimatedStepCount
            ) // inserting to steps

            // toInt drops the fraction, so a teltafenCount of 0.5 gives count 0 and no increment.
            view?.showStepProgress(
              count = it.info.teltafenCount.toInt(),
              shouldIncrement = it.info.teltafenCount.toInt() > 0,
              redeemOnly = false
            )

            view?.showPrizes(
              bonusProducts = it.bonusProducts
            )

            view?.showProgress(createProgressData(progress = it.info.teltafenCount))
          }
          // Redeem-only shows no steps, prizes or progress; it shows the period title, the message
          // box and the campaign theme instead.
          EventStatus.RUNNING_REDEEM_ONLY -> {
            view?.showImages(
              imageResource,
              it.campaign.getImageUrl("modal"),
              it.userConnection.competitionApproved
            )

            view?.showStepProgress(
              count = it.info.teltafenCount.toInt(),
              shouldIncrement = it.info.teltafenCount.toInt() > 0,
              redeemOnly = true
            )

            view?.showTitle(R.string.dratetec_collection_period_title)

            view?.showMessageBox(text = it.campaign.messageBox)

            it.campaign.visual?.let { visual ->
              view?.applyTheme(
                primaryColor = visual.primaryColor,
                colorOnPrimary = visual.colorOnPrimary
              )
            }
          }
          else -> {}
        }
      }
    }
  }

  /**
   * Disposing first keeps a single timer running; the first tick comes after five seconds, then
   * every five seconds.
   */
  fun startTicker() {
    ticker?.dispose()
    ticker = subManager.subscribe(Observable.interval(5, 5, TimeUnit.SECONDS), Consumer {
      // With no view attached the count starts from 0.
      var count = (view?.getCount() ?: 0)

      // once the collected count is reached the animation starts over from step 0
      count = if (count != collectedCount) count + 1 else 0

      // With collectedCount 2 and the view at 1, this tick sends 2 and the next one sends 0.
      view?.updateStep(count)
    })
  }

  /**
   * Read back by the consumer as the collected count passed to showSteps.
   */
  fun storeCount(count: Int){
    sharedPrefsServices.dratetecAnimatedStepCount = count
  }

  /**
   * Only state 1 stops the ticker; startTicker must be called again to resume it.
   */
  fun onPauseState(state: Int){
    if (state == 1) {
      cancelTicker()
    }
  }

  private fun cancelTicker() {
    ticker?.dispose()
  }

  /**
   * Does nothing without an attached view, because the collection id comes from the view.
   */
  private fun subscribeTeltafen() {
    view?.also { collectionView ->
      stepsSubscription?.dispose()
      stepsSubscription = subManager.subscribeSingle(
        single = teltafenManager.getDratetecDetails(collectionView.getCollectionId()),
        onSuccess = consumer,
        onError = StackTraceConsumer,
        transformer = SingleTransformer {
          it.doOnSubscribe {
            // The loading view shows only while no dratetec is cached, so a refresh keeps the
            // current content on screen. LOADING is still emitted on every subscribe.
            if (dratetec == null) {
              view?.showLoading()
            }

            stateSubject.onNext(LoadingState(LoadingState2.LOADING))
          }.doOnEvent { _, _ ->
            view?.showError()

            // doOnEvent runs after both success and error, so every LOADING emitted above is
            // followed by OK with code 1.
            stateSubject.onNext(LoadingState(LoadingState2.OK, code = 1))
          }
        }
      )
    }
  }

  /**
   * The cached details for count are rendered through the consumer first, and then a fresh fetch
   * starts.
   */
  private fun saveCountAndReload(count: Int) {
    subManager.subscribe(teltafenManager.getCachedDratetecDetails(count), consumer)

    subscribeTeltafen()
  }

  fun refresh() {
    subscribeTeltafen()
  }

  fun onCollectionStarted(count: Int) {
    teltafenManager.publishStatus(DratetecState.Completed)
    saveCountAndReload(count)
    // Only Pending triggers a refresh, so the Completed status published above does not.
    subManager.observe(teltafenManager.statusSubject, Consumer {
      if (it is DratetecState.Pending) refresh()
    })
  }

  /**
   * A null progress or one below lowThreshold gives the progress text with lowThreshold as its
   * placeholder; from lowThreshold upward the full-step text is used, without a placeholder.
   */
  private fun createProgressData(progress: BigDecimal?): DratetecProgressData {
    val text = when {
      progress == null ->
        TextData.SingleData(R.string.dratetec_collection_progress_text, lowThreshold)

      progress <  lowThreshold ->
        TextData.SingleData(R.string.dratetec_collection_progress_text, lowThreshold)

      progress >= lowThreshold ->
        TextData.SingleData(R.string.teltafen_collection_full_step)

      else ->
        TextData.SingleData(R.string.teltafen_collection_no_step, lowThreshold)
    }
    return DratetecProgressData(
      textData = text
    )
  }

  override fun detachView() {
    // Subscriptions are disposed before the base class detaches the view, so no pending callback
    // reaches the view during detachment.
    subManager.disposeAll()
    super.detachView()
  }

  /**
   * Fetch errors are only printed here; the view is not informed through this path.
   */
  private object StackTraceConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) = throwable.printStackTrace()
  }

}
