/*
 * Gson model of a communication's media item: an optional action, plus an image URI and a title.
 */
package com.ixrara.clubcard.feature.bcm.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CommunicationMedia(
    @SerializedName("action") val action: String?,
    @SerializedName("image_uri") val imageUri: String,
    @SerializedName("title") val title: String
)
