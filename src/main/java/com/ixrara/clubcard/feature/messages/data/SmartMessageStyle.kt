/*
 * Display style for a smart message: where a snackbar sits, its icon and colour strings, the
 * dialog button set and a url.
 */
package com.ixrara.clubcard.feature.messages.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SmartMessageStyle(
    @SerializedName("position")
    val position: SnackbarPosition?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("color_body")
    val colorBody: String?,
    @SerializedName("color_background")
    val colorBackground: String?,
    @SerializedName("color_title")
    val colorTitle: String?,
    @SerializedName("type")
    val type: DialogButtonType?,
    @SerializedName("url")
    val url: String?
) {
    override fun toString(): String {
        return "SmartMessageStyle(position=$position, icon=$icon, colorBody=$colorBody, " +
            "colorBackground=$colorBackground, colorTitle=$colorTitle, type=$type, url=$url)"
    }
}
