/*
 * Gson model of one action button on a communication: its action, style and title.
 */
package com.ixrara.clubcard.feature.bcm.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CommunicationAction(
    @SerializedName("action") val action: String,
    @SerializedName("style") val style: CommunicationStyle?,
    @SerializedName("title") val title: String
) {
    /**
     * Yields DEFAULT when style is null, for example when it is absent from the JSON.
     */
    val safeStyle: CommunicationStyle
        get() = style ?: CommunicationStyle.DEFAULT
}
