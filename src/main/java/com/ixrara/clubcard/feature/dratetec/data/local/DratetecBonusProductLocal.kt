/*
 * Stores dratetec bonus products as Room rows and builds them from the remote product model
 * through fromRemote. The Gson keys title and description map onto productName and
 * productDescription, and the validity dates stay as unparsed strings.
 */
package com.ixrara.clubcard.feature.dratetec.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecBonusProduct as DratetecBonusProductResponse
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecStatus

/**
 * id is the primary key, so each remote product id maps to at most one row.
 */
@Entity(tableName = "dratetecBonusProduct")
data class DratetecBonusProduct(
    @PrimaryKey @SerializedName("id") val id: Int,
    @SerializedName("barcode") val barcode: String,
    @SerializedName("campaign_id") val campaignId: Int,
    @SerializedName("description") val productDescription: String?,
    @SerializedName("dratetec_value") val dratetecValue: Float,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("status") val status: DratetecStatus,
    @SerializedName("title") val productName: String?,
    @SerializedName("valid_to") val validTo: String,
    @SerializedName("valid_from") val validFrom: String
) {
    companion object {
        /**
         * Arguments go by position in constructor order, so reordering the constructor's
         * parameters would swap fields of the same type. A null barcode, imageUrl, status, validTo
         * or validFrom throws NullPointerException, while a null description or title carries
         * through.
         */
        fun fromRemote(remote: DratetecBonusProductResponse): DratetecBonusProduct {
            return DratetecBonusProduct(
                remote.id,
                remote.barcode!!,
                remote.campaignId,
                remote.productDescription,
                remote.dratetecValue,
                remote.imageUrl!!,
                remote.status!!,
                remote.productName,
                remote.validTo!!,
                remote.validFrom!!
            )
        }
    }
}
