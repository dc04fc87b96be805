/*
 * Holds optional string resource ids for a benefits error's title, message and two buttons, plus
 * the positive button's action.
 */
package com.ixrara.clubcard.feature.benefit.error

import androidx.annotation.StringRes

data class BenefitsErrorState(
        @StringRes val titleRes: Int?,
        @StringRes val messageRes: Int?,
        @StringRes val positiveButtonRes: Int?,
        @StringRes val negativeButtonRes: Int?,
        val positiveActionType: BenefitAction)
