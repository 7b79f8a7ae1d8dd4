/*
 * Static setters that assign the repository and service manager fields of HmsPushService, which
 * its message and token handlers read after injection.
 */
package net.fennovik.yapwork.hms;

import app.repository.AppRepository;

import app.attendance.ServiceManager;

public final class HmsPushServiceInjector {

    public static void setServiceManager(HmsPushService service, ServiceManager serviceManager) {
        service.serviceManager = serviceManager;
    }

    public static void setDataManager(HmsPushService service, AppRepository dataManager) {
        service.dataManager = dataManager;
    }
}
