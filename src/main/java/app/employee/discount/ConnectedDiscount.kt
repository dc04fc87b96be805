/*
 * Gson-mapped pair of a barcode string and a decimal id, both nullable.
 */
package app.employee.discount

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ConnectedDiscount(
    @SerializedName("barcode")
    var barcode: String?,
    @SerializedName("id")
    var id: BigDecimal?
)
