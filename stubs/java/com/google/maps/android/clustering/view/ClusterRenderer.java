package com.google.maps.android.clustering.view;

import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.Collection;

/**
 * Stand-in for android-maps-utils' ClusterRenderer (the library needs play-services-maps, which
 * is not served). onItemsChanged and onInfoWindowClick are the stand-in ClusterManager's hooks.
 */
public interface ClusterRenderer<T extends ClusterItem> {

    void setOnClusterItemInfoWindowClickListener(
            ClusterManager.OnClusterItemInfoWindowClickListener<T> listener);

    /** Replaces the markers on the map by one marker per item. */
    void onItemsChanged(Collection<T> items);

    /** Passes a click on a marker's info window to the listener, with the marker's item. */
    void onInfoWindowClick(Marker marker);
}
