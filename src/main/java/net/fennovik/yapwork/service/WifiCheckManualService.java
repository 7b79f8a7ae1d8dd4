/*
 * Foreground Android service that runs one Wi-Fi scan for a manual check, sends the results
 * through ServiceManager.sendWifi and reports the outcome to the CommuteActionHandler. A reply
 * naming an access point, received while manual mode is on, gets type 380 and is sent as
 * "action_find_beacon". Every other outcome goes to finishService: no request, an error, a null or
 * blank reply, or manual mode off. finishService sends "action_not_found_beacon" unless beacons
 * are enabled. Either way release() then clears the subscriptions and stops the scanner, and the
 * service stays alive until a stop intent or onDestroy.
 */
package net.fennovik.yapwork.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;

import javax.inject.Inject;

import net.fennovik.yapwork.data.model.LMSResData;

import app.attendance.CommuteActionHandler;
import app.attendance.ForegroundServiceHelper;
import app.attendance.ServiceManager;
import app.attendance.StringUtils;
import app.attendance.WifiScanner;
import app.base.BaseService;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import logging.Logger;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class WifiCheckManualService extends BaseService {

    @Inject
    ServiceManager serviceManager;
    @Inject
    WifiScanner wifiScanner;
    @Inject
    CommuteActionHandler broadcaster;

    /**
     * Holds the sendWifi request once results arrive. onStartCommand starts a scan only while this
     * is empty.
     */
    private final CompositeSubscription disposables = new CompositeSubscription();

    private void release() {
        Logger.debug("clear");
        if (disposables != null) {
            disposables.clear();
        }
        if (wifiScanner != null) {
            wifiScanner.stopScan();
        }
    }

    private void startWifiDetection() {
        Logger.debug("detectWifi");
        // One scan only. No timer repeats it here, unlike WifiCheckAutoService.
        wifiScanner.setListener((results) ->
                handleScanResults(results));
        wifiScanner.startScan(5);
    }

    private void handleScanResults(List results) {
        Observable<LMSResData> observable = serviceManager.sendWifi(results);
        if (observable != null && disposables != null) {
            // The returned subscription is held so that release() can cancel a reply that is still
            // pending.
            disposables.add(observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<LMSResData>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable ex) {
                            Logger.error(ex);
                            // A failed request is reported the same way as finding nothing.
                            finishService();
                        }

                        @Override
                        public void onNext(LMSResData result) {
                            if (result != null && serviceManager.isManualServiceOn()) {
                                String apMac = result.getAp();
                                Logger.debug("responseData %s", result.toString());
                                if (!StringUtils.isBlank(apMac)) {
                                    result.setApType(380);
                                    broadcaster.handleCommuteAction(WifiCheckManualService.this,
                                            "action_find_beacon", result);
                                    // Clearing here empties the composite, which lets the next
                                    // start request scan again.
                                    release();
                                } else {
                                    finishService();
                                }
                            } else {
                                finishService();
                            }
                        }
                    }));
        } else {
            // No observable means no request was made, so the check ends as not found.
            finishService();
        }
    }

    private void finishService() {
        Logger.debug("stopService stopService %s", serviceManager.isBeaconEnabled());
        // With beacons enabled, the not-found action is left out and only the cleanup runs.
        if (!serviceManager.isBeaconEnabled()) {
            // null is passed because there is no reply to report.
            broadcaster.handleCommuteAction(this, "action_not_found_beacon", null);
        }
        release();
    }

    public static void start(Context context) {
        ForegroundServiceHelper.startServiceSafely(context,
                new Intent(context, WifiCheckManualService.class));
    }

    public static void stop(Context context) {
        Intent intent = new Intent(context, WifiCheckManualService.class);
        intent.putExtra("extra_stop_service", true);
        ForegroundServiceHelper.startServiceSafely(context, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getComponent().inject(this);
        ForegroundServiceHelper.startForegroundNotification(this,
                serviceManager.getServiceNotiTitle(), serviceManager.getServiceNotiMessage());
    }

    @Override
    public void onDestroy() {
        // Cancels any pending reply and stops the scanner before the notification is removed.
        release();
        ForegroundServiceHelper.stopForegroundNotification(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent from a sticky restart counts as a start request.
        if (intent != null &&
                intent.getBooleanExtra("extra_stop_service", false)) {
            stopSelf();
        } else if (!disposables.hasSubscriptions()) {
            startWifiDetection();
        }
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
