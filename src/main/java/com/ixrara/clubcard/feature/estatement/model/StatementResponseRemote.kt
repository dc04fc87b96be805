/*
 * Gson model of the statement response: the card number under the key clubcard and the statement
 * items under data.
 */
package com.ixrara.clubcard.feature.estatement.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StatementResponseRemote(
    @SerializedName("clubcard")
    val clubcardNumber: String?,
    @SerializedName("data")
    val statementData: List<StatementDataRemote>
)
