/*
 * Holds a product's left, redeemed and total reward counts and makes them Parcelable by writing
 * the three ints in a fixed order.
 */
package com.ixrara.clubcard.feature.dratetec.data.remote

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Rewards(
    @SerializedName("left") val left: Int,
    @SerializedName("redeemed") val redeemed: Int,
    @SerializedName("total") val total: Int,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(left)
        parcel.writeInt(redeemed)
        parcel.writeInt(total)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Rewards> = RewardsCreator()
    }

    class RewardsCreator : Parcelable.Creator<Rewards> {

        override fun createFromParcel(parcel: Parcel): Rewards {
            // Reads must follow the write order of left, redeemed, total; because all three are
            // ints, a mismatch swaps counts silently.
            val left = parcel.readInt()
            val redeemed = parcel.readInt()
            val total = parcel.readInt()
            return Rewards(left, redeemed, total)
        }

        override fun newArray(size: Int) =
            arrayOfNulls<Rewards>(size)
    }
}
