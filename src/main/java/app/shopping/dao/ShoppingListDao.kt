/*
 * Room data-access interface that declares no queries; ShoppingListRepository receives it by
 * injection.
 */
package app.shopping.dao

import androidx.room.Dao

@Dao
interface ShoppingListDao
