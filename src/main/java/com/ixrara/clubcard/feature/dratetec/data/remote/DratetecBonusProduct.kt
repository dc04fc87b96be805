package com.ixrara.clubcard.feature.dratetec.data.remote

import com.google.gson.annotations.SerializedName

/**
 * A "status" string other than active or inactive becomes null. A missing "dratetec_value" stays 0.
 */
data class DratetecBonusProduct(
    @SerializedName("barcode") var barcode: String?,
    @SerializedName("campaign_id") var campaignId: Int,
    @SerializedName("description") var productDescription: String?,
    @SerializedName("dratetec_value") var dratetecValue: Float,
    @SerializedName("id") var id: Int,
    @SerializedName("image_url") var imageUrl: String?,
    @SerializedName("status") var status: DratetecStatus?,
    @SerializedName("title") var productName: String?,
    @SerializedName("valid_to") var validTo: String?,
    @SerializedName("valid_from") var validFrom: String?,
)
