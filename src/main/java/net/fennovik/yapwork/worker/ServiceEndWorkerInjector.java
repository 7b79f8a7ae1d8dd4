/*
 * Static setters that write ServiceEndWorker's three package-private dependency fields; sharing
 * the package is what gives them that access, and doWork needs all three set before it runs.
 */
package net.fennovik.yapwork.worker;

import app.repository.AppRepository;

import app.attendance.AutoWorkScheduler;
import app.attendance.ServiceManager;

public final class ServiceEndWorkerInjector {
    public static void injectServiceManager(ServiceEndWorker target, ServiceManager serviceManager) {
        target.serviceManager = serviceManager;
    }

    public static void injectRepository(ServiceEndWorker target, AppRepository repository) {
        target.repository = repository;
    }

    public static void injectAutoWorkScheduler(ServiceEndWorker target, AutoWorkScheduler autoWorkScheduler) {
        target.autoWorkScheduler = autoWorkScheduler;
    }
}
