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

/**
 * One-shot beacon check. The first response decides the outcome: success broadcasts
 * "action_find_beacon" and every other path goes through reportNotFound. Both paths call
 * clearResources, which stops scanning.
 */
public class BLEManualService extends BaseService {
    private final ea.b_2 disposables = new ea.b_2();

    @Inject ServiceManager appSettings;
    @Inject BeaconScanner bleScanner;
    @Inject CommuteActionHandler broadcaster;

    public static void launch(Context context) {
        ForegroundServiceHelper.startServiceSafely(context, new Intent(context, BLEManualService.class));
        fa.a_2.d("startService");
    }

    public static void requestStop(Context context) {
        Intent intent = new Intent(context, BLEManualService.class);
        intent.putExtra("extra_stop_service", true);
        ForegroundServiceHelper.startServiceSafely(context, intent);
        fa.a_2.d("stopService");
    }

    private void clearResources() {
        fa.a_2.d("clear");

        if (disposables != null) {
            disposables.b();
        }
        if (bleScanner != null) {
            bleScanner.stopScanning();
        }
    }

    private void startDetection() {
        fa.a_2.d("detectBLE");
        appSettings.activate();

        bleScanner.setListener(bleData -> {
            onBleDetected(bleData);
        });

        final int serviceCode = appSettings.getServiceCode();
        if (serviceCode != -1) {
            bleScanner.setPriorityMajor(serviceCode);
        }

        // Started with 5 and true, unlike the auto service's -1 and false.
        bleScanner.startScanning(5, true);
    }

    private void onBleDetected(final BLEData bleData) {
        if (bleData != null) {
            fa.a_2.d(bleData.toString());
            final o9.e_2 lmsCall = appSettings.sendBleData(bleData);
            if (lmsCall != null && disposables != null) {
                disposables.a(lmsCall
                    .e0(ca.a_2.d())
                    .P(q9.a_2.b())
                    .a0(new o9.k_2<LMSResData>() {
                        @Override
                        public void a() {
                        }

                        @Override
                        public void i(LMSResData responseData) {
                            // A null response, or manual mode having been turned off meanwhile,
                            // counts as not found, with no access point id.
                            if (responseData != null && appSettings.isManualServiceOn()) {
                                final String apId = responseData.getAp();
                                fa.a_2.d("responseData %s", responseData.toString());
                                // An id that fails isValidCode is still passed on, so the failure
                                // record carries it.
                                if (appSettings.isValidCode(apId)) {
                                    // access point type for BLE
                                    responseData.setApType(379);
                                    responseData.setBattery(bleData.getBattery());

                                    broadcaster.handleCommuteAction(BLEManualService.this, "action_find_beacon", responseData);

                                    // Stopping the scan here keeps a later beacon from causing a
                                    // second broadcast.
                                    clearResources();
                                } else {
                                    reportNotFound(apId);
                                }
                            } else {
                                reportNotFound(null);
                            }
                        }

                        @Override
                        public void f(Throwable e) {
                            fa.a_2.c(e);
                            reportNotFound(null);
                        }
                    }));
            } else {
                // With no request to send, the check fails at once.
                reportNotFound(null);
            }
        } else {
            reportNotFound(null);
        }
    }

    /**
     * Sends "action_not_found_beacon" without data, records FailCommuteData with apId (possibly
     * null), then stops scanning. The service itself keeps running until a stop request arrives.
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

        ForegroundServiceHelper.startForegroundNotification(this, appSettings.getStoredCodeTwo(), appSettings.getStoredCodeOne());
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        fa.a_2.d("onStartCommand");
        if (intent != null && intent.getBooleanExtra("extra_stop_service", false)) {
            fa.a_2.d("onStartCommand stopSelf");
            stopSelf();
        } else {
            if (!disposables.c()) {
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

        // Pending state is cleared only when auto mode is off, so an automatic session that is
        // still running keeps it.
        if (!appSettings.isAutoServiceOn()) {
            appSettings.clearPendingState();
        }

        ForegroundServiceHelper.stopForegroundNotification(this);
        fa.a_2.d("onDestroy");
        super.onDestroy();
    }
}
