package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps SDK's UiSettings (play-services-maps is not served): keeps the
 * flags the app sets.
 */
public final class UiSettings {

    private boolean myLocationButtonEnabled;
    private boolean gesturesEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }
}
