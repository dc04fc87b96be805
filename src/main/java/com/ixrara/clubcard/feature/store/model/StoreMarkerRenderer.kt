/*
 * Cluster renderer that draws each single store marker with the drawable resource that its
 * StoreItem returns from getMarker, leaving cluster rendering to the default.
 */
package com.ixrara.clubcard.feature.store.model

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class StoreMarkerRenderer(
        context: Context?,
        map: GoogleMap?,
        clusterManager: ClusterManager<StoreItem>?
) : DefaultClusterRenderer<StoreItem>(context, map, clusterManager) {

    override fun onBeforeClusterItemRendered(item: StoreItem, markerOptions: MarkerOptions?) {
        // markerOptions may be null, in which case no icon is set.
        markerOptions?.icon(
                BitmapDescriptorFactory.fromResource(item.getMarker())
        )
    }
}
