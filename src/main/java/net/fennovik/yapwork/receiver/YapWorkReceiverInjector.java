package net.fennovik.yapwork.receiver;

import app.repository.AppRepository;

import app.attendance.AutoWorkScheduler;
import app.attendance.GeofenceManager;
import app.attendance.ServiceManager;

/**
 * These setters cover the receiver's four injected fields. onReceive reads all four, so every one
 * must be set.
 */
public final class YapWorkReceiverInjector {

    public static void setApChecker(YapWorkReceiver service, ServiceManager param) {
        service.apChecker = param;
    }

    public static void setDataManager(YapWorkReceiver service, AppRepository param) {
        service.dataManager = param;
    }

    public static void setGeofenceController(YapWorkReceiver service, GeofenceManager param) {
        service.geofenceController = param;
    }

    public static void setServiceController(YapWorkReceiver service, AutoWorkScheduler param) {
        service.serviceController = param;
    }
}
