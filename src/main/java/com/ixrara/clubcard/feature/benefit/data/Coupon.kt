/*
 * Coupon benefit that Gson reads from JSON, Room keeps in the "coupon" table and Android passes
 * along as a Parcelable. Only the four constructor fields go through the parcel. The code state
 * and bitmap live only at runtime and are left out of both the table and the parcel, so a copy
 * read back starts NOT_GENERATED with no bitmap.
 */
package com.ixrara.clubcard.feature.benefit.data

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.ixrara.clubcard.api.benefit.BenefitCard
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.util.GenerationState
import app.util.runIfAllNonNull

@Entity(tableName = "coupon")
data class Coupon(
    @SerializedName("id")
    @PrimaryKey
    val itemId: String = "-1",
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("validTill")
    val validTill: String? = null,
    @SerializedName("code")
    val couponCode: String? = null
) : BenefitCard, Parcelable {

    @Ignore
    override var codeState: GenerationState = GenerationState.NOT_GENERATED

    @Ignore
    @Transient // a drawn image, never part of the server's JSON
    override var codeBitmap: Bitmap? = null

    /**
     * Room stores this as a column, but it is not parceled and not part of equality.
     */
    var databaseId: Long? = null
    override val id: String get() = itemId
    override val code: String get() = couponCode ?: ""

    /**
     * Write order must match the read order in createFromParcel: id, image, validity, code.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(image)
        parcel.writeString(validTill)
        parcel.writeString(couponCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /** Prefixes the stored image path with the given base URL when both are present. */
    fun resolveImage(url: String?) {
        // Each call prefixes again, so base "b/" and image "p.png" give "b/p.png", and a second
        // call gives "b/b/p.png".
        runIfAllNonNull(
            url,
            image
        ) { url, imageEndpoint -> this.image = url + imageEndpoint }
    }

    override val itemType
        get() = BenefitType.COUPON

    override fun areContentsTheSame(instanceType: BenefitCard): Boolean {
        return if (instanceType is Coupon) {
            // Data class equality compares only the four constructor fields, so a different code
            // state or bitmap still counts as the same.
            this == instanceType
        } else false
    }

    companion object CREATOR : Parcelable.Creator<Coupon> {
        override fun createFromParcel(parcel: Parcel): Coupon {
            // The id is read first and must not be null, or this throws.
            return Coupon(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Coupon?> {
            return arrayOfNulls(size)
        }
    }

}
