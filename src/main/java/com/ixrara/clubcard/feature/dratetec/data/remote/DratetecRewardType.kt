/*
 * Gson enum of reward kinds; the wire value "product" maps to REWARD, not to a PRODUCT constant.
 */
package com.ixrara.clubcard.feature.dratetec.data.remote

import com.google.gson.annotations.SerializedName

enum class DratetecRewardType {
    @SerializedName("product")
    REWARD,

    @SerializedName("discount_coupon")
    DISCOUNT_COUPON
}
