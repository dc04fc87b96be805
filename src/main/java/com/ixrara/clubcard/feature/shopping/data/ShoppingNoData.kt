package com.ixrara.clubcard.feature.shopping.data

import app.shopping.item.ItemType
import app.shopping.item.ShoppingItem

data class ShoppingNoData(val textRes: Int) : ShoppingItem {

    /**
     * Only another ShoppingNoData can match, and equality compares textRes alone.
     */
    override fun areContentsTheSame(instanceType: ShoppingItem): Boolean {
        return if (instanceType is ShoppingNoData) this == instanceType else false
    }

    override fun getItemType() = ItemType.NO_DATA

    override fun getImageUrl() = ""

    /**
     * Every instance returns this same constant item id.
     */
    override fun getItemId() = "no_data"

    override fun getName() = ""
}
