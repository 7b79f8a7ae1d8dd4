/*
 * Lists the services whose fields a per-service component fills: beacon, location and Wi-Fi
 * checkers in auto and manual forms, the commute services, and two push intent services.
 * ContextComponentBuilder implements each of them by hand.
 */
package app.di;

import net.fennovik.yapwork.fcm.PushAckIntentService;
import net.fennovik.yapwork.fcm.RegistrationIntentService;
import net.fennovik.yapwork.service.BLEAutoService;
import net.fennovik.yapwork.service.BLEManualService;
import net.fennovik.yapwork.service.CommuteFailService;
import net.fennovik.yapwork.service.CommuteService;
import net.fennovik.yapwork.service.LocationAutoService;
import net.fennovik.yapwork.service.LocationManualService;
import net.fennovik.yapwork.service.WifiCheckAutoService;
import net.fennovik.yapwork.service.WifiCheckManualService;

/**
 * The component of one service.
 */
public interface ContextComponent {

    void injectBleAuto(BLEAutoService service);

    void injectBleManual(BLEManualService service);

    void injectCommuteFail(CommuteFailService service);

    void injectCommute(CommuteService service);

    void injectLocationAuto(LocationAutoService service);

    void injectLocationManual(LocationManualService service);

    /**
     * Only the two Wi-Fi services use the overloaded name inject. Every other service has its own
     * method name, which callers must match.
     */
    void inject(WifiCheckAutoService service);

    void inject(WifiCheckManualService service);

    void injectPushAckIntentService(PushAckIntentService service);

    void injectRegistrationIntentService(RegistrationIntentService service);
}
