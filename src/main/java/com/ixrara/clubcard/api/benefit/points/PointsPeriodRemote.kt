/*
 * Gson-mapped points period response, which PointsPeriodLocal.fromRemote turns into a stored row
 * with sorted transactions.
 */
package com.ixrara.clubcard.api.benefit.points

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class PointsPeriodRemote(
        var periodId: String,
        @SerializedName("clubcardList")
        var clubcardList: List<String>? = null,
        @SerializedName("shopList")
        var shopList: List<String>? = null,
        @SerializedName("transactionList")
        var transactionList: List<Transaction>,
        @SerializedName("points")
        var points: BigDecimal
) {

    /**
     * Lists every constructor property in the same format that the generated data class toString
     * would produce.
     */
    override fun toString(): String {
        return "PointsPeriodRemote(periodId=$periodId, clubcardList=$clubcardList, shopList=$shopList," +
                " transactionList=$transactionList, points=$points)"
    }
}
