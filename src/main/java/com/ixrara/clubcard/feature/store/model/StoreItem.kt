/*
 * A Room query result that pairs an embedded store row with the favourite rows whose id matches
 * its storeId. It serves both as a store-list item and as a map cluster item, giving a title, a
 * snippet (the address) and a position. Any related favourite row makes the store a favourite and
 * swaps its type marker for the favourite drawable.
 */
package com.ixrara.clubcard.feature.store.model

import androidx.room.Embedded
import androidx.room.Relation
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import sk.tesco.clubcard.R

class StoreItem : StoreListItem, ClusterItem {
    @Embedded
    lateinit var storeRemote: StoreRemote

    @Relation(parentColumn = "storeId", entityColumn = "id")
    var favourites: List<FavouriteStore> = mutableListOf()

    override fun isSameAs(instanceType: StoreListItem): Boolean {
        // StoreItem does not override equals, so two loads of the same store are not the same.
        return if (instanceType !is StoreItem) {
            false
        } else this == instanceType
    }

    override fun getSnippet() = storeRemote.address

    fun getColor() = storeRemote.type.color

    fun getIcon() = storeRemote.type.icon

    fun getMarker() =
        if (favourites.isEmpty()) {
            storeRemote.type.marker
        } else {
            R.drawable.ic_favourite_store
        }

    fun isFavourite() = favourites.isNotEmpty()

    override val id: String
        get() = storeRemote.storeId
    override val itemType: Int
        get() = storeRemote.itemType

    override fun getTitle() = storeRemote.name

    override fun getPosition() = LatLng(storeRemote.latitude.toDouble(), storeRemote.longitude.toDouble())

    override fun toString() = storeRemote.toString()
}
