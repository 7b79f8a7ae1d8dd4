/*
 * Foreground Android service that keeps scanning Wi-Fi while automatic mode runs: one scan starts
 * at once, then another every 10 seconds. Each batch of results goes through
 * ServiceManager.sendWifi, and a reply naming an access point gets type 380 and is passed to the
 * CommuteActionHandler as "action_find_beacon". The timer and every in-flight request live in one
 * CompositeSubscription, which release() clears along with stopping the scanner. start and stop
 * both send an intent through startServiceSafely; the stop intent carries an extra that makes
 * onStartCommand call stopSelf. If auto mode is still on when the service is destroyed, onDestroy
 * calls autoWorkScheduler.enqueueService with the user data and true.
 */
package net.fennovik.yapwork.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.fennovik.yapwork.data.model.LMSResData;

import app.attendance.AutoWorkScheduler;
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

public class WifiCheckAutoService extends BaseService {

    @Inject
    ServiceManager serviceManager;
    @Inject
    WifiScanner wifiScanner;
    @Inject
    CommuteActionHandler broadcaster;
    @Inject
    AutoWorkScheduler autoWorkScheduler;

    /**
     * Holds the interval timer plus any sendWifi request still in flight. onStartCommand starts
     * detection only while this holds nothing.
     */
    private final CompositeSubscription disposables = new CompositeSubscription();

    /**
     * clear() unsubscribes and removes everything but leaves the composite usable, so a later
     * start request can begin detection again.
     */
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
        // Listener for the immediate scan below. Later scans register it again in onNext.
        wifiScanner.setListener((results) ->
                handleScanResults(results));
        // A new scan every 10 seconds after the first one. Holding this subscription also makes
        // hasSubscriptions() true, so onStartCommand does not start detection twice.
        disposables.add(Observable
                .interval(10L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Only logged. An error ends the interval, so no more periodic scans
                        // follow it.
                        Logger.error(ex);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Logger.debug("detectWifi %s", aLong);
                        // The scanner drops its listener after each scan, so it is set again.
                        wifiScanner.setListener(WifiCheckAutoService.this::handleScanResults);
                        wifiScanner.startScan(5);
                    }
                }));

        // Immediate scan; the interval above adds the later ones.
        wifiScanner.startScan(5);
    }

    /**
     * Each scan batch goes to serviceManager.sendWifi and the reply is handled on the main thread. A
     * null observable means nothing is sent.
     */
    private void handleScanResults(List results) {
        Observable<LMSResData> observable = serviceManager.sendWifi(results);
        if (observable != null && disposables != null) {
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<LMSResData>() {
                        @Override
                        public void onStart() {
                            // Each request adds itself when it starts and removes itself on
                            // completion or error. The composite therefore holds only pending
                            // requests and the timer, and release() cancels whichever are pending.
                            disposables.add(this);
                        }

                        @Override
                        public void onCompleted() {
                            disposables.remove(this);
                        }

                        @Override
                        public void onError(Throwable ex) {
                            Logger.error(ex);
                            disposables.remove(this);
                        }

                        @Override
                        public void onNext(LMSResData result) {
                            // A reply that arrives after auto mode was switched off is dropped,
                            // even though the request was sent earlier. A reply with a blank AP is
                            // logged but never broadcast.
                            if (result != null && serviceManager.isAutoServiceOn()) {
                                String apMac = result.getAp();
                                Logger.debug("responseData %s", result.toString());
                                if (!StringUtils.isBlank(apMac)) {
                                    result.setApType(380);
                                    broadcaster.handleCommuteAction(WifiCheckAutoService.this,
                                            "action_find_beacon", result);
                                }
                            }
                        }
                    });
        }
    }

    public static void start(Context context) {
        ForegroundServiceHelper.startServiceSafely(context,
                new Intent(context, WifiCheckAutoService.class));
    }

    /**
     * Stopping is also a start request, so it reaches onStartCommand, which sees
     * extra_stop_service and calls stopSelf. If the service is not running, it is first created,
     * and onCreate shows its foreground notification.
     */
    public static void stop(Context context) {
        Intent intent = new Intent(context, WifiCheckAutoService.class);
        intent.putExtra("extra_stop_service", true);
        ForegroundServiceHelper.startServiceSafely(context, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come first, because the next call reads the notification title and
        // message from serviceManager.
        getComponent().inject(this);
        ForegroundServiceHelper.startForegroundNotification(this,
                serviceManager.getServiceNotiTitle(), serviceManager.getServiceNotiMessage());
    }

    @Override
    public void onDestroy() {
        // release() runs before anything else, so no scan callback or reply is handled while the
        // service is torn down.
        release();
        if (serviceManager.isAutoServiceOn()) {
            autoWorkScheduler.enqueueService(serviceManager.getUserData(), true);
        }
        ForegroundServiceHelper.stopForegroundNotification(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from a sticky restart and is treated as a plain start request.
        if (intent != null &&
                intent.getBooleanExtra("extra_stop_service", false)) {
            stopSelf();
        } else if (!disposables.hasSubscriptions()) {
            startWifiDetection();
        }
        // START_STICKY asks the system to recreate the service after it is killed. That restart is
        // the null-intent case above.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused. Clients control the service only through the start and stop intents.
        return null;
    }

}
