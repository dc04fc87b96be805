/*
 * Gson model of one communication as received from the server, holding its texts, images, actions,
 * media, ordering and validity window; @Keep stops code shrinking from removing or renaming it.
 */
package com.ixrara.clubcard.feature.bcm.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CommunicationRemote(
    @SerializedName("actions") val actions: List<CommunicationAction>,
    @SerializedName("banner_uri") val bannerUri: String?,
    @SerializedName("content_link") val contentLink: String?,
    @SerializedName("description") val description: String,
    @SerializedName("id") val id: Int,
    @SerializedName("media") val media: List<CommunicationMedia>,
    @SerializedName("ordering") val ordering: Int,
    @SerializedName("popup_text") val nonEligibleText: String?,
    @SerializedName("status") val status: CommunicationStatus?,
    @SerializedName("statement_position") val statementPosition: Int?,
    @SerializedName("title") val title: String,
    @SerializedName("title_image") val titleImage: String,
    @SerializedName("type") val type: CommunicationKind?,
    @SerializedName("valid_from") val validFrom: String,
    @SerializedName("valid_to") val validTo: String
)
