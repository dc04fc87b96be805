/*
 * Holds teltafen info as a Room row built from the info response. The id defaults to 1 and
 * fromResponse always passes 1, so every row built here shares primary key 1.
 */
package com.ixrara.clubcard.feature.dratetec.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecInfoResponse
import java.math.BigDecimal

@Entity(tableName = "teltafenInfo")
data class TeltafenInfo(
    @PrimaryKey val id: Int = 1,
    val isConnected: Boolean,
    val teltafenCount: BigDecimal = BigDecimal.ZERO,
    val teltafenNumber: String?,
    val termsAndConditions: String
) {
    /**
     * A missing count becomes zero and a missing terms URL becomes an empty string, so
     * teltafenNumber is the only field here that can be null.
     */
    companion object Factory {
        /**
         * The response's count becomes teltafenCount and its nullable ean becomes teltafenNumber.
         */
        fun fromResponse(response: DratetecInfoResponse) =
            TeltafenInfo(
                1,
                response.isConnected,
                response.count ?: BigDecimal.ZERO,
                response.ean,
                response.termsAndConditionsUrl.orEmpty()
            )
    }
}
