package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for android-maps-utils' DefaultClusterRenderer (the library needs play-services-maps,
 * which is not served): each item becomes a marker at its position with its title and snippet,
 * after subclasses adjust the options in onBeforeClusterItemRendered.
 */
public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {

    private final GoogleMap map;
    private final Map<Marker, T> markerItems = new HashMap<>();
    private ClusterManager.OnClusterItemInfoWindowClickListener<T> itemInfoWindowClickListener;

    /**
     * This stub ignores the context and the cluster manager and adds markers straight to the map,
     * whereas the library's renderer uses the manager's marker collections and draws groups of
     * nearby items as single cluster icons.
     */
    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    @Override
    public void setOnClusterItemInfoWindowClickListener(
            ClusterManager.OnClusterItemInfoWindowClickListener<T> listener) {
        itemInfoWindowClickListener = listener;
    }

    @Override
    public void onItemsChanged(Collection<T> items) {
        for (Marker marker : markerItems.keySet()) {
            marker.remove();
        }
        markerItems.clear();
        for (T item : items) {
            MarkerOptions options = new MarkerOptions().position(item.getPosition());
            if (item.getTitle() != null) {
                options.title(item.getTitle());
            }
            if (item.getSnippet() != null) {
                options.snippet(item.getSnippet());
            }
            onBeforeClusterItemRendered(item, options);
            markerItems.put(map.addMarker(options), item);
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        T item = markerItems.get(marker);
        if (item != null && itemInfoWindowClickListener != null) {
            itemInfoWindowClickListener.onClusterItemInfoWindowClick(item);
        }
    }
}
