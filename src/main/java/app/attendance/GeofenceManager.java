/*
 * Registers circular geofences for the cached access-point locations with the Play services
 * geofencing client, so enter and exit transitions are broadcast to YapWorkReceiver.
 * registerGeofences drives it: it clears earlier geofences, reads repository.getCachedGeofences(),
 * builds one request and adds it only when fine location permission is granted. Removal and
 * addition both use the PendingIntent from createGeofencePendingIntent, which must stay identical
 * between calls so removal matches what was added. The results of both asynchronous tasks are only
 * logged. The id methods pass their lists straight to the repository.
 */
package app.attendance;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

import app.repository.AppRepository;
import net.fennovik.yapwork.data.model.GeofenceData;
import net.fennovik.yapwork.receiver.YapWorkReceiver;

public class GeofenceManager {
    private Context context;
    private AppRepository repository;

    public GeofenceManager(Context context, AppRepository repository) {
        this.context = context;
        this.repository = repository;
    }

    /**
     * The request code, target class and flags are the same on each call, so the system returns a
     * matching PendingIntent and removeGeofences finds the one addGeofences used. FLAG_MUTABLE
     * lets location services put the transition details into the delivered intent.
     */
    private PendingIntent createGeofencePendingIntent(Context context) {
        return PendingIntent.getBroadcast(context,
                49,
                new Intent(context, YapWorkReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    /**
     * Returns null for a null or empty list; otherwise each GeofenceData becomes one geofence
     * keyed by its apId, never expiring and watching both entry and exit.
     */
    private GeofencingRequest buildGeofencingRequest(List<GeofenceData> geofenceDatas) {
        GeofencingRequest.Builder builder = null;

        if (!ListUtil.isEmpty(geofenceDatas)) {
            List<Geofence> geofenceList = new ArrayList<>();
            for (GeofenceData geofenceData : geofenceDatas) {
                timber.log.Timber.d("geofenceData %s", geofenceData.toString());
                geofenceList.add(new Geofence.Builder().setRequestId(geofenceData.getApId())
                        // The geofence area is a circle with "radius" meters radius around the coordinates
                        .setCircularRegion(geofenceData.getLatitude(), geofenceData.getLongitude(), geofenceData.getGeofenceRadiusInMeters())
                        .setExpirationDuration(Geofence.NEVER_EXPIRE)
                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT).build());
            }

            // INITIAL_TRIGGER_ENTER sends an enter transition right away for any geofence the
            // device is already inside when it is added.
            builder = new GeofencingRequest.Builder()
                    .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                    .addGeofences(geofenceList);
        }
        return builder != null ? builder.build() : null;
    }

    /**
     * Only fine location is checked; without it registerGeofences skips adding.
     */
    private boolean hasLocationPermission() {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        return pub.devrel.easypermissions.EasyPermissions.hasPermissions(context, permissions);
    }

    private void removeAllGeofences(Context context) {
        GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);
        geofencingClient.removeGeofences(createGeofencePendingIntent(context))
                .addOnSuccessListener(aVoid -> {
                    onRemoveGeofencesSuccess(aVoid);
                })
                .addOnFailureListener(e -> {
                    onRemoveGeofencesFailure(e);
                });
    }

    public void registerGeofences() {
        // The removal is started but not awaited; the add below is requested right after, and both
        // tasks finish asynchronously.
        removeAllGeofences(context);

        final List<GeofenceData> geofenceDatas = repository.getCachedGeofences();
        // With no cached geofences the method ends after the removal, so no geofences stay
        // registered.
        if (!ListUtil.isEmpty(geofenceDatas)) {
            // 지오펜스 요청객체 생성
            GeofencingRequest geofencingRequest = buildGeofencingRequest(geofenceDatas);
            // check Permissions for Location
            if (hasLocationPermission() && geofencingRequest != null) {
                // addGeofences can throw, for example a SecurityException when the permission is
                // withdrawn; it is logged and registration ends.
                try {
                    GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);
                    geofencingClient.addGeofences(geofencingRequest, createGeofencePendingIntent(context))
                            .addOnSuccessListener(aVoid -> {
                                onAddGeofencesSuccess(aVoid);
                            })
                            .addOnFailureListener(e -> {
                                onAddGeofencesFailure(e);
                            });
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                }
            }
        }
    }

    private static void onAddGeofencesSuccess(Void aVoid) {
        timber.log.Timber.d("addGeofences onSuccess");
    }

    private static void onAddGeofencesFailure(Exception e) {
        timber.log.Timber.d("addGeofences onFailure " + e.getMessage());
    }

    private static void onRemoveGeofencesSuccess(Void v) {
        timber.log.Timber.d("removeGeofences onSuccess");
    }

    private static void onRemoveGeofencesFailure(Exception e) {
        timber.log.Timber.d("removeGeofences onFailure " + e.getMessage());
    }

    /**
     * Only passes the ids to repository.addGeofenceIds; no GeofencingClient call is made here.
     */
    public void addGeofenceIds(List<String> ids) {
        repository.addGeofenceIds(ids);
    }

    /**
     * Only asks repository.removeGeofenceIds; registered geofences are not queried.
     */
    public boolean removeGeofenceIds(List<String> ids) {
        return repository.removeGeofenceIds(ids);
    }
}
