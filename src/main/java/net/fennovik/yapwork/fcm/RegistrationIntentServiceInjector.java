/*
 * Static setter that assigns the repository field RegistrationIntentService reads when it handles
 * work.
 */
package net.fennovik.yapwork.fcm;

import app.repository.AppRepository;

public final class RegistrationIntentServiceInjector {

    public static void setDataManager(RegistrationIntentService service, AppRepository param) {
        service.dataManager = param;
    }
}
