/*
 * Campaign as the server's JSON sends it, with snake_case keys mapped to Kotlin names;
 * QrCampaignLocal.fromRemote turns it into the stored row. Dates stay raw strings here. @Keep
 * keeps the class through shrinking so reflection still finds its fields.
 */
package com.ixrara.clubcard.feature.benefit.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.model.EventStatus

@Keep
data class QrCampaignRemote(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("terms_and_conditions")
    val termsAndConditions: String?,
    @SerializedName("state")
    val state: EventStatus,
    @SerializedName("pre_valid_from")
    val preValidFrom: String?,
    @SerializedName("valid_from")
    val validFrom: String?,
    @SerializedName("collectable_to")
    val collectableTo: String?,
    @SerializedName("valid_to")
    val validTo: String?,
    @SerializedName("post_valid_to")
    val postValidTo: String?
)
