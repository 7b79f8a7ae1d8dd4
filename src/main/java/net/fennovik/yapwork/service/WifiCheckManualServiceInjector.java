package net.fennovik.yapwork.service;

import app.attendance.CommuteActionHandler;
import app.attendance.ServiceManager;
import app.attendance.WifiScanner;

public final class WifiCheckManualServiceInjector {
    public static void injectSettings(WifiCheckManualService service, ServiceManager settings) {
        service.settings = settings;
    }

    public static void injectBroadcaster(WifiCheckManualService service, CommuteActionHandler broadcaster) {
        service.broadcaster = broadcaster;
    }

    public static void injectWifiScanner(WifiCheckManualService service, WifiScanner wifiScanner) {
        service.wifiScanner = wifiScanner;
    }
}
