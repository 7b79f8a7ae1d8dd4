package net.fennovik.yapwork.worker;

import app.repository.AppRepository;

import app.attendance.AutoWorkScheduler;
import app.attendance.ServiceManager;

/**
 * Static setters for the worker's package-private fields. doWork uses all three without null
 * checks, so each must be set before it runs.
 */
public final class ServiceStartWorkerInjector {
    public static void injectSession(ServiceStartWorker target, ServiceManager session) {
        target.session = session;
    }

    public static void injectApiService(ServiceStartWorker target, AppRepository apiService) {
        target.apiService = apiService;
    }

    public static void injectUserRepository(ServiceStartWorker target, AutoWorkScheduler userRepository) {
        target.userRepository = userRepository;
    }
}
