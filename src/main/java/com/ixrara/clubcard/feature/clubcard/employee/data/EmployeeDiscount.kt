/*
 * Holds one employee discount record that is read from JSON by Gson, stored as a Room row and
 * passed between Android components as a Parcelable. The seven constructor values travel
 * everywhere: writeToParcel and ParcelCreator handle them in the same order, and equals, hashCode
 * and toString use only those. The id and barcode sit outside the constructor, so they are not
 * parcelled and do not affect equality.
 */
package com.ixrara.clubcard.feature.clubcard.employee.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@Entity(tableName = "employeeDiscount")
class EmployeeDiscount(
        @SerializedName("isAvailable") val isAvailable: Boolean,
        @Expose @SerializedName("isEanValid") var isEanValid: Boolean,
        @SerializedName("tpnb") val tpnb: String,
        @SerializedName("limit") val limit: BigDecimal,
        @SerializedName("remains") val remains: BigDecimal,
        @SerializedName("addedAt") val addedAt: String,
        @ColumnInfo(name = "message") @Expose @SerializedName("reason") var reason: String?
) : Parcelable {

    /**
     * Every instance starts with id 1, so rows share this key value unless a caller changes it.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    var discountId: Int = 1
    /**
     * The repository sets this after a fetch. It is not written to the parcel, so a copy rebuilt
     * from a parcel has null here.
     */
    var barcode: String? = null

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<EmployeeDiscount> {
        /**
         * The reads must match writeToParcel's order exactly: two ints read as booleans, then
         * tpnb, two serialized BigDecimals, addedAt and the nullable reason. The assertions throw
         * if tpnb or addedAt come back null.
         */
        override fun createFromParcel(parcel: Parcel) =
                EmployeeDiscount(
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readSerializable() as BigDecimal,
                        parcel.readSerializable() as BigDecimal,
                        parcel.readString()!!,
                        parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<EmployeeDiscount>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isAvailable) 1 else 0)
        parcel.writeInt(if (isEanValid) 1 else 0)
        parcel.writeString(tpnb)
        parcel.writeSerializable(limit)
        parcel.writeSerializable(remains)
        parcel.writeString(addedAt)
        parcel.writeString(reason)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmployeeDiscount> = ParcelCreator()
    }

    /**
     * BigDecimal equality counts scale, so a limit of 1.0 and one of 1.00 make two discounts
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else other is EmployeeDiscount && (isAvailable == other.isAvailable &&
                isEanValid == other.isEanValid &&
                tpnb == other.tpnb &&
                limit == other.limit &&
                remains == other.remains &&
                addedAt == other.addedAt &&
                reason == other.reason)
    }

    override fun hashCode(): Int {
        var hash = if (isAvailable) 1 else 0
        hash = hash * 31 + if (isEanValid) 1 else 0
        hash = hash * 31 + tpnb.hashCode()
        hash = hash * 31 + limit.hashCode()
        hash = hash * 31 + remains.hashCode()
        hash = hash * 31 + addedAt.hashCode()
        hash = hash * 31 + (reason?.hashCode() ?: 0)
        return hash
    }

    override fun toString(): String {
        return "EmployeeDiscount(isAvailable=$isAvailable, isEanValid=$isEanValid, tpnb=$tpnb, limit=$limit, remains=$remains, addedAt=$addedAt, message=$reason)"
    }
}
