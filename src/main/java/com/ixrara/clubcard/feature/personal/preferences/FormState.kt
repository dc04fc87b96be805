/*
 * Gives each form state the icon drawable and tint color resource used to show it.
 */
package com.ixrara.clubcard.feature.personal.preferences

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import sk.tesco.clubcard.R

enum class FormState(@DrawableRes val drawableRes: Int, @ColorRes val colorRes: Int) {
    EDITING_VALID(R.drawable.ic_form_state_edit, R.color.colorFormStateEditValid),
    EDITING_INVALID(R.drawable.ic_form_state_edit, R.color.colorFormStateEditInvalid),
    LOCK(R.drawable.ic_form_state_lock, R.color.colorFormStateLock),
    /**
     * SAVING has the same icon and color as EDITING_VALID, so the two states look identical
     * wherever only these resources are read.
     */
    SAVING(R.drawable.ic_form_state_edit, R.color.colorFormStateEditValid)
}
