/*
 * Holds one calendar campaign as Gson reads it from JSON, with each property bound to its
 * snake_case key through SerializedName. Dates and times stay as raw strings and are not parsed
 * here. Every field except id and state is nullable, so keys missing from the reply come through
 * as null.
 */
package com.ixrara.clubcard.feature.calendar.data

import androidx.annotation.Keep
import app.model.EventStatus
import com.google.gson.annotations.SerializedName

/**
 * Keep stops build-time minification from removing this class, whose fields Gson fills only
 * through reflection.
 */
@Keep
data class CalendarCampaignRemote(

    @SerializedName("calendar_days")
    val calendarDays: Int?,

    @SerializedName("calendar_from")
    val calendarFrom: String?,

    @SerializedName("collectable_to")
    val collectableTo: String?,

    @SerializedName("country_id")
    val countryId: Int?,

    @SerializedName("created_at")
    val createdAt: String?,

    @SerializedName("deleted_at")
    val deletedAt: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("external_id")
    val externalId: Int?,

    @SerializedName("external_key")
    val externalKey: Int?,

    @SerializedName("id")
    val id: Int,

    @SerializedName("openable_next")
    val openableNext: Int?,

    @SerializedName("openable_previous")
    val openablePrevious: Int?,

    @SerializedName("post_valid_to")
    val postValidTo: String?,

    @SerializedName("pre_valid_from")
    val preValidFrom: String?,

    @SerializedName("terms_and_conditions")
    val termsAndConditions: String?,

    @SerializedName("updated_at")
    val updatedAt: String?,

    @SerializedName("valid_from")
    val validFrom: String?,

    @SerializedName("valid_to")
    val validTo: String?,

    @SerializedName("state")
    val state: EventStatus,
)
