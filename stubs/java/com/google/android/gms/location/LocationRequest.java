// Stand-in of Google Play services location (com.google.android.gms:play-services-location) for
// running on Robolectric: the request the stand-in FusedLocationProviderClient turns into
// LocationManager requests (GPS as well as network for PRIORITY_HIGH_ACCURACY, network only
// otherwise; the fastest interval is the LocationManager's minimum time between fixes).
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    int priority = 102; // balanced power, the default of the real library
    long interval = 3_600_000L;
    long fastestInterval = 600_000L;

    public LocationRequest() {
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }
}
