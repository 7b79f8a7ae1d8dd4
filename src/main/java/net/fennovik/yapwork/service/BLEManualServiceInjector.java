/*
 * Static setters that write a ServiceManager, a BeaconScanner and a CommuteActionHandler into a
 * BLEManualService's package-visible fields. Each call overwrites the field without checking for
 * null.
 */
package net.fennovik.yapwork.service;

import app.attendance.BeaconScanner;
import app.attendance.CommuteActionHandler;
import app.attendance.ServiceManager;

public final class BLEManualServiceInjector {
    public static void injectServiceManager(BLEManualService service, ServiceManager serviceManager) {
        service.serviceManager = serviceManager;
    }

    public static void injectScanner(BLEManualService service, BeaconScanner bleScanner) {
        service.bleScanner = bleScanner;
    }

    public static void injectBroadcaster(BLEManualService service, CommuteActionHandler broadcaster) {
        service.broadcaster = broadcaster;
    }
}
