/*
 * Each gender value carries the string resource used to display it.
 */
package com.ixrara.clubcard.feature.personal.preferences

import androidx.annotation.StringRes
import sk.tesco.clubcard.R

enum class Gender(@StringRes val text: Int) {
    MALE(R.string.text_male),
    FEMALE(R.string.text_female)
}
