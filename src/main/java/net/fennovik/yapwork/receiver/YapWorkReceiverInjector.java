/*
 * Static setters for the four package-private dependency fields of YapWorkReceiver: repository,
 * service manager, geofence manager and auto-work scheduler. onReceive and the geofence handler
 * read these fields after injection. Each setter only assigns its argument, so all four must be
 * set before the receiver handles a broadcast.
 */
package net.fennovik.yapwork.receiver;

import app.repository.AppRepository;

import app.attendance.AutoWorkScheduler;
import app.attendance.GeofenceManager;
import app.attendance.ServiceManager;

public final class YapWorkReceiverInjector {

    public static void setServiceManager(YapWorkReceiver receiver, ServiceManager serviceManager) {
        receiver.serviceManager = serviceManager;
    }

    public static void setDataManager(YapWorkReceiver receiver, AppRepository dataManager) {
        receiver.dataManager = dataManager;
    }

    public static void setGeofenceManager(YapWorkReceiver receiver, GeofenceManager geofenceManager) {
        receiver.geofenceManager = geofenceManager;
    }

    public static void setAutoWorkScheduler(YapWorkReceiver receiver, AutoWorkScheduler autoWorkScheduler) {
        receiver.autoWorkScheduler = autoWorkScheduler;
    }
}
