package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK's BitmapDescriptor (play-services-maps is not served): names
 * the drawable resource a marker is drawn with.
 */
public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
