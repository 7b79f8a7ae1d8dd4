/*
 * Builds the application component by hand on top of a single AppModule. Its three getters forward
 * straight to the module's provide methods. Each inject method pulls helpers from the module and
 * hands them to the target's static injector class. The module is the only thing stored here, so
 * whether two calls get the same repository or service manager depends on AppModule alone.
 */
package app.di;

import android.content.Context;

import api.SessionInjector;
import api.UserHeaderInterceptor;

import app.attendance.GeofenceManager;

import app.module.AppModule;

import app.repository.AppRepository;

import injection.ProviderUtils;

import net.fennovik.yapwork.fcm.MyFcmListenerService;
import net.fennovik.yapwork.fcm.MyFcmListenerServiceInjector;
import net.fennovik.yapwork.hms.HmsPushService;
import net.fennovik.yapwork.hms.HmsPushServiceInjector;
import net.fennovik.yapwork.receiver.YapWorkReceiver;
import net.fennovik.yapwork.receiver.YapWorkReceiverInjector;
import net.fennovik.yapwork.worker.ServiceEndWorker;
import net.fennovik.yapwork.worker.ServiceEndWorkerInjector;
import net.fennovik.yapwork.worker.ServiceStartWorker;
import net.fennovik.yapwork.worker.ServiceStartWorkerInjector;

/** The application component, wired by hand from an AppModule. */
public final class AppComponentBuilder implements AppComponent {

  private final AppModule appModule;

  private AppComponentBuilder(AppModule appModule) {
    this.appModule = appModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AppRepository dataManager() {
    // The inject methods below also call this, so the workers, push services and receiver all get
    // the repository by this one path.
    return appModule.provideRepository();
  }

  @Override
  public Context applicationContext() {
    return appModule.provideContext();
  }

  @Override
  public GeofenceManager geofenceManager() {
    return appModule.provideGeofenceManager();
  }

  @Override
  public void inject(UserHeaderInterceptor interceptor) {
    // The header interceptor receives the module's preferences object as its session.
    SessionInjector.injectSession(interceptor, appModule.providePrefs());
  }

  @Override
  public void inject(ServiceStartWorker worker) {
    // ServiceEndWorker receives the same three kinds of helper, from the same providers.
    ServiceStartWorkerInjector.injectServiceManager(worker, appModule.provideServiceManager());
    ServiceStartWorkerInjector.injectRepository(worker, dataManager());
    ServiceStartWorkerInjector.injectAutoWorkScheduler(worker, appModule.provideAutoWorkScheduler());
  }

  @Override
  public void inject(ServiceEndWorker worker) {
    ServiceEndWorkerInjector.injectServiceManager(worker, appModule.provideServiceManager());
    ServiceEndWorkerInjector.injectRepository(worker, dataManager());
    ServiceEndWorkerInjector.injectAutoWorkScheduler(worker, appModule.provideAutoWorkScheduler());
  }

  @Override
  public void injectMyFcmListenerService(MyFcmListenerService service) {
    // The push services get no auto-work scheduler, unlike the workers and the receiver.
    MyFcmListenerServiceInjector.setServiceManager(service, appModule.provideServiceManager());
    MyFcmListenerServiceInjector.setDataManager(service, dataManager());
  }

  @Override
  public void injectHmsPushService(HmsPushService service) {
    HmsPushServiceInjector.setServiceManager(service, appModule.provideServiceManager());
    HmsPushServiceInjector.setDataManager(service, dataManager());
  }

  @Override
  public void injectYapWorkReceiver(YapWorkReceiver receiver) {
    // The receiver is the only target here given all four helpers: service manager, repository,
    // geofence manager and scheduler.
    YapWorkReceiverInjector.setServiceManager(receiver, appModule.provideServiceManager());
    YapWorkReceiverInjector.setDataManager(receiver, dataManager());
    YapWorkReceiverInjector.setGeofenceManager(receiver, appModule.provideGeofenceManager());
    YapWorkReceiverInjector.setAutoWorkScheduler(receiver, appModule.provideAutoWorkScheduler());
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = ProviderUtils.checkNotNull(appModule);
      return this;
    }

    /**
     * appModule must be set before build. Without it, every getter and inject would fail on a null
     * module.
     */
    public AppComponent build() {
      ProviderUtils.checkBuilderRequirement(appModule, AppModule.class);
      return new AppComponentBuilder(appModule);
    }
  }
}
