package com.google.android.gms.maps;

import android.content.Context;

/**
 * Stand-in for the Google Maps SDK's MapsInitializer (play-services-maps is not served): there is
 * nothing to load, so initialisation always succeeds (0, ConnectionResult.SUCCESS).
 */
public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return 0;
    }
}
