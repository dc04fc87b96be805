/*
 * Stores one coupon as a Room row in the dratetecCoupon table, keyed by itemId, with the product's
 * columns embedded in the same row. fromRemote builds it from the network object and maps the
 * product through DratetecProductEntity.
 */
package com.ixrara.clubcard.feature.dratetec.data.remote

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

@Keep
@Entity(tableName = "dratetecCoupon")
data class DratetecCouponEntity(
    @PrimaryKey
    val itemId: BigDecimal,
    val ean: String,
    @Embedded
    val product: DratetecProductEntity
) {
    companion object {
        fun fromRemote(coupon: DratetecCouponRemote): DratetecCouponEntity {
            return DratetecCouponEntity(
                coupon.itemId,
                coupon.ean,
                DratetecProductEntity.fromRemote(coupon.product)
            )
        }
    }
}
