/*
 * Coupon states that Gson maps from the lowercase strings annotated on each constant.
 */
package app.model

import com.google.gson.annotations.SerializedName

enum class CouponStatus {
    @SerializedName("claimed") CLAIMED,
    @SerializedName("redeemed") REDEEMED,
    @SerializedName("expired") EXPIRED,
    @SerializedName("allocated") ALLOCATED
}
