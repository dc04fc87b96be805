package pl.charmas.android.reactivelocation2;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import io.reactivex.Observable;

/**
 * Stand-in for android-reactive-location2's ReactiveLocationProvider. The served 2.1 goes through
 * GoogleApiClient (play-services-base, not served) and Places classes that play-services-location
 * 21 no longer has, so this one answers from android.location.LocationManager: the location
 * stream reports the newest last known fix of the enabled providers, and the settings check
 * succeeds when the GPS or network provider is on.
 */
public class ReactiveLocationProvider {

    private final Context context;

    public ReactiveLocationProvider(Context context) {
        this.context = context;
    }

    /**
     * Emits the newest last known location (if any) and completes. Without the location
     * permission the stream fails with a SecurityException.
     */
    public Observable<Location> getUpdatedLocation(LocationRequest locationRequest) {
        return Observable.create(emitter -> {
            LocationManager manager =
                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            if (manager != null) {
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            }
            if (best != null) {
                emitter.onNext(best);
            }
            emitter.onComplete();
        });
    }

    /**
     * Emits one result: SUCCESS when the GPS or network provider is enabled, otherwise
     * SETTINGS_CHANGE_UNAVAILABLE (no resolution is offered).
     */
    public Observable<LocationSettingsResult> checkLocationSettings(LocationSettingsRequest request) {
        return Observable.fromCallable(() -> {
            LocationManager manager =
                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean gps = manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = manager != null
                    && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean gpsPresent = manager != null
                    && manager.getAllProviders().contains(LocationManager.GPS_PROVIDER);
            boolean networkPresent = manager != null
                    && manager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER);
            Status status = new Status(gps || network
                    ? LocationSettingsStatusCodes.SUCCESS
                    : LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE);
            return new LocationSettingsResult(status,
                    new LocationSettingsStates(gps, network, false, gpsPresent, networkPresent, false));
        });
    }
}
