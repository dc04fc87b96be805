/*
 * Holds a coupon reply that Gson parses, with JSON keys mapped by the SerializedName annotations.
 * Outside code can read only the coupon list and the base URL. The three count fields are private
 * and show up only in equality, hashing and the text form. Equality compares all five fields, and
 * the hash combines the same five.
 */
package com.ixrara.clubcard.feature.benefit.data

import com.google.gson.annotations.SerializedName

class CouponResponse {

    /**
     * The counts are kept as nullable strings, not numbers, and Gson fills these private fields by
     * reflection.
     */
    @SerializedName("couponsIssued")
    private var couponsIssued: String? = null
    @SerializedName("couponsUsed")
    private var couponsUsed: String? = null
    @SerializedName("couponsLeft")
    private var couponsLeft: String? = null
    @SerializedName("couponsList")
    var couponsList: List<Coupon>? = null
    @SerializedName("baseUrl")
    var baseUrl: String? = null

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is CouponResponse -> {
                couponsIssued == other.couponsIssued
                        && couponsUsed == other.couponsUsed
                        && couponsLeft == other.couponsLeft
                        && couponsList == other.couponsList
                        && baseUrl == other.baseUrl
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        // A null field adds 0, and each step multiplies by 31 before adding the next field's hash,
        // so a reply with every field null hashes to 0.
        var result = couponsIssued?.hashCode() ?: 0
        result = 31 * result + (couponsUsed?.hashCode() ?: 0)
        result = 31 * result + (couponsLeft?.hashCode() ?: 0)
        result = 31 * result + (couponsList?.hashCode() ?: 0)
        result = 31 * result + (baseUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CouponResponse(couponsIssued=$couponsIssued, couponsUsed=$couponsUsed, couponsLeft=$couponsLeft, couponsList=$couponsList, baseUrl=$baseUrl)"
    }
}
