package com.ixrara.clubcard.feature.dratetec.data.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ixrara.clubcard.feature.campaigns.data.Image
import java.math.BigDecimal

/**
 * Defaults here apply only when built in Kotlin. Gson does not call this constructor, so a missing
 * "dratetec_count" or "redeemed" leaves null or 0, not these defaults.
 */
@Keep
data class DratetecProductRemote(
    @SerializedName("id") val id: Int,
    @SerializedName("campaign_id") val campaignId: Int,
    @SerializedName("type") val type: DratetecRewardType?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("manufacturer_logo") val manufacturerLogo: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("original_price") val originalPrice: BigDecimal?,
    @SerializedName("discount_price") val discountPrice: BigDecimal?,
    @SerializedName("discount_percentage") val discountPercentage: BigDecimal?,
    @SerializedName("dratetec_count") val teltafenCount: BigDecimal = BigDecimal.ZERO,
    @SerializedName("valid_from") val validFrom: String?,
    @SerializedName("valid_to") val validTo: String?,
    @SerializedName("redeemed") val redeemedCouponCount: Int = 0,
    @SerializedName("rewards") val rewards: Rewards,
    @SerializedName("images") val images: List<Image>,
)
