/*
 * Static setters that write four collaborators straight into a BLEAutoService's package-visible
 * fields, so an injection component can fill the service without reflection. Each call overwrites
 * the field, and none checks for null or for an earlier value.
 */
package net.fennovik.yapwork.service;

import app.attendance.AutoWorkScheduler;
import app.attendance.BeaconScanner;
import app.attendance.CommuteActionHandler;
import app.attendance.ServiceManager;

public final class BLEAutoServiceInjector {
    public static void injectServiceManager(BLEAutoService service, ServiceManager serviceManager) {
        service.serviceManager = serviceManager;
    }

    public static void injectScanner(BLEAutoService service, BeaconScanner bleScanner) {
        service.bleScanner = bleScanner;
    }

    public static void injectBroadcaster(BLEAutoService service, CommuteActionHandler broadcaster) {
        service.broadcaster = broadcaster;
    }

    public static void injectAutoWorkScheduler(BLEAutoService service, AutoWorkScheduler autoWorkScheduler) {
        service.autoWorkScheduler = autoWorkScheduler;
    }
}
