/*
 * Static setters that write a ServiceManager and an AppRepository into a CommuteFailService's
 * fields. The client setter fills the field named commuteRepository.
 */
package net.fennovik.yapwork.service;

import app.attendance.ServiceManager;
import app.repository.AppRepository;

public final class CommuteFailServiceInjector {
    public static void injectServiceManager(CommuteFailService service, ServiceManager serviceManager) {
        service.serviceManager = serviceManager;
    }

    public static void injectClient(CommuteFailService service, AppRepository commuteRepository) {
        service.commuteRepository = commuteRepository;
    }
}
