/*
 * Describes a calendar reward as Gson parses it from JSON, keeping timestamps and the image URI as
 * raw strings. deletedAt is typed Any?, so Gson fills it with null or whatever generic value the
 * JSON holds.
 */
package com.ixrara.clubcard.feature.calendar.days.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Reward(
    @SerializedName("campaign_id")
    val campaignId: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("deleted_at")
    val deletedAt: Any?,
    @SerializedName("description")
    val description: String,
    @SerializedName("external_id")
    val externalId: String,
    @SerializedName("external_key")
    val externalKey: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("image_uri")
    val imageUri: String,
    @SerializedName("updated_at")
    val updatedAt: String
)
