/*
 * Runs a foreground service that uploads failed-commute reports. Each start intent without the
 * stop flag reads a FailCommuteData extra and passes it to AppRepository.reportFailCommute on the
 * io scheduler. The result is discarded and errors are only logged. The subscription stays in the
 * composite until onDestroy clears it. The service calls stopSelf only when it receives a stop
 * intent.
 */
package net.fennovik.yapwork.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import net.fennovik.yapwork.data.model.FailCommuteData;

import javax.inject.Inject;

import app.attendance.ForegroundServiceHelper;
import app.attendance.ServiceManager;
import app.base.BaseService;
import app.repository.AppRepository;

public class CommuteFailService extends BaseService {
    private final rx.subscriptions.CompositeSubscription disposables = new rx.subscriptions.CompositeSubscription();

    @Inject AppRepository commuteRepository;
    @Inject ServiceManager serviceManager;

    /**
     * The data travels as a parcelable extra under "extra_commute_fail_data", and
     * handleFailCommute reads it back under the same key.
     */
    public static void launch(Context context, FailCommuteData commuteData) {
        Intent intent = new Intent(context, CommuteFailService.class);
        intent.putExtra("extra_commute_fail_data", commuteData);
        ForegroundServiceHelper.startServiceSafely(context, intent);
    }

    /**
     * Stopping goes through a start intent with "extra_stop_service" set to true.
     */
    public static void requestStop(Context context) {
        Intent intent = new Intent(context, CommuteFailService.class);
        intent.putExtra("extra_stop_service", true);
        ForegroundServiceHelper.startServiceSafely(context, intent);
    }

    private void clearResources() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    private void handleFailCommute(Intent intent) {
        timber.log.Timber.d("failCommute");
        if (intent != null) {
            // If the extra is missing, a null commuteData is passed to the repository as it is.
            final FailCommuteData commuteData = intent.getParcelableExtra("extra_commute_fail_data");
            // There is no observeOn, so the result and error callbacks run on the io thread.
            disposables.add(commuteRepository.reportFailCommute(commuteData)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(
                    CommuteFailService::ignoreResult,
                    CommuteFailService::logError
                )
            );
        }
    }

    /**
     * Success callback that drops the Void result.
     */
    private static void ignoreResult(Void ignored) {
    }

    private static void logError(Throwable error) {
        timber.log.Timber.e(error);
    }

    /* lifecycle methods */

    @Override
    public void onCreate() {
        super.onCreate();
        getComponent().injectCommuteFail(this);

        ForegroundServiceHelper.startForegroundNotification(this, serviceManager.getServiceNotiTitle(), serviceManager.getServiceNotiMessage());
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // There is no disposables.hasSubscriptions() guard here, unlike the other services, so every non-stop
        // intent submits another report.
        if (intent != null && intent.getBooleanExtra("extra_stop_service", false)) {
            stopSelf();
        } else {
            handleFailCommute(intent);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Unsubscribes any report still in flight before the foreground notification is removed.
        clearResources();
        ForegroundServiceHelper.stopForegroundNotification(this);
        timber.log.Timber.d("onDestroy");
        super.onDestroy();
    }
}
