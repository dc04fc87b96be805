/*
 * Parsed redeem reply holding the card EAN and a teltafen count; either may be null.
 */
package com.ixrara.clubcard.feature.dratetec.data.remote

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class DratetecRedeemResponse(
    @SerializedName("ean") var ean: String?,
    @SerializedName("teltafen_count") var teltafenCount: BigDecimal?,
)
