/*
 * Static setters that write a ServiceManager and an AppRepository into a CommuteService's fields.
 * The client setter fills commuteRepository.
 */
package net.fennovik.yapwork.service;

import app.attendance.ServiceManager;
import app.repository.AppRepository;

public final class CommuteServiceInjector {
    public static void injectServiceManager(CommuteService service, ServiceManager serviceManager) {
        service.serviceManager = serviceManager;
    }

    public static void injectClient(CommuteService service, AppRepository commuteRepository) {
        service.commuteRepository = commuteRepository;
    }
}
