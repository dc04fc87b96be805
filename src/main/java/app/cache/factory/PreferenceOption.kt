/*
 * Enumerates the entries of a preferences menu, each pairing an icon and a text resource with the
 * login states in which it is offered. The companion functions filter the constants by one state
 * to build that state's list, and PreferencesPresenter picks one of those lists from the current
 * login state. Adding a constant puts it into every list whose state its array contains.
 */
package app.cache.factory

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ixrara.clubcard.feature.auth.LoginState
import sk.tesco.clubcard.R

/**
 * The order of declaration is the order rows appear in, because the companion filters walk
 * values() in that order.
 */
enum class PreferenceOption(
        @DrawableRes val iconRes: Int,
        @StringRes val textRes: Int,
        val availableInStates: Array<LoginState>
) {

    FIND_STORE(
            iconRes = R.drawable.ic_find_stores,
            textRes = R.string.preferences_option_find_store,
            availableInStates = LoginState.allStates()
    ),

    FAQ(
            iconRes = R.drawable.ic_faq,
            textRes = R.string.preferences_option_faq,
            availableInStates = LoginState.allStates()
    ),

    SETTINGS(
            iconRes = R.drawable.draw_settings,
            textRes = R.string.preferences_option_settings,
            availableInStates = LoginState.allStates()
    ),

    SHARE_APP(
            iconRes = R.drawable.ic_share,
            textRes = R.string.preferences_option_share_app,
            availableInStates = LoginState.allStates()
    ),

    SUPPORT(
            iconRes = R.drawable.ic_contact_support,
            textRes = R.string.fragment_contact_support_drawer,
            availableInStates = LoginState.allStates()
    ),

    PRIVACY(
            iconRes = R.drawable.ic_privacy_policy,
            textRes = R.string.preferences_option_privacy_policy,
            availableInStates = LoginState.allStates()
    ),

    ABOUT(
            iconRes = R.drawable.ic_about,
            textRes = R.string.preferences_option_about,
            availableInStates = LoginState.allStates()
    ),

    /**
     * The sign-in, sign-out and unfinished sign-out entries each name a single state, so no state
     * list gets more than one of them.
     */
    LOG_IN(
            iconRes = R.drawable.ic_sign_out,
            textRes = R.string.preferences_option_sign_in,
            availableInStates = arrayOf(LoginState.LOGGED_OUT)
    ),

    LOG_OUT(
            iconRes = R.drawable.ic_sign_out,
            textRes = R.string.preferences_option_sign_out,
            availableInStates = arrayOf(LoginState.LOGGED_IN)
    ),

    /**
     * Shares its icon and text with LOG_OUT but is offered only to PARTIALLY_LOGGED_IN, so it can
     * be told apart from LOG_OUT in code while looking identical on screen.
     */
    LOG_OUT_UNFINISHED(
            iconRes = R.drawable.ic_sign_out,
            textRes = R.string.preferences_option_sign_out,
            availableInStates = arrayOf(LoginState.PARTIALLY_LOGGED_IN)
    );

    companion object {
        /**
         * values() gives a fresh array on each call and the filter keeps declaration order. For
         * LOGGED_OUT it keeps LOG_IN and drops LOG_OUT and LOG_OUT_UNFINISHED, whose arrays hold
         * only other states.
         */
        fun loggedOutOptions() = values().asSequence().filter { it.availableInStates.contains(LoginState.LOGGED_OUT) }.toList()
        fun loggedInOptions() = values().asSequence().filter { it.availableInStates.contains(LoginState.LOGGED_IN) }.toList()
        fun partiallyLoggedInOptions() = values().asSequence().filter { it.availableInStates.contains(LoginState.PARTIALLY_LOGGED_IN) }.toList()
    }
}
