/*
 * Gson model of one statement. The JSON created_at string is kept unparsed as date, and data holds
 * the nested points block.
 */
package com.ixrara.clubcard.feature.estatement.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StatementDataRemote(
    @SerializedName("id")
    val id: Int,
    @SerializedName("batch_id")
    val batchId: Int?,
    @SerializedName("created_at")
    val date: String,
    @SerializedName("banner_uri")
    val bannerUrl: String?,
    @SerializedName("data")
    val statementData: StatementPointsRemote
)
