/*
 * One points transaction from the period response. Every field is nullable with a null default,
 * and the period comparator expects transactionDate in dd.MM.yyyy form.
 */
package com.ixrara.clubcard.api.benefit.points

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class Transaction(
        @SerializedName("clubcardId")
        var clubcardId: String? = null,
        @SerializedName("transactionDate")
        var transactionDate: String? = null,
        @SerializedName("shopName")
        var shopName: String? = null,
        @SerializedName("transactionValue")
        var transactionValue: String? = null,
        @SerializedName("pointsAcquired")
        var pointsAcquired: BigDecimal? = null
)
