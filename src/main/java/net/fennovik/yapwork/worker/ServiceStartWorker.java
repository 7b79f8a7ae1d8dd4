/*
 * Background job that refreshes the user from the server and may switch on the automatic service.
 * doWork sends a user request built from the push token, device id and network operator, then
 * blocks until the request ends. Each received user schedules the next start job. If auto mode is
 * on and both auto-start and auto-end checks pass against the work start time, tryAutoStart checks
 * the device, work status and weekday before enabling service type 1 and refreshing services. A
 * failed or interrupted fetch asks WorkManager to retry.
 */
package net.fennovik.yapwork.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.repository.AppRepository;

import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fennovik.yapwork.YapWorkApplication;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.UserReqData;

import app.attendance.AutoWorkScheduler;
import app.attendance.DeviceUtils;
import app.attendance.ServiceManager;
import app.attendance.StringUtils;
import app.attendance.UrlTokenCodec;
import app.attendance.UserDataChecks;
import app.attendance.WorkStatusChecker;

import rx.Subscriber;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import logging.Logger;

public class ServiceStartWorker extends Worker {
    ServiceManager serviceManager;
    AutoWorkScheduler autoWorkScheduler;
    AppRepository repository;

    /**
     * Kept for UserDataChecks.isAutoEnabled, which takes a Context.
     */
    private Context context;

    public ServiceStartWorker(
            Context context,
            WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        YapWorkApplication.fromContext(context).getComponent().inject(this);
    }

    // Starts the auto service on weekdays when the user and device allow it
    private void tryAutoStart(UserData user) {
        Calendar now = Calendar.getInstance();
        // Conditions short-circuit from left to right, and isAutoEnabled is checked again here
        // although onNext already tested it. The weekday comes from Calendar.getInstance, which
        // uses the device's default time zone, so a Saturday or Sunday there skips the start.
        if (UserDataChecks.isAutoEnabled(context, user) && DeviceUtils.canUseUsimNumber(getApplicationContext(), UrlTokenCodec.decodeToken(repository.getMbrId())) && WorkStatusChecker.canStartService(user) && now.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && now.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            serviceManager.enableServiceType(1);
            serviceManager.refreshServices();
        }
    }

    @Override public ListenableWorker.Result doWork() {
        Logger.debug("ServiceStartWorker doWork");

        // The request runs asynchronously; doWork waits until onCompleted or onError has fired.
        final CountDownLatch done = new CountDownLatch(1);
        // The callback thread sets this flag and doWork reads it after the latch, so an atomic
        // flag carries the result across threads.
        final AtomicBoolean failed = new AtomicBoolean(false);
        repository.fetchUser(
                new UserReqData(
                        repository.getPushToken(),
                        DeviceUtils.getDeviceUuid(getApplicationContext(), repository),
                        DeviceUtils.getNetworkOperatorName(getApplicationContext())
                )
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserData>() {
            @Override public void onCompleted() {
                done.countDown();
            }

            @Override public void onError(Throwable e) {
                Logger.error(e);
                failed.set(true);
                done.countDown();
            }

            @Override public void onNext(UserData user) {
                // This is scheduled before the checks below, so the next start job is queued even
                // when no service is started now.
                autoWorkScheduler.enqueueStartWork(user, false);
                if (UserDataChecks.isAutoEnabled(context, user)) {
                    String start = user.getWorkStrtTm();
                    if (!StringUtils.isBlank(start)) {
                        int autoStart = user.getAutoStrt();
                        int autoEnd   = user.getAutoEnd();
                        // Both checks must pass: the start time with autoStart and flag true, and
                        // the start time with autoEnd and flag false.
                        if (autoWorkScheduler.canStartService(start, autoStart, true) && autoWorkScheduler.canStartService(start, autoEnd, false)) {
                            tryAutoStart(user);
                        }
                    }
                }
            }
        });

        try {
            done.await();
        } catch (InterruptedException e) {
            // Restores the interrupt status that catching the exception cleared, then asks for
            // another attempt.
            Thread.currentThread().interrupt();
            return ListenableWorker.Result.retry();
        }

        // A failed fetch is logged and reported to WorkManager so the work is retried.
        return failed.get() ? ListenableWorker.Result.retry() : ListenableWorker.Result.success();
    }
}
