/*
 * Request body that Gson writes as "msisdn", "voucher" and "amount" keys from a mobile number,
 * voucher code and amount.
 */
package com.ixrara.clubcard.feature.benefit.carousel2.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class VoucherSmsRequest(
    @SerializedName("msisdn") private val mobileNumber: String,
    @SerializedName("voucher") private val voucherCode: String,
    @SerializedName("amount") private val amount: BigDecimal
) {
}
