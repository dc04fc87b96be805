/*
 * Drives a campaign screen. It loads a campaign together with whether the user has an approved
 * connection, maps the campaign's state onto view calls, and lets the user join, which refreshes
 * user data and then reloads the campaign. It also runs a once-per-second countdown to the
 * campaign start, reacts to connectivity and status streams, and shares a file through a
 * FileProvider URI. The last loaded campaign is kept in campaignState, which the countdown, the
 * connection handler and the loading indicators all read. Subscriptions go through subManager, and
 * detachView disposes them all.
 */
package app.teltafen

import android.content.Context
import android.os.Bundle
import androidx.core.content.FileProvider
import app.base.BasePresenter
import app.model.EventStatus
import app.campaign.db.CampaignsRepository
import app.dratetec.dao.DratetecRepository
import app.util.formatDuration
import app.util.formatOffsetDateTime
import app.util.identity
import app.util.isUnderThousand
import app.util.secondsUntil
import app.util.toOffsetDateTime
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.auth.AuthManager
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecState
import com.ixrara.clubcard.util.ConnectionState
import com.ixrara.clubcard.util.LoadingState
import com.ixrara.clubcard.util.NetworkManager
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TeltafenPresenter @Inject constructor(
  val context: Context,
  private val authManager: AuthManager,
  private val subManager: RequestHandler,
  private val teltafenManager: DratetecRepository,
  private val campaignsManager: CampaignsRepository,
  private val netManager: NetworkManager,
  private val sharedPrefsServices: SettingsStore
) : BasePresenter<TeltafenView>() {

  /**
   * Kept so that startCountdown can cancel a running interval before starting a new one, and so
   * that a tick can stop its own timer.
   */
  private var timerDisposable: Disposable? = null
  /**
   * Replaced on each observeChildrenSubjects call, after the previous subscription has been
   * disposed.
   */
  private var childrenDisposable: Disposable? = null
  /**
   * Last campaign passed to updateCampaignState. While it is null, the loading indicator is shown
   * on request and countdown ticks do nothing.
   */
  private var campaignState: DratetecCampaignData? = null
  /**
   * Set when the restored bundle has the tutorial key. It forces the overlay on the next Completed
   * status even if settings already mark the tutorial as seen.
   */
  private var showTutorial = false
  /**
   * Passed to getDratetecPdf; null until setType is called.
   */
  private var type: String? = null

  /**
   * For joined users, the view depends on the campaign state. For users who have not joined, the
   * validity date is shown only in POST; otherwise the campaign is shown as not joinable. Example:
   * userJoined=false with state RUNNING gives setJoinable(false, id).
   */
  private fun updateCampaignState(campaign: DratetecCampaignData, campaignId: Int) {
    when {
      campaign.userJoined -> when (campaign.campaign.state) {
        EventStatus.PRE -> view?.setJoinable(true, campaignId)
        EventStatus.RUNNING, EventStatus.RUNNING_REDEEM_ONLY -> showRunningState(campaignId)
        EventStatus.POST -> view?.showValidUntil(
            campaign.campaign.validTo?.toOffsetDateTime()
                ?.formatOffsetDateTime("dd.MM.yyyy")
        )
        EventStatus.UNKNOWN -> view?.showError(campaignId)
        EventStatus.SCHEDULED, EventStatus.FINISHED -> Unit
      }.identity()
      campaign.campaign.state == EventStatus.POST -> view?.showValidUntil(
          campaign.campaign.validTo?.toOffsetDateTime()
              ?.formatOffsetDateTime("dd.MM.yyyy")
      )
      else -> view?.setJoinable(false, campaignId)
    }
    // Stored only after the view calls, so later countdown ticks and connectivity changes act on
    // this data.
    campaignState = campaign
  }

  private fun buildCampaignSingle(joined: Boolean, campaignId: Int): Single<DratetecCampaignData> {
    // This is called inside a flatMap lambda, so the throw becomes an error of the stream and
    // reaches onError, which calls showError.
    view ?: throw IllegalStateException("Unable to map with campaign")
    return teltafenManager.getDratetecCampaign(campaignId)
        .observeOn(AndroidSchedulers.mainThread())
        .observeOn(Schedulers.io())
        .map { campaign -> DratetecCampaignData(campaign, joined) }
  }

  private fun showRunningState(campaignId: Int) {
    view?.showRunningCampaign(campaignId)
  }

  /**
   * Fetches the whole campaign list and picks the matching id. If no campaign matches, first
   * throws, and that error ends in showError.
   */
  private fun requestCampaign(campaignId: Int) {
    subManager.subscribeSingle(
        single = campaignsManager.requestCampaigns()
            .map { it.first { it.id == campaignId } }
            .flatMap { campaign ->
              teltafenManager.hasApprovedConnection(campaign.id)
                  .map { userJoined -> DratetecCampaignData(campaign, userJoined) }
            },
        onSuccess = { updateCampaignState(it, campaignId) },
        onError = { view?.showError(campaignId) },
        transformer = SingleTransformer {
          // The loading indicator appears only on the very first load. doOnEvent runs on both
          // success and error.
          it.doOnSubscribe { if (campaignState == null) view?.showRequestLoading() }
              .doOnEvent { _, _ -> view?.showRequestError() }
        }
    )
  }

  /**
   * Checks the approved connection first, then builds the campaign data. The caller supplies the
   * loading and error hooks through the transformer.
   */
  private fun fetchCampaign(
      campaignId: Int,
      transformer: SingleTransformer<DratetecCampaignData, DratetecCampaignData>
  ) {
    subManager.subscribeSingle(
        single = teltafenManager.hasApprovedConnection(campaignId).flatMap { joined ->
          buildCampaignSingle(joined, campaignId)
        },
        onSuccess = { updateCampaignState(it, campaignId) },
        onError = { view?.showError(campaignId) },
        transformer = transformer
    )
  }

  /**
   * Uses the same loading and error hooks as requestCampaign, but loads through fetchCampaign.
   */
  private fun refreshCampaign(campaignId: Int) {
    fetchCampaign(campaignId) {
      it.doOnSubscribe { if (campaignState == null) view?.showRequestLoading() }
          .doOnEvent { _, _ -> view?.showRequestError() }
    }
  }

  // -1 means no campaign was given, so the first one of the teltafen manager is used
  private fun getCampaignIdStream2(campaignId: Int): Single<Int> = when (campaignId) {
    -1 -> teltafenManager.getActiveCampaignId()
    else -> Single.just(campaignId)
  }

  /**
   * Emits the id returned by joinCampaign only after the user data refresh completes. A failure in
   * either step fails the whole Single.
   */
  private fun joinProgress(campaignId: Int): Single<Int> = teltafenManager.joinCampaign(campaignId)
      .flatMap { id -> authManager.refreshUserData().toSingle { id } }

  /**
   * A campaignId of -1 is first resolved to the active campaign. The success lambda's id is the
   * one returned by joining, not the argument.
   */
  fun joinCampaign(campaignId: Int) {
    subManager.subscribeSingle(
        single = getCampaignIdStream2(campaignId).flatMap(this::joinProgress),
        onSuccess = { campaignId -> requestCampaign(campaignId) },
        onError = { view?.showJoinFailure() },
        transformer = SingleTransformer {
          it.doOnSubscribe { view?.showJoinLoading() }
              .doOnEvent { _, _ -> view?.showJoinError() }
        }
    )
  }

  fun observeCampaignEvents() {
    // distinctUntilChanged means only transitions count. Each switch to CONNECTED triggers
    // refresh, and only for a joined campaign.
    subManager.subscribe(netManager.stateSubject.distinctUntilChanged(), onNext = {
      when (it) {
        ConnectionState.CONNECTED -> {
          if (campaignState?.userJoined ?: false) {
                view?.refresh()
              }
        }
        else -> Unit
      }
    })

    subManager.observe(teltafenManager.statusSubject, onNextAction = { state ->
      when (state) {
        is DratetecState.Collected -> view?.showJoinedBanner()
        is DratetecState.Completed ->
          if (!sharedPrefsServices.dratetecTutorial || showTutorial) {
            // The overlay is shown once, and the settings flag is then set so that it does not
            // appear again unless a restored key forces it.
            showTutorial = false
            sharedPrefsServices.dratetecTutorial = true
            view?.showTutorialOverlay()
          }
        else -> Unit
      }
    })
  }

  /**
   * Same load as refreshCampaign, but it always shows the joining indicator and reports through
   * showRefreshError.
   */
  fun reloadCampaign(campaignId: Int) {
    fetchCampaign(campaignId) {
      it.doOnSubscribe { view?.showJoining() }
          .doOnEvent { _, _ -> view?.showRefreshError() }
    }
  }

  fun restoreState(bundle: Bundle) {
    // Only the key's presence counts; its value is ignored.
    showTutorial = bundle.containsKey("dratetec_show_tutorial_key")
  }

  fun setType(type: String) {
    this.type = type
  }

  /**
   * Ticks at 0 s and then every second, reading campaignState on each tick. When isUnderThousand
   * holds, a joined user's timer stops and the campaign reloads, while a user who has not joined
   * sees showNotRunning and the ticks go on. Below 172800 s (two days) the duration is shown, so
   * 90000 s gives formatDuration(90000). Otherwise the start date is shown, for example for 200000
   * s.
   */
  fun startCountdown(campaignId: Int) {
    timerDisposable?.dispose()
    timerDisposable = subManager.subscribe(Observable.interval(0, 1L, TimeUnit.SECONDS), onNext = {
      val campaign = campaignState?.campaign ?: return@subscribe

      val startTime = campaign.validFrom?.toOffsetDateTime() ?: return@subscribe
      val seconds = secondsUntil(startTime)
      if (seconds.isUnderThousand() && campaignState?.userJoined ?: false) {
        // Disposed before the reload so that later ticks do not request the campaign again.
        timerDisposable?.dispose()
        requestCampaign(campaignId)
        return@subscribe
      } else if (seconds.isUnderThousand() && !(campaignState?.userJoined ?: false)) {
        view?.showNotRunning()
      }
      if (seconds < (2 * 24 * 60 * 60)) {
        view?.showCountdown(formatDuration(seconds))
      } else {
        view?.showCountdown(
            campaign.validFrom.toOffsetDateTime().formatOffsetDateTime("dd.MM.yyyy")
        )
      }
    })
  }

  fun observeChildrenSubjects(combinedChildrenSubjects: Observable<List<LoadingState>>) {
    // Disposed first so that only the latest combined stream drives showChildrenReady.
    childrenDisposable?.dispose()
    // Every update of the children states is mapped to true
    childrenDisposable = subManager.subscribe(combinedChildrenSubjects.map { networkStates ->
      networkStates.map { it.state }.all { true }
    }, onNext = {
      if (it) {
        view?.showChildrenReady()
      }
    })
  }

  override fun detachView() {
    super.detachView()
    // The timer is disposed explicitly in addition to disposeAll.
    timerDisposable?.dispose()
    subManager.disposeAll()
  }

  /**
   * Resolves the active campaign, requests the file with type (which stays null until setType is
   * called) and wraps its path in a content URI under the packageName + ".provider" authority.
   * Errors are only logged.
   */
  fun openApk() {
    subManager.subscribe(teltafenManager.getActiveCampaignId()
        .flatMapObservable { campaignId -> teltafenManager.getDratetecPdf(campaignId, type) }, onNext = {
      val fileProviderUri = FileProvider.getUriForFile(
          context,
          context.applicationContext.packageName + ".provider",
          File(it.path)
      )
      view?.shareApk(fileProviderUri)
    }, onError = { timber.log.Timber.e(it) }
    )
  }

  fun joinFirstOrRefresh(campaignId: Int) {
    // With -1, the active campaign id is looked up before refreshCampaign runs.
    if (campaignId == -1) {
      subManager.subscribeSingle(
          single = teltafenManager.getActiveCampaignId(),
          onSuccess = { refreshCampaign(it) }
      )
    } else {
      refreshCampaign(campaignId)
    }
  }
}
