// Stand-in of Google Play services location (com.google.android.gms:play-services-location) for
// running on Robolectric, where there is no Play services fused provider. It asks Android's own
// LocationManager for updates (GPS_PROVIDER and NETWORK_PROVIDER) on the given Looper and hands
// each fix on to the LocationCallback wrapped in a LocationResult. Under Robolectric the fixes come
// from ShadowLocationManager.simulateLocation(...).
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private final Context context;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    public Task<Void> requestLocationUpdates(LocationRequest request,
                                             final LocationCallback callback, Looper looper) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Client must have ACCESS_COARSE_LOCATION or "
                    + "ACCESS_FINE_LOCATION permission to request location updates.");
        }
        // Registering the same callback again replaces its earlier request.
        removeLocationUpdates(callback);

        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Each fix goes out alone in its own LocationResult as it arrives; Play services
                // can batch several fixes into one result when a max wait time is set, and it also
                // calls onLocationAvailability, which this stub never does.
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        LocationManager locationManager = locationManager();
        long minTime = Math.min(request.interval, request.fastestInterval);
        Looper target = looper != null ? looper : Looper.getMainLooper();
        for (String provider : locationManager.getAllProviders()) {
            boolean wanted = LocationManager.NETWORK_PROVIDER.equals(provider)
                    || (LocationManager.GPS_PROVIDER.equals(provider)
                    && request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY);
            if (wanted) {
                locationManager.requestLocationUpdates(provider, minTime, 0f, listener, target);
            }
        }
        synchronized (listeners) {
            listeners.put(callback, listener);
        }
        return Task.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (listeners) {
            listener = listeners.remove(callback);
        }
        if (listener != null) {
            locationManager().removeUpdates(listener);
        }
        return Task.forResult(null);
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
