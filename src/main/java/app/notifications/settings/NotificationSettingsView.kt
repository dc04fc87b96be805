/*
 * Screen contract that NotificationSettingsPresenter drives: state setters for switches and
 * labels, a showLoading and hideLoading pair around requests, success and error callbacks for
 * enabling and disabling, and intent launching.
 */
package app.notifications.settings

import android.content.Intent
import app.base.ViewContract

interface NotificationSettingsView : ViewContract {

    fun setToggleState(isEnabled: Boolean)

    fun showPermissionDenied()

    fun showLoading()

    fun setSwitchChecked(isChecked: Boolean)

    fun showLoggedInState()

    fun showLoggedOutState()

    fun hideLoading()

    fun onEnabled()

    fun onEnableError()

    fun onDisabled()

    fun onDisableError()

    fun launchIntent(intent: Intent)

    fun showLoggedOutView()

    fun showLoggedInView()

    fun setMarketingEnabled(isEnabled: Boolean)

    fun showShortName(name: String)
}
