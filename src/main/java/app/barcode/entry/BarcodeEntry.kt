/*
 * Describes one barcode entry by numeric type and title string resource, with an optional code and
 * Bundle. The factories build type 0 (clubcard) and type 1 (employee discount).
 */
package app.barcode.entry

import android.os.Bundle
import sk.tesco.clubcard.R

data class BarcodeEntry(
        val type: Int,
        val titleResource: Int,
        var code: String? = null,
        var dataBundle: Bundle? = null
) {
    companion object {

        /**
         * Neither factory sets code, so it stays null until assigned.
         */
        fun clubcardEntry(bundle: Bundle? = null) =
            BarcodeEntry(
                0,
                R.string.clubcard_frontpage_clubcard_title,
                dataBundle = bundle
            )

        fun employeeDiscountEntry(bundle: Bundle? = null) =
            BarcodeEntry(
                1,
                R.string.clubcard_frontpage_employee_discount_title,
                dataBundle = bundle
            )

    }
}
