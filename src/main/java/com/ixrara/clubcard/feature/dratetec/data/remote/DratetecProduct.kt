/*
 * Models a campaign product for the UI. It is built either from a network response or from a
 * stored row, and it is passed between Android components as a Parcelable. The two companion
 * factories copy every field across, and both substitute REWARD when the source type is null.
 * Because state is declared in the body rather than the constructor, equals does not compare it
 * and the parcel does not carry it. writeToParcel and the Parcel constructor must list fields in
 * the same order.
 */
package com.ixrara.clubcard.feature.dratetec.data.remote

import android.os.Parcel
import android.os.Parcelable
import com.ixrara.clubcard.feature.campaigns.data.Image
import java.math.BigDecimal

data class DratetecProduct(
    val id: Int,
    val campaignId: Int,
    val type: DratetecRewardType,
    val title: String?,
    val description: String?,
    val manufacturerLogo: String?,
    val image: String?,
    val originalPrice: BigDecimal?,
    val discountPrice: BigDecimal?,
    val discountPercentage: BigDecimal?,
    val teltafenCount: BigDecimal,
    val validFrom: String?,
    val validTo: String?,
    val redeemedCouponCount: Int,
    val rewards: Rewards,
    val images: List<Image>
) : DratetecItem, Parcelable {

    /**
     * Starts as AVAILABLE on every new instance, including one rebuilt from a Parcel, because
     * writeToParcel never stores it.
     */
    var state: ProductState? = ProductState.AVAILABLE

    override val product: DratetecProduct
        get() = this

    /**
     * Compares identity by id alone, so two products with id 5 match even when their titles or
     * prices differ.
     */
    override fun isSameItem(item: DratetecItem): Boolean = item is DratetecProduct && id == item.id

    /**
     * Matches content: data-class equality covers the constructor fields, and state is checked
     * separately because equals ignores it.
     */
    override fun isRelatedTo(item: DratetecItem): Boolean =
        item is DratetecProduct && this == item && state == item.state

    /**
     * Returns the uri of the first image whose type equals the argument, or null when no image
     * matches.
     */
    fun findImageUri(type: String) = images.find { it.type == type }?.uri
    /**
     * A left count of zero or below means nothing remains.
     */
    fun hasRemainingRewards() = rewards.left > 0
    fun isRedeemable() = state == ProductState.AVAILABLE
    fun isPending() = state == ProductState.NOT_ENOUGH
    /**
     * Returns true for a total of zero as well, so only a negative total counts as having no
     * total.
     */
    fun hasRewardTotal() = rewards.total >= 0

    /**
     * Reads must follow writeToParcel's exact order. The type name and teltafenCount are always
     * written non-null, which the !! and the non-null cast rely on.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        DratetecRewardType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        Rewards.CREATOR.createFromParcel(parcel),
        parcel.readInt().let { size ->
            ArrayList<Image>(size).apply {
                // The count read just before this was written by writeToParcel as images.size, so
                // exactly that many Image records follow.
                repeat(size) {
                    add(Image.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    /**
     * Every write here has a matching read in the Parcel constructor at the same position, so
     * adding or reordering a field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeInt(campaignId)
        writeString(type.name)
        writeString(title)
        writeString(description)
        writeString(manufacturerLogo)
        writeString(image)
        // The prices are written as Serializable, which accepts null and gives it back as null
        // when read.
        writeSerializable(originalPrice)
        writeSerializable(discountPrice)
        writeSerializable(discountPercentage)
        writeSerializable(teltafenCount)
        writeString(validFrom)
        writeString(validTo)
        writeInt(redeemedCouponCount)
        // Rewards writes its fields inline, and the constructor reads them back through
        // Rewards.CREATOR at the same point in the stream.
        rewards.writeToParcel(this, 0)
        // The list size is written before its elements so that the reader knows how many Image
        // records to create.
        writeInt(images.size)
        images.forEach {
            it.writeToParcel(this, 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DratetecProduct> {
            override fun createFromParcel(parcel: Parcel): DratetecProduct = DratetecProduct(parcel)
            override fun newArray(size: Int): Array<DratetecProduct?> = arrayOfNulls(size)
        }

        /**
         * Maps a network object. For example, a null type becomes REWARD, while every other field
         * is passed through unchanged.
         */
        fun fromRemote(product: DratetecProductRemote) = DratetecProduct(
            product.id,
            product.campaignId,
            product.type ?: DratetecRewardType.REWARD,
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

        /**
         * Maps a stored row the same way, applying the REWARD fallback that the entity itself
         * leaves out.
         */
        fun fromEntity(product: DratetecProductEntity) = DratetecProduct(
            product.id,
            product.campaignId,
            product.type ?: DratetecRewardType.REWARD,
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
