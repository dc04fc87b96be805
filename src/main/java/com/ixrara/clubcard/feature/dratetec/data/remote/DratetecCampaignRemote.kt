/*
 * Holds one campaign as Gson reads it from a JSON response. Each property is bound to its
 * snake_case key by @SerializedName, so the Kotlin names can differ from the JSON. The validity
 * dates stay unparsed strings, and state is read straight into EventStatus.
 */
package com.ixrara.clubcard.feature.dratetec.data.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.model.EventStatus

@Keep
data class DratetecCampaignRemote(
    @SerializedName("id")
    val id: Int,
    @SerializedName("description")
    val description: String,
    @SerializedName("terms_and_conditions")
    val termsAndConditions: String,
    @SerializedName("valid_from")
    val validFrom: String,
    @SerializedName("valid_to")
    val validTo: String,
    @SerializedName("collectable_to")
    val collectableTo: String,
    @SerializedName("post_valid_to")
    val postValidTo: String,
    @SerializedName("pre_valid_from")
    val preValidFrom: String,
    @SerializedName("state")
    val state: EventStatus,
    @SerializedName("steps")
    val steps: Int
)
