/*
 * Static setters that write a ServiceManager, a CommuteActionHandler, an AutoWorkScheduler and a
 * WifiScanner into a WifiCheckAutoService's package-visible injected fields. Each call overwrites
 * the field and does not check for null.
 */
package net.fennovik.yapwork.service;

import app.attendance.AutoWorkScheduler;
import app.attendance.CommuteActionHandler;
import app.attendance.ServiceManager;
import app.attendance.WifiScanner;

public final class WifiCheckAutoServiceInjector {
    public static void injectServiceManager(WifiCheckAutoService service, ServiceManager serviceManager) {
        service.serviceManager = serviceManager;
    }

    public static void injectBroadcaster(WifiCheckAutoService service, CommuteActionHandler broadcaster) {
        service.broadcaster = broadcaster;
    }

    public static void injectAutoWorkScheduler(WifiCheckAutoService service, AutoWorkScheduler autoWorkScheduler) {
        service.autoWorkScheduler = autoWorkScheduler;
    }

    public static void injectWifiScanner(WifiCheckAutoService service, WifiScanner wifiScanner) {
        service.wifiScanner = wifiScanner;
    }
}
