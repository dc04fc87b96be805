/*
 * Holds the parsed info reply: balance count, connection flag, card EAN and terms URL. Every field
 * except isConnected may be null.
 */
package com.ixrara.clubcard.feature.dratetec.data.remote

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class DratetecInfoResponse(
    @SerializedName("count") var count: BigDecimal?,
    @SerializedName("is_connected") var isConnected: Boolean,
    @SerializedName("ean") var ean: String?,
    @SerializedName("terms_and_conditions") var termsAndConditionsUrl: String?,
)
