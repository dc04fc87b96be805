/*
 * Room entity and Gson model for one promotion, which can also be passed between Android
 * components as a Parcelable. The constructor holds the server fields as raw strings, and derived
 * values such as the validity end, the discount percent, the absolute image URL and the starline
 * and croissant flags are worked out from those strings on each read. imageUrl sits outside the
 * constructor, so it is neither written to nor read from a Parcel. writeToParcel and
 * PromotionCreator must keep the same field order.
 */
package com.ixrara.clubcard.feature.promotions.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.ixrara.clubcard.api.discount.DiscountType
import com.ixrara.clubcard.application.Application
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import sk.tesco.clubcard.R
import kotlin.math.abs
import kotlin.math.roundToInt

@Entity(tableName = "promotion")
class Promotion(
    @SerializedName("id") @PrimaryKey val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("validity_from") val validityFrom: String?,
    @SerializedName("validity_to") val validityTo: String?,
    @SerializedName("oldprice") val oldPrice: String?,
    @SerializedName("newprice") val newPrice: String?,
    @SerializedName("leafletid") val leafletId: String?,
    @SerializedName("new_unit_price") val newUnitPrice: String?,
    @SerializedName("unit_type") val unitType: String?,
    @SerializedName("discount_type") val discountType: DiscountType,
    @SerializedName("discount_rate") val discountRate: Double?
) : Parcelable {

    @SerializedName("image_url")
    var imageUrl: String = ""
        // Gson leaves the field null when a promotion comes without image_url
        get() = field ?: ""

    // Start of the day after the last valid day, as UTC epoch seconds. Worked out on each read, as
    // Gson fills validityTo without running initializers
    var validToEpochSeconds: Long = 0
        get() = validityTo?.let {
            // A malformed validityTo makes parse throw, and a null one gives 0; values assigned
            // through the setter are ignored by this getter.
            LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                .plusDays(1L)
                .atStartOfDay()
                .toEpochSecond(ZoneOffset.UTC)
        } ?: 0

    // Prepends the missing www and https prefixes to the stored image URL
    val absoluteImageUrl: String
        get() {
            // An empty or missing image falls back to a fixed address instead of building one from
            // the prefixes.
            if (TextUtils.isEmpty(imageUrl)) {
                return "http://www.google.com"
            }
            val https = Application.instance.getString(R.string.text_prefix_https)
            val www = Application.instance.getString(R.string.text_prefix_www)
            if (!imageUrl.startsWith(https)) {
                if (!imageUrl.startsWith(www)) {
                    imageUrl = "$www$imageUrl"
                }
                imageUrl = "$https$imageUrl"
            }
            return imageUrl
        }

    /**
     * Sign is dropped and the percent rounded: 0.25 gives 25, -0.29 gives 29, 0.125 gives 13.
     * Null rate gives -1.
     */
    val discountPercent: Int get() = discountRate?.let { abs((it * 100).roundToInt()) } ?: -1

    /**
     * True only when there is no old price and no discount rate, the bare image value is starline
     * in any case, and validity ends on one fixed far-off day.
     */
    val isStarline: Boolean
        get() = oldPrice == null &&
            discountRate == null &&
            // absoluteImageUrl writes its prefixes back into imageUrl, so they are taken off first.
            imageUrl.removePrefix(Application.instance.getString(R.string.text_prefix_https))
                .removePrefix(Application.instance.getString(R.string.text_prefix_www))
                .equals("starline", ignoreCase = true) &&
            validityTo == "2099-12-31"

    /**
     * A null name counts as not croissant.
     */
    val isCroissant: Boolean
        get() = name?.equals("croissant", ignoreCase = true) ?: false

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
            writeString(description)
            writeString(validityFrom)
            writeString(validityTo)
            writeString(oldPrice)
            writeString(newPrice)
            writeString(leafletId)
            writeString(newUnitPrice)
            writeString(unitType)
            // Enums travel as their name; PromotionCreator turns it back with valueOf, which
            // throws if that name no longer exists.
            writeString(discountType.name)
            // A 1 or 0 flag goes before the rate so that a null rate can be told apart on read;
            // the double is written only after a 1.
            discountRate?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
        }
    }

    class PromotionCreator : Parcelable.Creator<Promotion> {
        override fun createFromParcel(source: Parcel): Promotion {
            // Reads in exactly the order writeToParcel wrote; id and discountType are never
            // written as null, hence the !! on read.
            return Promotion(
                id = source.readString()!!,
                name = source.readString(),
                description = source.readString(),
                validityFrom = source.readString(),
                validityTo = source.readString(),
                oldPrice = source.readString(),
                newPrice = source.readString(),
                leafletId = source.readString(),
                newUnitPrice = source.readString(),
                unitType = source.readString(),
                discountType = DiscountType.valueOf(source.readString()!!),
                discountRate = if (source.readInt() != 0) {
                    source.readDouble()
                } else null
            )
        }

        override fun newArray(size: Int): Array<Promotion?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = PromotionCreator()
    }
}
