/*
 * Runs a one-shot location check for manual mode. It clears any stored result, requests a single
 * fix and stores that fix's coordinates through storeLmsResult. It then sends the fix to the
 * server and ends with either "action_find_beacon" or reportFailure, and both endings call
 * clearResources. reportFailure sends a FailCommuteData with the coordinates and a mock flag of
 * "1" or "0". It sends "action_not_found_beacon" only when neither beacon nor Wi-Fi detection is
 * enabled. No timer is used, so each attempt needs a new start intent.
 */
package net.fennovik.yapwork.service;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;

import net.fennovik.yapwork.data.model.FailCommuteData;
import net.fennovik.yapwork.data.model.LMSResData;

import javax.inject.Inject;

import app.attendance.CommuteActionHandler;
import app.attendance.ForegroundServiceHelper;
import app.attendance.LocationDetector;
import app.attendance.ServiceManager;
import app.attendance.StringUtils;
import app.base.BaseService;

public class LocationManualService extends BaseService {
    /**
     * Holds the pending server call. It is emptied after each found or failed outcome.
     */
    private final rx.subscriptions.CompositeSubscription disposables = new rx.subscriptions.CompositeSubscription();

    @Inject ServiceManager serviceManager;
    @Inject LocationDetector locationProvider;
    @Inject CommuteActionHandler broadcaster;

    public static void launch(Context context) {
        Intent intent = new Intent(context, LocationManualService.class);
        ForegroundServiceHelper.startServiceSafely(context, intent);
        timber.log.Timber.d("startService");
    }

    /**
     * Stopping goes through a start intent with "extra_stop_service" set to true.
     */
    public static void requestStop(Context context) {
        Intent intent = new Intent(context, LocationManualService.class);
        intent.putExtra("extra_stop_service", true);
        ForegroundServiceHelper.startServiceSafely(context, intent);
    }

    private void clearResources() {
        timber.log.Timber.d("clear");
        if (disposables != null) {
            disposables.clear();
        }
        if (locationProvider != null) {
            locationProvider.stop();
        }
    }

    private void startDetection() {
        timber.log.Timber.d("detectLocation");
        // Clearing the stored result first means a result from an earlier attempt does not remain.
        serviceManager.storeLmsResult(null);
        locationProvider.setListener(location -> {
            handleLocation(location);
        });
        // Requests a single fix. Unlike the automatic service, there is no polling timer.
        locationProvider.start(5);
    }

    private void handleLocation(final Location location) {
        timber.log.Timber.d("setOnLocationListener %s", location);

        final rx.Observable lmsCall = serviceManager.sendLocation(location);
        if (location != null) {
            // The fix is stored before sending, so its coordinates are kept even when it is mocked
            // or the call fails.
            serviceManager.storeLmsResult(new LMSResData(location.getLatitude(), location.getLongitude(), location.isFromMockProvider()));
        }
        if (lmsCall != null && disposables != null) {
            // A mock fix is reported as a failure, and its flag becomes "1".
            if (!location.isFromMockProvider()) {
                disposables.add(lmsCall
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Subscriber<LMSResData>() {
                        @Override
                        public void onNext(LMSResData responseData) {
                            // If manual mode was switched off or no response came back, the result
                            // counts as a failure with a null apId.
                            if (responseData != null && serviceManager.isManualServiceOn()) {
                                final String apId = responseData.getAp();
                                timber.log.Timber.d("responseData %s", responseData.toString());

                                // Any non-blank access point id counts as found.
                                if (!StringUtils.isBlank(apId)) {
                                    // access point type for location
                                    responseData.setApType(381);
                                    responseData.setLatitude(location.getLatitude());
                                    responseData.setLongitude(location.getLongitude());
                                    responseData.setFromMockProvider(location.isFromMockProvider());

                                    broadcaster.handleCommuteAction(LocationManualService.this, "action_find_beacon", responseData);

                                    // Clearing stops the provider, so no later fix is sent. The
                                    // service keeps running until requestStop is called.
                                    clearResources();
                                } else {
                                    // The blank apId from the response is passed on as it is.
                                    reportFailure(apId, location);
                                }
                            } else {
                                reportFailure(null, location);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            timber.log.Timber.e(e);
                            reportFailure(null, location);
                        }

                        @Override
                        public void onCompleted() {
                        }
                    })
                );
            } else {
                reportFailure(null, location);
            }
        } else {
            reportFailure(null, location);
        }
    }

    private void reportFailure(String apId, Location location) {
        // When beacon or Wi-Fi detection is enabled, the not-found action is skipped and only the
        // failure report is sent.
        if (!serviceManager.isBeaconEnabled() && !serviceManager.isWifiEnabled()) {
            broadcaster.handleCommuteAction(this, "action_not_found_beacon", null);
        }
        if (location != null) {
            // For example, a mocked fix sends "1" and a real one sends "0", together with its
            // latitude and longitude.
            broadcaster.failCommute(this, new FailCommuteData(apId, location.getLatitude(), location.getLongitude(), location.isFromMockProvider() ? "1" : "0"));
        } else {
            broadcaster.failCommute(this, new FailCommuteData(apId));
        }
        // Every failure ends by stopping the provider and cancelling the pending call.
        clearResources();
    }

    /* lifecycle methods */

    @Override
    public void onCreate() {
        super.onCreate();
        getComponent().injectLocationManual(this);

        ForegroundServiceHelper.startForegroundNotification(this, serviceManager.getServiceNotiTitle(), serviceManager.getServiceNotiMessage());
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        if (intent != null && intent.getBooleanExtra("extra_stop_service", false)) {
            stopSelf();
        } else {
            // A new fix is requested only when no server call is held in the composite.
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
        timber.log.Timber.d("onDestroy");
        clearResources();
        ForegroundServiceHelper.stopForegroundNotification(this);
        super.onDestroy();
    }
}
