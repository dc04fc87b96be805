/*
 * Callbacks through which MarketingConsentPresenter drives the consent dialog's loading, success
 * and error display.
 */
package app.notifications.settings

import app.base.LoadState
import app.base.ViewContract

interface MarketingConsentView : ViewContract {
    fun showError()
    fun showResult(approved: Boolean)
    fun showState(state: LoadState)
}
