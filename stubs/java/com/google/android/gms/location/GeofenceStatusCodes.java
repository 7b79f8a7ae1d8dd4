// Stand-in of Google Play services location (com.google.android.gms:play-services-location) for
// running on Robolectric: the error code the stand-in GeofencingClient reports when location is
// turned off and its geofences are dropped.
package com.google.android.gms.location;

public final class GeofenceStatusCodes {
    public static final int GEOFENCE_NOT_AVAILABLE = 1000;

    private GeofenceStatusCodes() {
    }
}
