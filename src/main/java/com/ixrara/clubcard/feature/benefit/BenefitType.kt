/*
 * Lists the benefit kinds, each with a numeric code, and sorts them into five parent groups. They
 * travel through a Parcel by the constant's name, not by its code. fromInt turns a numeric code
 * back into a constant, so each new constant's code has to be added there as well as in its
 * declaration.
 */
package com.ixrara.clubcard.feature.benefit

import android.os.Parcel
import android.os.Parcelable

enum class BenefitType(val int: Int) : Parcelable {
    VOUCHER(1),
    VOUCHER_MOBILE(2),
    VOUCHER_CHOOSE(3),
    COUPON(4),
    COUPON_INVALID_INFO(5),
    COUPON_DRATETEC(6),
    DISCOUNT_DRATETEC(7),
    CALENDAR_COUPON(8),
    QR_COUPON_REQUEST(9),
    QR_COUPON(10),
    TEXT(11),
    DRATETEC(12),
    CATEGORY_SPECIFIC(13),
    PERSONALIZED(14),
    GENERIC(15),
    GENERIC_ALL_SHOPPERS(16),
    SINGLE_FAVORITE(17),
    CALENDAR_LABEL(18),
    CALENDAR_ICON(19),
    SHOW_ALL_COUPONS(20),
    SHOW_ALL_VOUCHERS(21);

    /**
     * Folds each kind into VOUCHER, COUPON, CALENDAR_COUPON, QR_COUPON or TEXT. For example,
     * CALENDAR_ICON gives CALENDAR_COUPON and PERSONALIZED gives VOUCHER. The when has no else, so
     * a new constant will not compile until it is placed in a group here.
     */
    val parent: BenefitType
        get() = when (this) {
            VOUCHER, VOUCHER_MOBILE, VOUCHER_CHOOSE, PERSONALIZED, GENERIC, GENERIC_ALL_SHOPPERS,
            SHOW_ALL_VOUCHERS -> VOUCHER
            COUPON, COUPON_INVALID_INFO, COUPON_DRATETEC, DISCOUNT_DRATETEC, DRATETEC, CATEGORY_SPECIFIC,
            SINGLE_FAVORITE, SHOW_ALL_COUPONS -> COUPON
            CALENDAR_COUPON, CALENDAR_LABEL, CALENDAR_ICON -> CALENDAR_COUPON
            QR_COUPON, QR_COUPON_REQUEST -> QR_COUPON
            TEXT -> TEXT
        }

    /**
     * Plain DRATETEC returns false, although it shares the COUPON parent with these two.
     */
    fun isDratetecType(): Boolean {
        return this == COUPON_DRATETEC || this == DISCOUNT_DRATETEC
    }

    class ParcelCreator : Parcelable.Creator<BenefitType> {
        /**
         * Reads back the name written by writeToParcel. A null string fails at the !!, and a
         * string that names no constant makes enumValueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): BenefitType = enumValueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<BenefitType?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        /**
         * CREATOR is exposed as a static field so that Android's parcel code can find it by that
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BenefitType> = ParcelCreator()

        // Unknown values fall back to VOUCHER.
        fun fromInt(int: Int): BenefitType = when (int) {
            // These codes mirror the numbers passed to each constant; for example, 13 gives
            // CATEGORY_SPECIFIC, while 0 or 22 drop to the fallback.
            1 -> VOUCHER
            2 -> VOUCHER_MOBILE
            3 -> VOUCHER_CHOOSE
            4 -> COUPON
            5 -> COUPON_INVALID_INFO
            6 -> COUPON_DRATETEC
            7 -> DISCOUNT_DRATETEC
            8 -> CALENDAR_COUPON
            9 -> QR_COUPON_REQUEST
            10 -> QR_COUPON
            11 -> TEXT
            12 -> DRATETEC
            13 -> CATEGORY_SPECIFIC
            14 -> PERSONALIZED
            15 -> GENERIC
            16 -> GENERIC_ALL_SHOPPERS
            17 -> SINGLE_FAVORITE
            18 -> CALENDAR_LABEL
            19 -> CALENDAR_ICON
            20 -> SHOW_ALL_COUPONS
            21 -> SHOW_ALL_VOUCHERS

            else -> VOUCHER
        }
    }
}
