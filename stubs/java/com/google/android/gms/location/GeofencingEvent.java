// Stand-in of Google Play services location (com.google.android.gms:play-services-location) for
// running on Robolectric. The stand-in GeofencingClient fires the app's PendingIntent with a fill-in
// Intent whose extras carry the transition and the triggering request ids (or an error code);
// fromIntent reads those extras back.
package com.google.android.gms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeofencingEvent {
    static final String EXTRA_TRANSITION = "com.google.android.gms.location.EXTRA_TRANSITION";
    static final String EXTRA_REQUEST_IDS = "com.google.android.gms.location.EXTRA_REQUEST_IDS";
    static final String EXTRA_ERROR_CODE = "com.google.android.gms.location.EXTRA_ERROR_CODE";

    private final int errorCode;
    private final int transition;
    private final List<Geofence> triggeringGeofences;

    private GeofencingEvent(int errorCode, int transition, List<Geofence> triggeringGeofences) {
        this.errorCode = errorCode;
        this.transition = transition;
        this.triggeringGeofences = triggeringGeofences;
    }

    /** Returns null for an Intent that carries no geofencing event (any other broadcast). */
    public static GeofencingEvent fromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        if (intent.hasExtra(EXTRA_ERROR_CODE)) {
            return new GeofencingEvent(intent.getIntExtra(EXTRA_ERROR_CODE, -1), -1,
                    Collections.<Geofence>emptyList());
        }
        if (!intent.hasExtra(EXTRA_TRANSITION)) {
            return null;
        }
        int transition = intent.getIntExtra(EXTRA_TRANSITION, -1);
        List<Geofence> geofences = new ArrayList<>();
        String[] ids = intent.getStringArrayExtra(EXTRA_REQUEST_IDS);
        if (ids != null) {
            for (String id : ids) {
                geofences.add(new Geofence(id, 0d, 0d, 0f, Geofence.NEVER_EXPIRE, transition));
            }
        }
        return new GeofencingEvent(-1, transition, Collections.unmodifiableList(geofences));
    }

    public boolean hasError() {
        return errorCode != -1;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getGeofenceTransition() {
        return transition;
    }

    public List<Geofence> getTriggeringGeofences() {
        return triggeringGeofences;
    }
}
