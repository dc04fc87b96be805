/*
 * Presenter for a card page that holds no loading logic of its own. On detach it disposes of the
 * request handler's subscriptions and, if its brightness flag is set, toggles the brightness lock
 * back through the view's window before super.detachView.
 */
package app.clubcard.cardpager

import app.base.BasePresenter
import app.base.ConfigRepository
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.util.AppUtils
import com.ixrara.clubcard.util.RequestHandler
import javax.inject.Inject

class ClubcardPresenter @Inject constructor(
        private val subManager: RequestHandler,
        private val remoteConfigManager: ConfigRepository,
        private val sharedPrefsServices: SettingsStore
) : BasePresenter<ClubcardView>() {

    private var brightnessOn = false

    override fun detachView() {
        if (brightnessOn) view?.let { AppUtils.toggleBrightnessLock(it.window, sharedPrefsServices, true) }
        subManager.disposeAll()
        super.detachView()
    }
}
