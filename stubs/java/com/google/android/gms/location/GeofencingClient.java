// Stand-in of Google Play services location (com.google.android.gms:play-services-location) for
// running on Robolectric, where there is no Play services geofencing. The app's geofences (request
// id, centre, radius, transitions, expiry) are kept in memory per Application, and Android's own
// LocationManager is watched (GPS_PROVIDER and NETWORK_PROVIDER, on the main Looper). When a fix
// enters or leaves a registered circle, the registered PendingIntent is fired with a fill-in Intent
// carrying the transition and the triggering request ids, which GeofencingEvent.fromIntent reads
// back. With INITIAL_TRIGGER_ENTER, a fence the last known location is already inside fires ENTER
// when it is added. When location is turned off (both providers disabled, or the location mode
// switched off), the fences are dropped and each PendingIntent gets a GEOFENCE_NOT_AVAILABLE error
// event.
package com.google.android.gms.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GeofencingClient {
    private static final String TAG = "GeofencingClient";

    private final Context context;

    GeofencingClient(Context context) {
        this.context = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Geofencing needs the ACCESS_FINE_LOCATION permission.");
        }
        return Registry.of(context).add(request, pendingIntent);
    }

    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        Registry.of(context).remove(pendingIntent);
        return Task.forResult(null);
    }

    /** The geofences the app has registered now, oldest first (for tests). */
    public static List<Geofence> registered(Context context) {
        Context app = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        return Registry.of(app).geofences();
    }

    /** One registered fence. inside is null until a fix has been compared with it. */
    private static final class Entry {
        final Geofence geofence;
        final PendingIntent pendingIntent;
        final int initialTrigger;
        final long expiresAt;
        Boolean inside;

        Entry(Geofence geofence, PendingIntent pendingIntent, int initialTrigger) {
            this.geofence = geofence;
            this.pendingIntent = pendingIntent;
            this.initialTrigger = initialTrigger;
            this.expiresAt = geofence.expirationDuration < 0 ? Long.MAX_VALUE
                    : SystemClock.elapsedRealtime() + geofence.expirationDuration;
        }
    }

    /** What is sent to one PendingIntent: a transition with its fences, or an error code. */
    private static final class Event {
        final PendingIntent pendingIntent;
        final int transition;
        final int errorCode;
        final List<String> requestIds = new ArrayList<>();

        Event(PendingIntent pendingIntent, int transition, int errorCode) {
            this.pendingIntent = pendingIntent;
            this.transition = transition;
            this.errorCode = errorCode;
        }
    }

    /**
     * The fences of one Application. Only the running Application's registry is kept: a new one
     * (Robolectric makes one per test) starts with no fences.
     */
    private static final class Registry extends BroadcastReceiver implements LocationListener {
        private static Registry current;

        private final Context app;
        private final List<Entry> entries = new ArrayList<>();
        private boolean watching;

        private Registry(Context app) {
            this.app = app;
        }

        /**
         * Play services keeps registered fences outside the app's process, so they outlive it;
         * here they are lost as soon as a different Application asks for its registry.
         */
        static synchronized Registry of(Context app) {
            if (current == null || current.app != app) {
                current = new Registry(app);
            }
            return current;
        }

        Task<Void> add(GeofencingRequest request, PendingIntent pendingIntent) {
            LocationManager locationManager = locationManager();
            if (!locationOn(locationManager)) {
                // Play services fails the task with an ApiException whose status code is
                // GEOFENCE_NOT_AVAILABLE; this stub fails it with an IllegalStateException that
                // carries the code only in its message text.
                return Task.forException(new IllegalStateException(
                        GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE + ": location is turned off"));
            }
            if (Build.VERSION.SDK_INT >= 31 && pendingIntent.isImmutable()) {
                Log.w(TAG, "The geofence PendingIntent is immutable: the transition extras "
                        + "will be dropped when it is fired (use FLAG_MUTABLE).");
            }
            List<Event> events;
            synchronized (this) {
                List<Entry> added = new ArrayList<>();
                for (Geofence geofence : request.geofences) {
                    removeById(geofence.getRequestId());
                    Entry entry = new Entry(geofence, pendingIntent, request.initialTrigger);
                    entries.add(entry);
                    added.add(entry);
                }
                startWatching(locationManager);
                Location last = lastKnownLocation(locationManager);
                events = last != null ? compare(added, last) : new ArrayList<Event>();
            }
            send(events);
            return Task.forResult(null);
        }

        synchronized void remove(PendingIntent pendingIntent) {
            Iterator<Entry> it = entries.iterator();
            while (it.hasNext()) {
                if (it.next().pendingIntent.equals(pendingIntent)) {
                    it.remove();
                }
            }
            if (entries.isEmpty()) {
                stopWatching();
            }
        }

        synchronized List<Geofence> geofences() {
            dropExpired();
            List<Geofence> result = new ArrayList<>();
            for (Entry entry : entries) {
                result.add(entry.geofence);
            }
            return result;
        }

        @Override
        public void onLocationChanged(Location location) {
            List<Event> events;
            synchronized (this) {
                dropExpired();
                events = compare(entries, location);
            }
            send(events);
        }

        @Override
        public void onProviderDisabled(String provider) {
            dropAllIfLocationOff();
        }

        /** LocationManager.MODE_CHANGED_ACTION: the location setting was switched. */
        @Override
        public void onReceive(Context context, Intent intent) {
            dropAllIfLocationOff();
        }

        private void dropAllIfLocationOff() {
            if (locationOn(locationManager())) {
                return;
            }
            List<Event> events = new ArrayList<>();
            synchronized (this) {
                for (Entry entry : entries) {
                    if (find(events, entry.pendingIntent, 0) == null) {
                        events.add(new Event(entry.pendingIntent, 0,
                                GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE));
                    }
                }
                entries.clear();
                stopWatching();
            }
            send(events);
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        /** Updates each entry's inside state from the fix and collects the transitions. */
        private List<Event> compare(List<Entry> which, Location location) {
            List<Event> events = new ArrayList<>();
            float[] distance = new float[1];
            for (Entry entry : which) {
                Geofence fence = entry.geofence;
                Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                        fence.latitude, fence.longitude, distance);
                boolean inside = distance[0] <= fence.radius;
                int transition = 0;
                if (entry.inside == null) {
                    // Only INITIAL_TRIGGER_ENTER is honoured on the first comparison; the dwell
                    // transition and INITIAL_TRIGGER_DWELL, which Play services supports, are
                    // never produced.
                    if (inside && (entry.initialTrigger
                            & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0) {
                        transition = Geofence.GEOFENCE_TRANSITION_ENTER;
                    }
                } else if (entry.inside != inside) {
                    transition = inside ? Geofence.GEOFENCE_TRANSITION_ENTER
                            : Geofence.GEOFENCE_TRANSITION_EXIT;
                }
                entry.inside = inside;
                if (transition != 0 && (fence.transitionTypes & transition) != 0) {
                    Event event = find(events, entry.pendingIntent, transition);
                    if (event == null) {
                        event = new Event(entry.pendingIntent, transition, 0);
                        events.add(event);
                    }
                    event.requestIds.add(fence.getRequestId());
                }
            }
            return events;
        }

        private void send(List<Event> events) {
            for (Event event : events) {
                // The fill-in carries no triggering location, which Play services also sends with
                // each transition.
                Intent fillIn = new Intent();
                if (event.errorCode != 0) {
                    fillIn.putExtra(GeofencingEvent.EXTRA_ERROR_CODE, event.errorCode);
                } else {
                    fillIn.putExtra(GeofencingEvent.EXTRA_TRANSITION, event.transition);
                    fillIn.putExtra(GeofencingEvent.EXTRA_REQUEST_IDS,
                            event.requestIds.toArray(new String[0]));
                }
                try {
                    event.pendingIntent.send(app, 0, fillIn);
                } catch (PendingIntent.CanceledException e) {
                    remove(event.pendingIntent);
                }
            }
        }

        private static Event find(List<Event> events, PendingIntent pendingIntent,
                                  int transition) {
            for (Event event : events) {
                if (event.transition == transition && event.pendingIntent.equals(pendingIntent)) {
                    return event;
                }
            }
            return null;
        }

        private void removeById(String requestId) {
            Iterator<Entry> it = entries.iterator();
            while (it.hasNext()) {
                if (it.next().geofence.getRequestId().equals(requestId)) {
                    it.remove();
                }
            }
        }

        /**
         * Expired fences are removed only when this runs, on the next fix or a registered() call;
         * Play services removes a fence once its duration runs out, with no fix needed.
         */
        private void dropExpired() {
            long now = SystemClock.elapsedRealtime();
            Iterator<Entry> it = entries.iterator();
            while (it.hasNext()) {
                if (it.next().expiresAt <= now) {
                    it.remove();
                }
            }
            if (entries.isEmpty()) {
                stopWatching();
            }
        }

        private void startWatching(LocationManager locationManager) {
            if (watching) {
                return;
            }
            for (String provider : locationManager.getAllProviders()) {
                if (LocationManager.GPS_PROVIDER.equals(provider)
                        || LocationManager.NETWORK_PROVIDER.equals(provider)) {
                    locationManager.requestLocationUpdates(provider, 0L, 0f, this,
                            Looper.getMainLooper());
                }
            }
            IntentFilter modeChanged = new IntentFilter(LocationManager.MODE_CHANGED_ACTION);
            if (Build.VERSION.SDK_INT >= 33) {
                app.registerReceiver(this, modeChanged, Context.RECEIVER_NOT_EXPORTED);
            } else {
                app.registerReceiver(this, modeChanged);
            }
            watching = true;
        }

        private void stopWatching() {
            if (watching) {
                locationManager().removeUpdates(this);
                app.unregisterReceiver(this);
                watching = false;
            }
        }

        /** The newest of the GPS and network last known fixes, or null. */
        private static Location lastKnownLocation(LocationManager locationManager) {
            Location best = null;
            for (String provider : new String[] {
                    LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return best;
        }

        private static boolean locationOn(LocationManager locationManager) {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }

        private LocationManager locationManager() {
            return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        }
    }
}
