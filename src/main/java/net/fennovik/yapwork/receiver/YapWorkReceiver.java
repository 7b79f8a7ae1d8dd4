/*
 * Reacts to boot, package replacement, Bluetooth link and geofence broadcasts. After injecting its
 * four dependencies, it re-registers geofences and queues auto-work on boot or update, and records
 * Bluetooth link state as 1 or 0. It then always passes the intent to the geofence handler. That
 * handler acts only when the cached user passes the auto check: on an entry it stores the
 * triggering geofence ids and queues auto-work, on an exit it removes them, and on a
 * geofence-not-available error it registers the geofences again.
 */
package net.fennovik.yapwork.receiver;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;

import app.repository.AppRepository;

import java.util.ArrayList;
import java.util.List;

import net.fennovik.yapwork.YapWorkApplication;
import net.fennovik.yapwork.data.model.UserData;

import app.attendance.AutoWorkScheduler;
import app.attendance.GeofenceManager;
import app.attendance.ListUtil;
import app.attendance.ServiceManager;
import app.attendance.UserDataChecks;

/**
 * Restore geofences and services when appropriate
 */
public class YapWorkReceiver extends BroadcastReceiver {

    AppRepository dataManager;
    ServiceManager serviceManager;
    GeofenceManager geofenceManager;
    AutoWorkScheduler autoWorkScheduler;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // Injection must come before any field is read; a null intent skips both injection and
            // all handling.
            YapWorkApplication.fromContext(context).getComponent().injectYapWorkReceiver(this);

            final String action = intent.getAction();

            timber.log.Timber.d("onReceive %s", action);

            if (Intent.ACTION_BOOT_COMPLETED.equals(action) ||
                    Intent.ACTION_MY_PACKAGE_REPLACED.equals(action) ||
                    Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
                geofenceManager.registerGeofences();
                // On boot or update, the auto flag comes from the service manager, whereas a
                // geofence entry always passes true.
                autoWorkScheduler.enqueueService(dataManager.getCachedUser(), serviceManager.isAutoServiceOn());
            } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                // Any ACL connect or disconnect, from any device, overwrites the stored status.
                dataManager.saveBlePairingStatus(1);
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                dataManager.saveBlePairingStatus(0);
            }

            // This runs for every action, not only geofence ones, so the handler's null check and
            // transition tests must filter out intents with no geofence data.
            handleGeofenceEvent(context, GeofencingEvent.fromIntent(intent));
        }
    }

    private void handleGeofenceEvent(Context context, GeofencingEvent geofencingEvent) {
        UserData userData = dataManager.getCachedUser();
        // A null event, or a cached user that fails the auto check, stops all handling, including
        // re-registration after an error.
        if (geofencingEvent != null && UserDataChecks.isAutoEnabled(context, userData)) {
            if (geofencingEvent.hasError()) {
                int errorCode = geofencingEvent.getErrorCode();
                timber.log.Timber.d("Location Services error: %s ", errorCode);
                // Only GEOFENCE_NOT_AVAILABLE triggers re-registration; other error codes are only
                // logged.
                if ((errorCode == GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE)) {
                    geofenceManager.registerGeofences();
                }
            } else {
                // Get the transition type.
                int geofenceTransition = geofencingEvent.getGeofenceTransition();

                timber.log.Timber.d("getGeofenceTransition %s", geofenceTransition);

                // Get the geofences that were triggered. A single event can trigger multiple geofences.
                List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();

                // Test that the reported transition was of interest.
                if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                    List<String> triggeringGeofencesIdsList = new ArrayList<>();

                    // A null or empty trigger list skips both storing ids and queueing work;
                    // entering geofences A and B together stores [A, B] in one call and queues one
                    // request.
                    if (!ListUtil.isEmpty(triggeringGeofences)) {
                        for (Geofence geofence : triggeringGeofences) {
                            triggeringGeofencesIdsList.add(geofence.getRequestId());
                            timber.log.Timber.d("GEOFENCE_TRANSITION_ENTER %s", geofence.getRequestId());
                        }

                        // The entered geofences are stored before the work is queued.
                        geofenceManager.addGeofenceIds(triggeringGeofencesIdsList);

                        // 출근처리 요청.
                        autoWorkScheduler.enqueueService(dataManager.getCachedUser(), true);
                    }
                } else if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                    List<String> triggeringGeofencesIdsList = new ArrayList<>();

                    if (!ListUtil.isEmpty(triggeringGeofences)) {
                        for (Geofence geofence : triggeringGeofences) {
                            triggeringGeofencesIdsList.add(geofence.getRequestId());
                            timber.log.Timber.d("GEOFENCE_TRANSITION_EXIT %s", geofence.getRequestId());
                        }

                        // An exit only removes the ids; no work is queued.
                        geofenceManager.removeGeofenceIds(triggeringGeofencesIdsList);
                    }
                }
            }
        }
    }
}
