/*
 * Request body for a redemption; built with no arguments, it sends redeem true.
 */
package com.ixrara.clubcard.feature.dratetec.data.remote

import com.google.gson.annotations.SerializedName

data class DratetecRedeemRequest(
    @SerializedName("redeem") var redeem: Boolean = true,
)
