/*
 * Callbacks that the presenter uses to render campaign states, loading and error indicators, a
 * countdown and a shared file URI. Each callback is made through a nullable view reference.
 */
package app.teltafen

import android.net.Uri
import app.base.ViewContract

interface TeltafenView : ViewContract {

  fun showRunningCampaign(campaignId: Int)

  fun setJoinable(joined: Boolean, campaignId: Int)

  fun showValidUntil(date: String?)

  fun showError(campaignId: Int)

  fun showCountdown(countdown: String)

  fun showJoinedBanner()

  fun showTutorialOverlay()

  fun shareApk(uri: Uri)

  fun showJoinFailure()

  fun showRequestError()

  fun showJoining()

  fun showJoinLoading()

  fun showRequestLoading()

  fun showRefreshError()

  fun showJoinError()

  fun refresh()

  fun showNotRunning()

  fun showChildrenReady()
}
