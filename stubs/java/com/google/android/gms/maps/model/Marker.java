package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Stand-in for the Google Maps SDK's Marker (play-services-maps is not served): a marker placed
 * on a GoogleMap stand-in.
 */
public final class Marker {

    private final List<Marker> mapMarkers;
    private final MarkerOptions options;

    /** mapMarkers: the owning map's marker list, which addMarker has put this marker in. */
    public Marker(List<Marker> mapMarkers, MarkerOptions options) {
        this.mapMarkers = mapMarkers;
        this.options = options;
    }

    public void remove() {
        mapMarkers.remove(this);
    }
}
