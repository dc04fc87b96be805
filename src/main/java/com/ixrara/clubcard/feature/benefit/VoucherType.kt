/*
 * Lists the three voucher kinds with numeric codes and makes them parcelable. writeToParcel writes
 * the constant's name, and the creator reads it back with enumValueOf, so a parcel holds names
 * rather than codes.
 */
package com.ixrara.clubcard.feature.benefit

import android.os.Parcel
import android.os.Parcelable

enum class VoucherType(val int: Int) : Parcelable {
    VOUCHER_STANDARD(1),
    VOUCHER_MOBILE(2),
    VOUCHER_CHOOSE(3);

    class ParcelCreator : Parcelable.Creator<VoucherType> {
        override fun createFromParcel(parcel: Parcel): VoucherType {
            // Throws if the string read is null or names no constant.
            return enumValueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VoucherType?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoucherType> = ParcelCreator()
    }
}
