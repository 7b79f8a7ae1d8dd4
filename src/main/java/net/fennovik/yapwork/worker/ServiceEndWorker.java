/*
 * Background job that ends the automatic services. If they are running, it restores Bluetooth and
 * stops them, then schedules the next end job for the cached user and reports success.
 */
package net.fennovik.yapwork.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.repository.AppRepository;

import net.fennovik.yapwork.YapWorkApplication;

import app.attendance.AutoWorkScheduler;
import app.attendance.ServiceManager;

import logging.Logger;

public class ServiceEndWorker extends Worker {
    ServiceManager serviceManager;
    AutoWorkScheduler autoWorkScheduler;
    AppRepository repository;

    public ServiceEndWorker(
            Context context,
            WorkerParameters workerParams) {
        super(context, workerParams);
        // The app component fills the fields here, so they are set before WorkManager calls
        // doWork.
        YapWorkApplication.fromContext(context).getComponent().inject(this);
    }

    @Override public ListenableWorker.Result doWork() {
        Logger.debug("ServiceEndWorker doWork");

        if (serviceManager.isAutoServiceOn()) {
            serviceManager.restoreBluetooth();
            serviceManager.stopAutoServices();
        }

        // This runs whether or not the services were on.
        autoWorkScheduler.scheduleEndWork(repository.getCachedUser());

        return ListenableWorker.Result.success();
    }
}
