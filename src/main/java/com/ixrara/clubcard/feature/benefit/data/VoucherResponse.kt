/*
 * Holds a voucher reply that Gson parses. Outside code can read only the voucher list. The three
 * count strings are private and appear only in equality, hashing and the text form, and all four
 * fields take part there.
 */
package com.ixrara.clubcard.feature.benefit.data

import com.google.gson.annotations.SerializedName

class VoucherResponse {
    @SerializedName("vouchersIssuedInTwoYears")
    private var vouchersIssuedInTwoYears: String? = null
    @SerializedName("vouchersUsed")
    private var vouchersUsed: String? = null
    @SerializedName("vouchersLeft")
    private var vouchersLeft: String? = null
    /**
     * This stays null when the key is missing from the JSON, so readers must handle null as well
     * as an empty list.
     */
    @SerializedName("vouchersList")
    var vouchersList: ArrayList<Voucher>? = null

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is VoucherResponse -> {
                vouchersIssuedInTwoYears == other.vouchersIssuedInTwoYears &&
                        vouchersUsed == other.vouchersUsed &&
                        vouchersLeft == other.vouchersLeft &&
                        vouchersList == other.vouchersList
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        // A null field adds 0, but the chain still multiplies by 31, so a reply with only
        // vouchersLeft set hashes to 31 times that string's hash.
        var result = vouchersIssuedInTwoYears?.hashCode() ?: 0
        result = 31 * result + (vouchersUsed?.hashCode() ?: 0)
        result = 31 * result + (vouchersLeft?.hashCode() ?: 0)
        result = 31 * result + (vouchersList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VoucherResponse(vouchersIssuedInTwoYears=$vouchersIssuedInTwoYears, vouchersUsed=$vouchersUsed, vouchersLeft=$vouchersLeft, vouchersList=$vouchersList)"
    }
}
