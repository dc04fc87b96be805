/*
 * Lists the availability states of a reward product and parcels each one by its constant name, so
 * reading it back rebuilds the same constant.
 */
package com.ixrara.clubcard.feature.dratetec.data.remote

import android.os.Parcel
import android.os.Parcelable

enum class ProductState : Parcelable {
    UNAVAILABLE,
    LIMIT_REACHED,
    NOT_ENOUGH,
    AVAILABLE,
    ;

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProductState> = ProductStateCreator()
    }

    class ProductStateCreator : Parcelable.Creator<ProductState> {

        /**
         * Throws if the string is null or matches no constant name.
         */
        override fun createFromParcel(parcel: Parcel) =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int) =
            arrayOfNulls<ProductState>(size)
    }
}
