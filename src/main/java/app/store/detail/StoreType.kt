/*
 * Enumerates six store kinds, each carrying a numeric code plus the icon, map marker, colour and
 * filter label resources used to show it. JSON strings "1" to "6" map to the constants through
 * Gson's SerializedName, while fromValue maps plain integers.
 */
package app.store.detail

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import sk.tesco.clubcard.R

enum class StoreType(val value: Int, @DrawableRes val icon: Int, @DrawableRes val marker: Int,
                     @ColorRes val color: Int, @StringRes val filterName: Int) {
    @SerializedName("1")
    EXPRESS(1, R.drawable.ic_tesco_express, R.drawable.ic_store_marker_express, R.color.colorStoreMarkerExpress, R.string.store_type_filter_name_express),

    @SerializedName("2")
    HYPERMARKET(2, R.drawable.ic_tesco_hypermarket, R.drawable.ic_store_marker_hyper, R.color.colorStoreMarkerHyper, R.string.store_type_filter_name_hypermarket),

    @SerializedName("3")
    MALL(3, R.drawable.ic_tesco_shopping_mall, R.drawable.ic_store_marker_mall, R.color.colorStoreMarkerMall, R.string.store_type_filter_name_mall),

    @SerializedName("4")
    SUPERMARKET(4, R.drawable.ic_tesco_supermarket, R.drawable.ic_store_marker_super, R.color.colorStoreMarkerSuper, R.string.store_type_filter_name_supermarket),

    @SerializedName("5")
    MY(5, R.drawable.ic_tesco_normal, R.drawable.ic_store_marker_my, R.color.colorStoreMarkerMy, R.string.store_type_filter_name_my),

    @SerializedName("6")
    EXTRA(6, R.drawable.ic_tesco_extra, R.drawable.ic_store_marker_extra, R.color.colorStoreMarkerExtra, R.string.store_type_filter_name_extra);

    companion object {
        /**
         * Never fails: any code outside 1 to 6, such as 0 or 7, falls back to EXPRESS.
         */
        fun fromValue(value: Int): StoreType =
                when (value) {
                    1 -> EXPRESS
                    2 -> HYPERMARKET
                    3 -> MALL
                    4 -> SUPERMARKET
                    5 -> MY
                    6 -> EXTRA
                    else -> EXPRESS
                }
    }
}
