/*
 * Fills the fields of background services by hand, using the application component and a
 * ContextModule. Its private factory methods build a new ServiceManager, CommuteActionHandler,
 * scanner or detector on every call, so these objects are never shared between services or between
 * fields of one service. Scanners, detectors and schedulers are built on the module's context. The
 * ServiceManager is built on the application component's context and repository. Each auto variant
 * differs from its manual counterpart only by also receiving an AutoWorkScheduler.
 */
package app.di;

import android.content.Context;

import app.attendance.AutoWorkScheduler;
import app.attendance.BeaconScanner;
import app.attendance.CommuteActionHandler;
import app.attendance.LocationDetector;
import app.attendance.ServiceManager;
import app.attendance.WifiScanner;

import app.module.ContextModule;

import injection.ProviderUtils;

import net.fennovik.yapwork.fcm.PushAckIntentService;
import net.fennovik.yapwork.fcm.PushAckIntentServiceInjector;
import net.fennovik.yapwork.fcm.RegistrationIntentService;
import net.fennovik.yapwork.fcm.RegistrationIntentServiceInjector;
import net.fennovik.yapwork.service.BLEAutoService;
import net.fennovik.yapwork.service.BLEAutoServiceInjector;
import net.fennovik.yapwork.service.BLEManualService;
import net.fennovik.yapwork.service.BLEManualServiceInjector;
import net.fennovik.yapwork.service.CommuteFailService;
import net.fennovik.yapwork.service.CommuteFailServiceInjector;
import net.fennovik.yapwork.service.CommuteService;
import net.fennovik.yapwork.service.CommuteServiceInjector;
import net.fennovik.yapwork.service.LocationAutoService;
import net.fennovik.yapwork.service.LocationAutoServiceInjector;
import net.fennovik.yapwork.service.LocationManualService;
import net.fennovik.yapwork.service.LocationManualServiceInjector;
import net.fennovik.yapwork.service.WifiCheckAutoService;
import net.fennovik.yapwork.service.WifiCheckAutoServiceInjector;
import net.fennovik.yapwork.service.WifiCheckManualService;
import net.fennovik.yapwork.service.WifiCheckManualServiceInjector;

/** The service component, wired by hand from the application component and a ContextModule. */
public final class ContextComponentBuilder implements ContextComponent {

  /**
   * Supplies the repository and application context, while contextModule supplies the per-service
   * context.
   */
  private final AppComponent appComponent;
  private final ContextModule contextModule;

  private ContextComponentBuilder(AppComponent appComponent, ContextModule contextModule) {
    this.appComponent = appComponent;
    this.contextModule = contextModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The context for the scanners, detector and schedulers, fetched from the module on each use.
   */
  private Context context() {
    return contextModule.provideContext();
  }

  /**
   * Returns a new instance on every call. For example, injectBleAuto ends up with two distinct
   * ServiceManagers: one set on the service and one inside its CommuteActionHandler.
   */
  private ServiceManager serviceManager() {
    return new ServiceManager(appComponent.applicationContext(), appComponent.dataManager());
  }

  /**
   * The handler takes the repository and its own new ServiceManager. It is what the services
   * receive as their broadcaster.
   */
  private CommuteActionHandler commuteActionHandler() {
    return new CommuteActionHandler(appComponent.dataManager(), serviceManager());
  }

  @Override
  public void injectBleAuto(BLEAutoService service) {
    BLEAutoServiceInjector.injectServiceManager(service, serviceManager());
    BLEAutoServiceInjector.injectScanner(service, new BeaconScanner(context()));
    BLEAutoServiceInjector.injectBroadcaster(service, commuteActionHandler());
    // Only the auto services get a scheduler. The manual BLE, location and Wi-Fi services are
    // injected without one.
    BLEAutoServiceInjector.injectAutoWorkScheduler(service, new AutoWorkScheduler(context()));
  }

  @Override
  public void injectBleManual(BLEManualService service) {
    BLEManualServiceInjector.injectServiceManager(service, serviceManager());
    BLEManualServiceInjector.injectScanner(service, new BeaconScanner(context()));
    BLEManualServiceInjector.injectBroadcaster(service, commuteActionHandler());
  }

  @Override
  public void injectCommuteFail(CommuteFailService service) {
    CommuteFailServiceInjector.injectServiceManager(service, serviceManager());
    // The commute services take the repository itself as their client, with no handler or scanner.
    // CommuteService below is wired the same way.
    CommuteFailServiceInjector.injectClient(service, appComponent.dataManager());
  }

  @Override
  public void injectCommute(CommuteService service) {
    CommuteServiceInjector.injectServiceManager(service, serviceManager());
    CommuteServiceInjector.injectClient(service, appComponent.dataManager());
  }

  @Override
  public void injectLocationAuto(LocationAutoService service) {
    LocationAutoServiceInjector.injectServiceManager(service, serviceManager());
    LocationAutoServiceInjector.injectBroadcaster(service, commuteActionHandler());
    // Each location service gets its own LocationDetector, built on the module's context.
    LocationAutoServiceInjector.injectLocationScanner(service, new LocationDetector(context()));
    LocationAutoServiceInjector.injectAutoWorkScheduler(service, new AutoWorkScheduler(context()));
  }

  @Override
  public void injectLocationManual(LocationManualService service) {
    LocationManualServiceInjector.injectServiceManager(service, serviceManager());
    LocationManualServiceInjector.injectBroadcaster(service, commuteActionHandler());
    LocationManualServiceInjector.injectLocationScanner(service, new LocationDetector(context()));
  }

  @Override
  public void inject(WifiCheckAutoService service) {
    WifiCheckAutoServiceInjector.injectServiceManager(service, serviceManager());
    WifiCheckAutoServiceInjector.injectBroadcaster(service, commuteActionHandler());
    WifiCheckAutoServiceInjector.injectAutoWorkScheduler(service, new AutoWorkScheduler(context()));
    WifiCheckAutoServiceInjector.injectWifiScanner(service, new WifiScanner(context()));
  }

  @Override
  public void inject(WifiCheckManualService service) {
    WifiCheckManualServiceInjector.injectServiceManager(service, serviceManager());
    WifiCheckManualServiceInjector.injectBroadcaster(service, commuteActionHandler());
    WifiCheckManualServiceInjector.injectWifiScanner(service, new WifiScanner(context()));
  }

  @Override
  public void injectPushAckIntentService(PushAckIntentService service) {
    // The two push intent services need only the repository.
    PushAckIntentServiceInjector.setDataManager(service, appComponent.dataManager());
  }

  @Override
  public void injectRegistrationIntentService(RegistrationIntentService service) {
    RegistrationIntentServiceInjector.setDataManager(service, appComponent.dataManager());
  }

  public static final class Builder {
    private AppComponent appComponent;
    private ContextModule contextModule;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = ProviderUtils.checkNotNull(appComponent);
      return this;
    }

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = ProviderUtils.checkNotNull(contextModule);
      return this;
    }

    /**
     * Both values must be set before build. Otherwise inject fails as soon as a factory method
     * reaches the missing one.
     */
    public ContextComponent build() {
      ProviderUtils.checkBuilderRequirement(appComponent, AppComponent.class);
      ProviderUtils.checkBuilderRequirement(contextModule, ContextModule.class);
      return new ContextComponentBuilder(appComponent, contextModule);
    }
  }
}
