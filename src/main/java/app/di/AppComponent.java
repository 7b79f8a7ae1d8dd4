/*
 * Exposes the application-wide repository, application context and geofence manager. It also fills
 * the fields of the header interceptor, workers, push services and receiver, which live outside
 * any activity.
 */
package app.di;

import android.content.Context;

import api.UserHeaderInterceptor;

import app.attendance.GeofenceManager;

import app.repository.AppRepository;

import net.fennovik.yapwork.fcm.MyFcmListenerService;
import net.fennovik.yapwork.hms.HmsPushService;
import net.fennovik.yapwork.receiver.YapWorkReceiver;
import net.fennovik.yapwork.worker.ServiceEndWorker;
import net.fennovik.yapwork.worker.ServiceStartWorker;

/**
 * The application-wide component.
 */
public interface AppComponent {

    AppRepository dataManager();

    Context applicationContext();

    GeofenceManager geofenceManager();

    /**
     * An overloaded inject covers the interceptor and both workers, while the push services and
     * the receiver use separately named methods.
     */
    void inject(UserHeaderInterceptor interceptor);

    void inject(ServiceStartWorker worker);

    void inject(ServiceEndWorker worker);

    void injectMyFcmListenerService(MyFcmListenerService service);

    void injectHmsPushService(HmsPushService service);

    void injectYapWorkReceiver(YapWorkReceiver receiver);
}
