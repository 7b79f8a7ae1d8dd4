package net.fennovik.yapwork.hms;

import app.repository.AppRepository;

import app.attendance.ServiceManager;

/**
 * Sets the package-private fields directly, so this class must stay in the same package.
 */
public final class HmsPushServiceInjector {

    public static void setApChecker(HmsPushService service, ServiceManager param) {
        service.apChecker = param;
    }

    public static void setDataManager(HmsPushService service, AppRepository param) {
        service.dataManager = param;
    }
}
