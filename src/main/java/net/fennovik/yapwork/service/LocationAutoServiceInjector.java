/*
 * Static setters that write four collaborators into a LocationAutoService's package-visible
 * fields, overwriting each without checks. The LocationDetector passed to injectLocationScanner
 * lands in the field named locationProvider, not in a scanner field.
 */
package net.fennovik.yapwork.service;

import app.attendance.AutoWorkScheduler;
import app.attendance.CommuteActionHandler;
import app.attendance.LocationDetector;
import app.attendance.ServiceManager;

public final class LocationAutoServiceInjector {
    public static void injectServiceManager(LocationAutoService service, ServiceManager serviceManager) {
        service.serviceManager = serviceManager;
    }

    public static void injectBroadcaster(LocationAutoService service, CommuteActionHandler broadcaster) {
        service.broadcaster = broadcaster;
    }

    public static void injectLocationScanner(LocationAutoService service, LocationDetector locationProvider) {
        service.locationProvider = locationProvider;
    }

    public static void injectAutoWorkScheduler(LocationAutoService service, AutoWorkScheduler autoWorkScheduler) {
        service.autoWorkScheduler = autoWorkScheduler;
    }
}
