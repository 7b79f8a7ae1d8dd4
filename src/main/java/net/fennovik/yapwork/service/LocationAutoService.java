/*
 * Runs a foreground service that polls for location every 10 seconds in automatic mode. Each fix
 * that is not mocked is sent to the server through ServiceManager.sendLocation. When the response
 * names an access point, the service broadcasts "action_find_beacon" with the coordinates
 * attached. The interval subscription stays in the shared composite until it is cleared, so
 * hasSubscriptions() remains true and later start intents do not restart detection. Each server
 * call adds itself when it starts and removes itself when it ends. On destroy, if automatic mode
 * is still on, the service asks AutoWorkScheduler to enqueue it again.
 */
package net.fennovik.yapwork.service;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;

import java.util.concurrent.TimeUnit;

import net.fennovik.yapwork.data.model.LMSResData;

import javax.inject.Inject;

import app.attendance.AutoWorkScheduler;
import app.attendance.CommuteActionHandler;
import app.attendance.ForegroundServiceHelper;
import app.attendance.LocationDetector;
import app.attendance.ServiceManager;
import app.attendance.StringUtils;
import app.base.BaseService;

public class LocationAutoService extends BaseService {
    /**
     * Holds the interval timer for the life of the service, plus each server call still in flight.
     */
    private final rx.subscriptions.CompositeSubscription disposables = new rx.subscriptions.CompositeSubscription();

    @Inject ServiceManager serviceManager;
    @Inject LocationDetector locationProvider;
    @Inject AutoWorkScheduler autoWorkScheduler;
    @Inject CommuteActionHandler broadcaster;

    public static void launch(Context context) {
        Intent intent = new Intent(context, LocationAutoService.class);
        ForegroundServiceHelper.startServiceSafely(context, intent);
    }

    /**
     * Stopping goes through a start intent with "extra_stop_service" set to true.
     */
    public static void requestStop(Context context) {
        Intent intent = new Intent(context, LocationAutoService.class);
        intent.putExtra("extra_stop_service", true);
        ForegroundServiceHelper.startServiceSafely(context, intent);
    }

    /**
     * Called from onDestroy. It cancels the timer and pending calls and stops the location
     * provider.
     */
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

        // The listener is set before the first start, so the first fix is delivered.
        locationProvider.setListener(location -> {
            onLocationReceived(location);
        });
        // request a new location every 10 seconds
        disposables.add(rx.Observable.interval(10L, TimeUnit.SECONDS)
            .subscribeOn(rx.schedulers.Schedulers.computation())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new rx.Subscriber<Long>() {
                @Override
                public void onNext(Long item) {
                    timber.log.Timber.d("detectLocation %s", item);
                    // Each tick asks the provider for a new fix with start(5).
                    locationProvider.start(5);
                }

                @Override
                public void onError(Throwable e) {
                    timber.log.Timber.e(e);
                }

                @Override
                public void onCompleted() {
                }
            })
        );
        // The first request is made at once instead of waiting for the first 10-second tick.
        locationProvider.start(5);
    }

    private void onLocationReceived(final Location location) {
        // sendLocation is called before the mock check, but for a mock fix its Observable is never
        // subscribed.
        final rx.Observable lmsCall = serviceManager.sendLocation(location);
        if (lmsCall != null && disposables != null) {
            // Mock fixes are dropped without any report, whereas the manual service reports them
            // as failures.
            if (!location.isFromMockProvider()) {
                lmsCall
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Subscriber<LMSResData>() {
                        @Override
                        public void onStart() {
                            // Registering in onStart makes clear() able to cancel this call.
                            disposables.add(this);
                        }

                        @Override
                        public void onNext(LMSResData responseData) {
                            if (responseData != null && serviceManager.isAutoServiceOn()) {
                                // Any non-blank access point id is accepted here. The BLE services
                                // use isValidCode instead.
                                if (!StringUtils.isBlank(responseData.getAp())) {
                                    // access point type for location
                                    responseData.setApType(381);
                                    responseData.setLatitude(location.getLatitude());
                                    responseData.setLongitude(location.getLongitude());
                                    responseData.setFromMockProvider(location.isFromMockProvider());

                                    broadcaster.handleCommuteAction(LocationAutoService.this, "action_find_beacon", responseData);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            timber.log.Timber.e(e);
                            // Removing the subscriber on error and on completion keeps the
                            // composite from growing with finished calls.
                            disposables.remove(this);
                        }

                        @Override
                        public void onCompleted() {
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
        getComponent().injectLocationAuto(this);

        // Injection comes first, because the notification reads serviceManager.
        ForegroundServiceHelper.startForegroundNotification(this, serviceManager.getServiceNotiTitle(), serviceManager.getServiceNotiMessage());
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        if (intent != null && intent.getBooleanExtra("extra_stop_service", false)) {
            stopSelf();
        } else {
            // Only when disposables.hasSubscriptions() is false is a new timer and listener set up.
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

        // Only while automatic mode is on is the service queued to run again after it is
        // destroyed.
        if (serviceManager.isAutoServiceOn()) {
            autoWorkScheduler.enqueueService(serviceManager.getUserData(), true);
        }

        ForegroundServiceHelper.stopForegroundNotification(this);
        super.onDestroy();
    }
}
