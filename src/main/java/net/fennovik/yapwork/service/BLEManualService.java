/*
 * Runs a one-shot beacon search for manual mode. It scans, sends a sighting to the server, and
 * either reports the beacon found or reports a failure, then stops scanning. Every branch that
 * does not find a valid access point ends in reportNotFound. That method sends
 * "action_not_found_beacon" and a FailCommuteData through CommuteActionHandler. The found branch
 * and reportNotFound both call clearResources, which empties the composite so that a later start
 * intent can begin a new scan. On destroy, Bluetooth is restored only when automatic mode is off.
 */
package net.fennovik.yapwork.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import net.fennovik.yapwork.data.model.BLEData;
import net.fennovik.yapwork.data.model.FailCommuteData;
import net.fennovik.yapwork.data.model.LMSResData;

import javax.inject.Inject;

import app.attendance.BeaconScanner;
import app.attendance.CommuteActionHandler;
import app.attendance.ForegroundServiceHelper;
import app.attendance.ServiceManager;
import app.base.BaseService;

public class BLEManualService extends BaseService {
    /**
     * Holds the pending server call. It is emptied after each found or not-found outcome.
     */
    private final rx.subscriptions.CompositeSubscription disposables = new rx.subscriptions.CompositeSubscription();

    @Inject ServiceManager serviceManager;
    @Inject BeaconScanner bleScanner;
    @Inject CommuteActionHandler broadcaster;

    /**
     * Sends a plain start intent, which onStartCommand turns into startDetection.
     */
    public static void launch(Context context) {
        ForegroundServiceHelper.startServiceSafely(context, new Intent(context, BLEManualService.class));
        timber.log.Timber.d("startService");
    }

    /**
     * Stopping goes through a start intent carrying "extra_stop_service" = true, which makes
     * onStartCommand call stopSelf().
     */
    public static void requestStop(Context context) {
        Intent intent = new Intent(context, BLEManualService.class);
        intent.putExtra("extra_stop_service", true);
        ForegroundServiceHelper.startServiceSafely(context, intent);
        timber.log.Timber.d("stopService");
    }

    private void clearResources() {
        timber.log.Timber.d("clear");

        if (disposables != null) {
            disposables.clear();
        }
        if (bleScanner != null) {
            bleScanner.stopScanning();
        }
    }

    /**
     * Uses the same setup order as the automatic service, but starts the scanner with (5, true).
     */
    private void startDetection() {
        timber.log.Timber.d("detectBLE");
        serviceManager.turnOnBluetooth();

        bleScanner.setListener(bleData -> {
            onBleDetected(bleData);
        });

        final int serviceCode = serviceManager.getServiceCode();
        if (serviceCode != -1) {
            bleScanner.setPriorityMajor(serviceCode);
        }

        bleScanner.startScanning(5, true);
    }

    /**
     * Each sighting that brings a response or an error ends the search. A hit is broadcast and
     * then cleared, and every other case goes to reportNotFound.
     */
    private void onBleDetected(final BLEData bleData) {
        if (bleData != null) {
            timber.log.Timber.d(bleData.toString());
            final rx.Observable lmsCall = serviceManager.sendBleData(bleData);
            if (lmsCall != null && disposables != null) {
                // The Subscription returned by subscribe is added directly, so it stays in the
                // composite until clearResources runs.
                disposables.add(lmsCall
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Subscriber<LMSResData>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onNext(LMSResData responseData) {
                            // If manual mode was switched off while the call ran, or no response
                            // came back, the result counts as not found.
                            if (responseData != null && serviceManager.isManualServiceOn()) {
                                final String apId = responseData.getAp();
                                timber.log.Timber.d("responseData %s", responseData.toString());
                                if (serviceManager.isValidCode(apId)) {
                                    // access point type for BLE
                                    responseData.setApType(379);
                                    responseData.setBattery(bleData.getBattery());

                                    broadcaster.handleCommuteAction(BLEManualService.this, "action_find_beacon", responseData);

                                    // After a hit the scanner is stopped so that no later sighting
                                    // is sent. The service keeps running until requestStop is
                                    // called.
                                    clearResources();
                                } else {
                                    // The rejected access point id is passed on, so the failure
                                    // report records it.
                                    reportNotFound(apId);
                                }
                            } else {
                                // With no response, or with manual mode off, the failure carries a
                                // null apId.
                                reportNotFound(null);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            timber.log.Timber.e(e);
                            reportNotFound(null);
                        }
                    }));
            } else {
                reportNotFound(null);
            }
        } else {
            reportNotFound(null);
        }
    }

    /**
     * Sends the not-found action with null data, then a FailCommuteData built from apId, which is
     * null when no response arrived, and finally stops scanning.
     */
    private void reportNotFound(String apId) {
        broadcaster.handleCommuteAction(this, "action_not_found_beacon", null);
        broadcaster.failCommute(this, new FailCommuteData(apId));
        clearResources();
    }

    /* lifecycle methods */

    @Override
    public void onCreate() {
        super.onCreate();
        getComponent().injectBleManual(this);

        ForegroundServiceHelper.startForegroundNotification(this, serviceManager.getServiceNotiTitle(), serviceManager.getServiceNotiMessage());
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        timber.log.Timber.d("onStartCommand");
        if (intent != null && intent.getBooleanExtra("extra_stop_service", false)) {
            timber.log.Timber.d("onStartCommand stopSelf");
            stopSelf();
        } else {
            // A new scan starts only when no server call is held in the composite.
            if (!disposables.hasSubscriptions()) {
                startDetection();
            }
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        clearResources();

        // While automatic mode is on, Bluetooth is left as it is instead of being restored.
        if (!serviceManager.isAutoServiceOn()) {
            serviceManager.restoreBluetooth();
        }

        ForegroundServiceHelper.stopForegroundNotification(this);
        timber.log.Timber.d("onDestroy");
        super.onDestroy();
    }
}
