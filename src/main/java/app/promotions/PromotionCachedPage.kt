/*
 * Room row linking a page id to its list of promotion ids.
 */
package app.promotions

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "promotionCachedPage")
data class PromotionCachedPage(@PrimaryKey val id: String, var listOfIds: List<String>)
