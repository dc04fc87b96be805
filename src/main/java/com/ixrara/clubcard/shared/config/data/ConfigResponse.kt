/*
 * Holds the remote config flags and the smart-notification threshold that Gson fills from JSON,
 * using each SerializedName key in place of the property name.
 */
package com.ixrara.clubcard.shared.config.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConfigResponse(
    @SerializedName("calendar_campaign")
    val calendarCampaign: Boolean,
    @SerializedName("christmas_checklist_enabled")
    val christmasChecklistEnabled: Boolean,
    @SerializedName("christmas_design_enabled")
    val christmasDesignEnabled: Boolean,
    @SerializedName("teltafen_enabled")
    val teltafenEnabled: Boolean,
    @SerializedName("teltafen_visible")
    val teltafenVisible: Boolean,
    @SerializedName("newregistration_enabled")
    val newRegistrationEnabled: Boolean,
    @SerializedName("special_coupons_enabled")
    val specialCouponsEnabled: Boolean,
    @SerializedName("special_tallerio_enabled")
    val specialTallerioEnabled: Boolean,
    @SerializedName("app_rating_enabled")
    val appRatingEnabled: Boolean,
    @SerializedName("promo_campaigns_enabled")
    val campaignsVisible: Boolean,
    @SerializedName("estatement_enabled")
    val statementEnabled: Boolean,
    @SerializedName("notifications_app_activity_count_threshold")
    val smartNotificationsThreshold: Int
)
