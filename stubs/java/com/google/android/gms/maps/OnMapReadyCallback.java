package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps SDK's OnMapReadyCallback (play-services-maps is not served).
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
