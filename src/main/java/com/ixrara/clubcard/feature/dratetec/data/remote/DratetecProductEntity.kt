/*
 * Stores a product as a Room row in the dratetecProduct table, keyed by id. Rows are filled from
 * the network object by fromRemote and read back through DratetecProduct.fromEntity. The Rewards
 * fields are flattened into this same table through @Embedded.
 */
package com.ixrara.clubcard.feature.dratetec.data.remote

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixrara.clubcard.feature.campaigns.data.Image
import java.math.BigDecimal

@Keep
@Entity(tableName = "dratetecProduct")
data class DratetecProductEntity(
    @PrimaryKey val id: Int,
    val campaignId: Int,
    val type: DratetecRewardType?,
    val title: String?,
    val description: String?,
    val manufacturerLogo: String?,
    val image: String?,
    val originalPrice: BigDecimal?,
    val discountPrice: BigDecimal?,
    val discountPercentage: BigDecimal?,
    val teltafenCount: BigDecimal = BigDecimal.ZERO,
    val validFrom: String?,
    val validTo: String?,
    val redeemedCouponCount: Int = 0,
    @Embedded val rewards: Rewards,
    val images: List<Image>
) {
    /**
     * fromRemote passes every argument, including teltafenCount and redeemedCouponCount, so their
     * constructor defaults apply only when other callers leave those arguments out.
     */
    companion object {
        /**
         * Type stays nullable here. The REWARD fallback is applied only when
         * DratetecProduct.fromEntity reads the row.
         */
        fun fromRemote(product: DratetecProductRemote) = DratetecProductEntity(
            product.id,
            product.campaignId,
            product.type,
            product.title,
            product.description,
            product.manufacturerLogo,
            product.image,
            product.originalPrice,
            product.discountPrice,
            product.discountPercentage,
            product.teltafenCount,
            product.validFrom,
            product.validTo,
            product.redeemedCouponCount,
            product.rewards,
            product.images)
    }
}
