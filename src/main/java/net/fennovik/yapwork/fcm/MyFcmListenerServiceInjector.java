/*
 * Static setters that assign the two package-private dependency fields of MyFcmListenerService, so
 * code outside the class can supply the repository and service manager that the push handler
 * reads.
 */
package net.fennovik.yapwork.fcm;

import app.repository.AppRepository;

import app.attendance.ServiceManager;

public final class MyFcmListenerServiceInjector {

    public static void setServiceManager(MyFcmListenerService service, ServiceManager serviceManager) {
        service.serviceManager = serviceManager;
    }

    public static void setDataManager(MyFcmListenerService service, AppRepository dataManager) {
        service.dataManager = dataManager;
    }
}
