/*
 * Room shoppingItem row keyed by name, so there is one row per name.
 */
package com.ixrara.clubcard.feature.shopping.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "shoppingItem")
data class LocalShoppingItem(
    @PrimaryKey val name: String
)
