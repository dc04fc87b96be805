/*
 * Models the reward nested inside each CalendarCouponRemote, read by Gson from snake_case JSON
 * keys.
 */
package com.ixrara.clubcard.feature.calendar.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unlike the campaign's Int externalId, externalId here is a String. deletedAt is the only
 * nullable field, and imageUri stays an unparsed string.
 */
@Keep
data class Reward(

    @SerializedName("campaign_id")
    val campaignId: Int,

    @SerializedName("created_at")
    val createdAt: String,

    @SerializedName("deleted_at")
    val deletedAt: String?,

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
    val updatedAt: String,
)
