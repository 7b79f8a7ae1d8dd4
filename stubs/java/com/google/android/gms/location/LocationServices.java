// Stand-in of Google Play services location (com.google.android.gms:play-services-location) for
// running on Robolectric: hands out the stand-in clients, which work on Android's own
// LocationManager instead of Play services.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    private LocationServices() {
    }

    public static GeofencingClient getGeofencingClient(Context context) {
        return new GeofencingClient(context);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
