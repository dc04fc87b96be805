/*
 * Request body naming a clubcard, a username and a barcode, which the repository sends to connect
 * or disconnect an employee discount. Any field may be null, and equals and hashCode treat two
 * nulls in the same field as equal.
 */
package com.ixrara.clubcard.feature.clubcard.employee.data

import com.google.gson.annotations.SerializedName

class EmployeeDiscountConnectionRequest(
        @SerializedName("clubcard")
        val clubcard: String?,
        @SerializedName("username")
        val username: String?,
        @SerializedName("barcode")
        val barcode: String?
) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else other is EmployeeDiscountConnectionRequest && (clubcard == other.clubcard && username == other.username && barcode == other.barcode)
    }

    override fun hashCode(): Int {
        var hash = clubcard?.hashCode() ?: 0
        hash = hash * 31 + (username?.hashCode() ?: 0)
        hash = hash * 31 + (barcode?.hashCode() ?: 0)
        return hash
    }

    override fun toString(): String {
        return "EmployeeDiscountConnectionRequest(clubcard=$clubcard, username=$username, barcode=$barcode)"
    }
}
