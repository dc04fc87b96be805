/*
 * Room row that flags a store as a favourite, keyed by the store id. Its foreign key to the stores
 * table's storeId column cascades, so deleting a store also deletes this row.
 */
package com.ixrara.clubcard.feature.store.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(tableName = "favouriteStore",
        foreignKeys = [(ForeignKey(entity = StoreRemote::class,
                parentColumns = ["storeId"],
                childColumns = ["id"],
                onDelete = ForeignKey.CASCADE))])
class FavouriteStore(
        @PrimaryKey
        val id: String,
        val isFavourite: Boolean = true) {

    // Equality covers both id and isFavourite, so two rows with one id but different flags are
    // unequal; hashCode mixes the same two fields.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavouriteStore) return false
        if (id != other.id) return false
        if (isFavourite != other.isFavourite) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (if (isFavourite) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "FavouriteStore(id=${id}, isFavourite=$isFavourite)"
    }
}
