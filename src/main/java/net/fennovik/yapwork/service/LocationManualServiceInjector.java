/*
 * Static setters that write three collaborators into a LocationManualService's fields.
 * injectLocationScanner stores its LocationDetector in locationProvider, and each setter
 * overwrites without checking for null.
 */
package net.fennovik.yapwork.service;

import app.attendance.CommuteActionHandler;
import app.attendance.LocationDetector;
import app.attendance.ServiceManager;

public final class LocationManualServiceInjector {
    public static void injectServiceManager(LocationManualService service, ServiceManager serviceManager) {
        service.serviceManager = serviceManager;
    }

    public static void injectBroadcaster(LocationManualService service, CommuteActionHandler broadcaster) {
        service.broadcaster = broadcaster;
    }

    public static void injectLocationScanner(LocationManualService service, LocationDetector locationProvider) {
        service.locationProvider = locationProvider;
    }
}
