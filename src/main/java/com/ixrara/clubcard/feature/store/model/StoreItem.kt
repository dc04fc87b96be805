package com.ixrara.clubcard.feature.store.model

import androidx.room.Embedded
import androidx.room.Relation
import com.google.android.gms.maps.model.LatLng
import d.d.e.a.g.b_2
import sk.tesco.clubcard.R

/**
 * favourites holds the FavouriteStore rows whose id matches this store's storeId; an empty list
 * means the store is not a favourite.
 */
class StoreItem : StoreListItem, b_2 {
    @Embedded
    lateinit var storeRemote: StoreRemote

    @Relation(parentColumn = "storeId", entityColumn = "id")
    var favourites: List<FavouriteStore> = mutableListOf()

    override fun isSameAs(instanceType: StoreListItem): Boolean {
        return if (instanceType !is StoreItem) {
            false
        } else this == instanceType
    }

    override fun b() = storeRemote.getAddress()

    fun getColor() = storeRemote.getType().getColor()

    fun getIcon() = storeRemote.getType().getIcon()

    /**
     * A favourite store always gets the favourite drawable, whatever its store type.
     */
    fun getMarker() =
        if (favourites.isEmpty()) {
            storeRemote.getType().getMarker()
        } else {
            R.drawable.ic_favourite_store
        }

    fun isFavourite() = favourites.isNotEmpty()

    override val id: String
        get() = storeRemote.getStoreId()
    override val itemType: Int
        get() = storeRemote.getItemType()

    override fun getTitle() = storeRemote.getName()

    /**
     * The stored latitude and longitude are converted to Double to build the LatLng.
     */
    override fun h() = LatLng(storeRemote.getLatitude().toDouble(), storeRemote.getLongitude().toDouble())

    override fun toString() = storeRemote.toString()
}
