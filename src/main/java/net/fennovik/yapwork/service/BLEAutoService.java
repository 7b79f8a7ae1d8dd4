/*
 * Runs a foreground service that scans for BLE beacons without stopping and sends each sighting to
 * the server through ServiceManager. A response with a valid access point is handed to
 * CommuteActionHandler as "action_find_beacon". launch and requestStop both deliver a start
 * intent: the stop flag makes onStartCommand call stopSelf, and otherwise scanning starts when no
 * server call is pending. Each server call's subscriber joins the shared CompositeSubscription
 * when it starts and leaves it when it ends. On destroy, if automatic mode is still on,
 * AutoWorkScheduler is asked to enqueue the service again with the current user data.
 */
package net.fennovik.yapwork.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import net.fennovik.yapwork.data.model.BLEData;
import net.fennovik.yapwork.data.model.LMSResData;

import javax.inject.Inject;

import app.attendance.AutoWorkScheduler;
import app.attendance.BeaconScanner;
import app.attendance.CommuteActionHandler;
import app.attendance.ForegroundServiceHelper;
import app.attendance.ServiceManager;
import app.base.BaseService;

public class BLEAutoService extends BaseService {

    /**
     * Holds the subscriber of each server call still in flight. clear() unsubscribes them all, and
     * onStartCommand checks whether it is empty.
     */
    private final rx.subscriptions.CompositeSubscription disposables = new rx.subscriptions.CompositeSubscription();

    @Inject ServiceManager serviceManager;
    @Inject BeaconScanner bleScanner;
    @Inject AutoWorkScheduler autoWorkScheduler;
    @Inject CommuteActionHandler broadcaster;

    /**
     * Sends a plain start intent, which onStartCommand turns into startDetection.
     */
    public static void launch(Context context) {
        ForegroundServiceHelper.startServiceSafely(context, new Intent(context, BLEAutoService.class));
    }

    /**
     * Stopping also goes through a start intent, with "extra_stop_service" set to true.
     * onStartCommand reads that flag and calls stopSelf().
     */
    public static void requestStop(Context context) {
        Intent intent = new Intent(context, BLEAutoService.class);
        intent.putExtra("extra_stop_service", true);
        ForegroundServiceHelper.startServiceSafely(context, intent);
    }

    /**
     * Called from onDestroy. It unsubscribes every pending server call and stops the scan.
     */
    private void clearResources() {
        timber.log.Timber.e("clear");

        if (disposables != null) {
            disposables.clear();
        }
        if (bleScanner != null) {
            bleScanner.stopScanning();
        }
    }

    /**
     * Bluetooth is switched on and the listener is set before scanning begins, so the first
     * sighting already has a receiver.
     */
    private void startDetection() {
        timber.log.Timber.d("detectBLE");
        serviceManager.turnOnBluetooth();

        bleScanner.setListener(bleData -> {
            onBleDetected(bleData);
        });

        // A service code of -1 skips setPriorityMajor. Any other value is passed to the scanner
        // unchanged.
        final int serviceCode = serviceManager.getServiceCode();
        if (serviceCode != -1) {
            bleScanner.setPriorityMajor(serviceCode);
        }

        // The manual service passes (5, true) here instead.
        bleScanner.startScanning(-1, false);
    }

    /**
     * A null sighting is dropped with no report, whereas the manual service reports it as not
     * found.
     */
    private void onBleDetected(final BLEData bleData) {
        if (bleData != null) {
            timber.log.Timber.d(bleData.toString());
            // If sendBleData returns null, nothing is sent for this sighting.
            final rx.Observable lmsCall = serviceManager.sendBleData(bleData);
            if (lmsCall != null && disposables != null) {
                lmsCall
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Subscriber<LMSResData>() {
                        @Override
                        public void onStart() {
                            // Registering in onStart puts the subscriber in the composite before
                            // any item arrives, so clear() in onDestroy can cancel it.
                            disposables.add(this);
                        }

                        @Override
                        public void onCompleted() {
                            // Removing the subscriber on both completion and error means
                            // hasSubscriptions() is true only while a call is in flight.
                            disposables.remove(this);
                        }

                        @Override
                        public void onNext(LMSResData responseData) {
                            // A response is ignored when automatic mode has been switched off
                            // after the call was sent.
                            if (responseData != null && serviceManager.isAutoServiceOn()) {
                                timber.log.Timber.d("responseData %s", responseData.toString());
                                final String apId = responseData.getAp();
                                if (serviceManager.isValidCode(apId)) {
                                    // access point type for BLE
                                    responseData.setApType(379);
                                    // The battery level comes from the sighting captured by this
                                    // closure, not from the server response.
                                    responseData.setBattery(bleData.getBattery());

                                    broadcaster.handleCommuteAction(BLEAutoService.this, "action_find_beacon", responseData);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            timber.log.Timber.e(e);
                            disposables.remove(this);
                        }
                    });
            }
        }
    }

    /* lifecycle methods */

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come first, because the foreground notification below reads
        // serviceManager.
        getComponent().injectBleAuto(this);

        ForegroundServiceHelper.startForegroundNotification(this, serviceManager.getServiceNotiTitle(), serviceManager.getServiceNotiMessage());
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        if (intent != null && intent.getBooleanExtra("extra_stop_service", false)) {
            stopSelf();
        } else {
            // A null intent, as after a START_STICKY restart, also reaches this branch. Detection
            // starts only when disposables.hasSubscriptions() returns false.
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

        // Only while automatic mode is on does the scheduler bring the service back after it is
        // destroyed. Otherwise it stays stopped.
        if (serviceManager.isAutoServiceOn()) {
            autoWorkScheduler.enqueueService(serviceManager.getUserData(), true);
        }

        ForegroundServiceHelper.stopForegroundNotification(this);
        timber.log.Timber.d("onDestroy");
        super.onDestroy();
    }
}
