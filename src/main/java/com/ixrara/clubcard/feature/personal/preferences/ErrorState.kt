/*
 * Pairs each error case with the message string resource and the illustration drawable resource
 * shown together for it.
 */
package com.ixrara.clubcard.feature.personal.preferences

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import sk.tesco.clubcard.R

enum class ErrorState(@StringRes val textResource: Int, @DrawableRes val errorDrawable: Int) {
    CALL_SUPPORT(R.string.preferences_error_message, R.drawable.ic_placeholder_call),
    RETRY(R.string.personal_preferences_not_available_text, R.drawable.ic_personal_preferences_error_info)
}
