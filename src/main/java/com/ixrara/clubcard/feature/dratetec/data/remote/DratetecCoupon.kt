/*
 * Models one coupon that can be shown as a benefit card, listed as a dratetec item and passed
 * between Android components in a Parcel. It is built by fromRemote from a network object or by
 * fromEntity from a stored row, and both map the nested product the same way. Equality, hashing
 * and the Parcel format all use only ean, itemId and product. The barcode bitmap and its
 * generation state are mutable fields kept outside all three.
 */
package com.ixrara.clubcard.feature.dratetec.data.remote

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Ignore
import com.ixrara.clubcard.api.benefit.BenefitCard
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.util.GenerationState
import java.math.BigDecimal

class DratetecCoupon(
    val ean: String,
    val itemId: BigDecimal,
    override val product: DratetecProduct
) : DratetecItem, BenefitCard, Parcelable {

    @Ignore
    override var codeBitmap: Bitmap? = null

    /**
     * Like codeBitmap, this is left out of the Parcel, so a coupon read back from a Parcel starts
     * again at NOT_GENERATED.
     */
    @Ignore
    override var codeState = GenerationState.NOT_GENERATED

    // Maps the product's reward type to the benefit type shown for this coupon.
    private fun benefitType(): BenefitType {
        // This when has no else branch, so a new DratetecRewardType value will not compile until it
        // is mapped here.
        return when (product.type) {
            DratetecRewardType.REWARD -> BenefitType.COUPON_DRATETEC
            DratetecRewardType.DISCOUNT_COUPON -> BenefitType.DISCOUNT_DRATETEC
        }
    }

    /**
     * Uses full equality, unlike isSameItem, so a coupon whose ean or product changed counts as
     * different content.
     */
    override fun areContentsTheSame(instanceType: BenefitCard): Boolean {
        return instanceType is DratetecCoupon && this == instanceType
    }

    override fun isRelatedTo(item: DratetecItem): Boolean {
        return item is DratetecCoupon && this == item
    }

    /**
     * Matches by item id only, so an updated copy of the same coupon still counts as the same item.
     */
    override fun isSameItem(item: DratetecItem): Boolean = item is DratetecCoupon && itemId == item.itemId

    override val code: String
        get() = ean

    /**
     * BigDecimal.toString keeps the scale, so itemIds 5 and 5.0 give different ids and are also
     * unequal.
     */
    override val id: String
        get() = itemId.toString()

    override val itemType: BenefitType
        get() = benefitType()

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(instanceObject: Any?): Boolean {
        if (this === instanceObject) {
            return true
        }
        if (instanceObject !is DratetecCoupon) {
            return false
        }
        return ean == instanceObject.ean &&
                itemId == instanceObject.itemId &&
                product == instanceObject.product
    }

    /**
     * Uses the same three fields as equals, so coupons that are equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = ean.hashCode()
        result = 31 * result + itemId.hashCode()
        result = 31 * result + product.hashCode()
        return result
    }

    override fun toString(): String {
        return "DratetecCoupon(ean=$ean, itemId=$itemId, product=$product)"
    }

    /**
     * Fields are written in the order ean, itemId, product, and createFromParcel must read them in
     * exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ean)
        dest.writeSerializable(itemId)
        // The product is written inline without its class name, so the reader calls
        // DratetecProduct.CREATOR directly.
        product.writeToParcel(dest, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DratetecCoupon> = ParcelCreator()

        fun fromEntity(coupon: DratetecCouponEntity): DratetecCoupon {
            return DratetecCoupon(
                coupon.ean,
                coupon.itemId,
                DratetecProduct.fromEntity(coupon.product)
            )
        }

        fun fromRemote(coupon: DratetecCouponRemote): DratetecCoupon {
            return DratetecCoupon(
                coupon.ean,
                coupon.itemId,
                DratetecProduct.fromRemote(coupon.product)
            )
        }
    }

    /**
     * Reads fields back in writeToParcel's order; the !! throws if the ean slot holds null.
     */
    class ParcelCreator : Parcelable.Creator<DratetecCoupon> {
        override fun createFromParcel(source: Parcel): DratetecCoupon {
            return DratetecCoupon(
                source.readString()!!,
                source.readSerializable() as BigDecimal,
                DratetecProduct.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<DratetecCoupon?> {
            return arrayOfNulls(size)
        }
    }
}
