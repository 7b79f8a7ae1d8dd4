// Stand-in of Google Play services location (com.google.android.gms:play-services-location) for
// running on Robolectric: what the stand-in FusedLocationProviderClient calls with each fix it gets
// from Android's LocationManager.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
