package net.fennovik.yapwork.service;

import app.attendance.ServiceManager;
import app.repository.AppRepository;

/**
 * Setters for CommuteService's injected fields, written directly by name.
 */
public final class CommuteServiceInjector {
    public static void injectSettings(CommuteService service, ServiceManager appSettings) {
        service.appSettings = appSettings;
    }

    public static void injectClient(CommuteService service, AppRepository commuteRepository) {
        service.commuteRepository = commuteRepository;
    }
}
