/*
 * Where a smart snackbar appears, read from the style's position value.
 */
package com.ixrara.clubcard.feature.messages.data

import com.google.gson.annotations.SerializedName

enum class SnackbarPosition {
    @SerializedName("top") SMART_SNACKBAR_TOP,
    @SerializedName("bottom") SMART_SNACKBAR_BOTTOM
}
