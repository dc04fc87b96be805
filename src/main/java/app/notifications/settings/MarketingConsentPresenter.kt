/*
 * Sends the user's marketing consent choice to PersonalDetailsRepository through RequestHandler
 * and passes progress and outcome to the attached MarketingConsentView.
 */
package app.notifications.settings

import app.base.BasePresenter
import app.base.LoadState
import com.ixrara.clubcard.feature.personal.PersonalDetailsRepository
import com.ixrara.clubcard.util.RequestHandler
import javax.inject.Inject

class MarketingConsentPresenter @Inject constructor(
    private val subManager: RequestHandler,
    private val personalDetailsManager: PersonalDetailsRepository
) : BasePresenter<MarketingConsentView>() {

    fun updateMarketingConsent(approved: Boolean) {
        // The last lambda wraps the request so the view shows LOADING on subscribe and CONTENT
        // once it completes or fails; each view call uses ?. so it is skipped when no view is
        // attached.
        subManager.subscribe(
            personalDetailsManager.updateMarketingPreferences(approved),
            { view?.showResult(approved) },
            { view?.showError() },
            { it.doOnSubscribe { view?.showState(LoadState.LOADING) }.doOnTerminate { view?.showState(LoadState.CONTENT) } }
        )
    }
}
