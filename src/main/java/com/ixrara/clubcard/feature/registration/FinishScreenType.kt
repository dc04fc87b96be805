/*
 * Holds two fixed pairs of string resource ids, a message and a button label, one pair per
 * constant, for a finish screen to show.
 */
package com.ixrara.clubcard.feature.registration

import androidx.annotation.StringRes
import sk.tesco.clubcard.R

enum class FinishScreenType(@StringRes val messageRes: Int, @StringRes val buttonLabelRes: Int) {
    LOGIN(R.string.fragment_registration_finish_account_message,
        R.string.fragment_registration_finish_button_text),

    HOMEPAGE(R.string.fragment_registration_finish_clubcard_message,
        R.string.fragment_registration_finish_button_home_label)
}
