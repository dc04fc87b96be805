/*
 * Holds one coupon as Gson reads it from JSON; the id key fills itemId as a BigDecimal.
 */
package com.ixrara.clubcard.feature.dratetec.data.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@Keep
data class DratetecCouponRemote(
    @SerializedName("ean")
    val ean: String,
    @SerializedName("id")
    val itemId: BigDecimal,
    @SerializedName("product")
    val product: DratetecProductRemote
)
