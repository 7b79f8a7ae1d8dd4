/*
 * Static setters that write a ServiceManager, a CommuteActionHandler and a WifiScanner into a
 * WifiCheckManualService's injected fields. Each one overwrites without checks.
 */
package net.fennovik.yapwork.service;

import app.attendance.CommuteActionHandler;
import app.attendance.ServiceManager;
import app.attendance.WifiScanner;

public final class WifiCheckManualServiceInjector {
    public static void injectServiceManager(WifiCheckManualService service, ServiceManager serviceManager) {
        service.serviceManager = serviceManager;
    }

    public static void injectBroadcaster(WifiCheckManualService service, CommuteActionHandler broadcaster) {
        service.broadcaster = broadcaster;
    }

    public static void injectWifiScanner(WifiCheckManualService service, WifiScanner wifiScanner) {
        service.wifiScanner = wifiScanner;
    }
}
