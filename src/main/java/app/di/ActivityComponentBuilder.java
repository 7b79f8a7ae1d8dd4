/*
 * Fills the dependency fields of five activities by hand instead of with a code generator. A
 * Builder collects the application component and the ActivityModule. Each inject call then builds
 * new presenters around the application component's repository and asks the module for toast,
 * progress-dialog or service helpers. It hands each of these to that activity's static
 * field-setter class. Nothing is cached here, so injecting the same activity twice gives it new
 * presenters.
 */
package app.di;

import app.attendance.ServiceManager;

import app.main.UserPresenter;

import app.member.MemberPresenter;

import app.login.LoginPresenter;

import app.module.ActivityModule;

import commute.UpdateCommutePresenter;

import injection.ProviderUtils;

import net.fennovik.yapwork.ui.history.update.CommuteUpdateActivity;
import net.fennovik.yapwork.ui.history.update.CommuteUpdateActivityFields;
import net.fennovik.yapwork.ui.login.LoginActivity;
import net.fennovik.yapwork.ui.login.LoginActivityInjector;
import net.fennovik.yapwork.ui.main.MainActivity;
import net.fennovik.yapwork.ui.main.MainActivityFieldSetter;
import net.fennovik.yapwork.ui.search.worker.WorkerActivity;
import net.fennovik.yapwork.ui.search.worker.WorkerActivityFields;
import net.fennovik.yapwork.ui.splash.SplashActivity;
import net.fennovik.yapwork.ui.splash.SplashActivityInjector;

import splash.SplashPresenter;

/** The activity component, wired by hand from the application component and an ActivityModule. */
public final class ActivityComponentBuilder implements ActivityComponent {

  private final AppComponent appComponent;
  private final ActivityModule activityModule;

  /**
   * This constructor is private, so a component comes only from builder().
   */
  private ActivityComponentBuilder(AppComponent appComponent, ActivityModule activityModule) {
    this.appComponent = appComponent;
    this.activityModule = activityModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SplashActivity activity) {
    // A new SplashPresenter is made on every call, wrapping whatever dataManager returns at that
    // moment.
    SplashActivityInjector.setPresenter(activity, new SplashPresenter(appComponent.dataManager()));
    SplashActivityInjector.setToastHelper(activity, activityModule.provideToastWrapper());
  }

  @Override
  public void inject(LoginActivity activity) {
    // The ServiceManager is built from the application component's context rather than from the
    // activity being injected.
    LoginActivityInjector.injectServiceManager(activity,
            new ServiceManager(appComponent.applicationContext(), appComponent.dataManager()));
    LoginActivityInjector.injectPresenter(activity, new LoginPresenter(appComponent.dataManager()));
    LoginActivityInjector.injectProgressDialog(activity, activityModule.provideProgressDialog());
  }

  @Override
  public void inject(MainActivity activity) {
    MainActivityFieldSetter.setPresenter(activity, new UserPresenter(appComponent.dataManager()));
    // provideToastWrapper is called once per injection. Whether activities share a toaster depends
    // on ActivityModule.
    MainActivityFieldSetter.setToaster(activity, activityModule.provideToastWrapper());
  }

  @Override
  public void inject(CommuteUpdateActivity activity) {
    CommuteUpdateActivityFields.injectPresenter(activity, new UpdateCommutePresenter(appComponent.dataManager()));
    CommuteUpdateActivityFields.injectProgressDialog(activity, activityModule.provideProgressDialog());
    CommuteUpdateActivityFields.injectMessenger(activity, activityModule.provideToastWrapper());
  }

  @Override
  public void inject(WorkerActivity activity) {
    WorkerActivityFields.injectPresenter(activity, new MemberPresenter(appComponent.dataManager()));
    WorkerActivityFields.injectProgressDialog(activity, activityModule.provideProgressDialog());
    WorkerActivityFields.injectToaster(activity, activityModule.provideToastWrapper());
  }

  public static final class Builder {
    private AppComponent appComponent;
    private ActivityModule activityModule;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Each setter returns the builder so calls can be chained, and passes its value through
      // ProviderUtils.checkNotNull first.
      this.appComponent = ProviderUtils.checkNotNull(appComponent);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = ProviderUtils.checkNotNull(activityModule);
      return this;
    }

    /**
     * Both setters must be called before build. A component built without them would hold null and
     * fail on its first inject.
     */
    public ActivityComponent build() {
      ProviderUtils.checkBuilderRequirement(appComponent, AppComponent.class);
      ProviderUtils.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new ActivityComponentBuilder(appComponent, activityModule);
    }
  }
}
