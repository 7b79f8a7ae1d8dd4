package planschedule;

import ca.MainScheduler;

import ea.Subscriptions;

import app.repository.AppRepository;

import app.base.ViewReference;

import fa.Logger;

import net.fennovik.yapwork.data.model.MakePlanData;
import net.fennovik.yapwork.data.model.PlanTimeData;
import net.fennovik.yapwork.data.model.PlanTimeReqData;
import net.fennovik.yapwork.data.model.PlanTypeData;
import net.fennovik.yapwork.data.model.PlanWorkLimitTimeData;
import net.fennovik.yapwork.data.model.WorkPlanTimeReqData;

import o9.Observable;
import o9.Observer;

import q9.SchedulerProvider;

/**
 * Presenter for the plan schedule screen. Every request switches loading on first, is added to
 * disposables, and reports its result back through PlanScheduleView.
 */
public class PlanSchedulePresenter extends ViewReference<PlanScheduleView> {

  private final AppRepository repository;
  private Subscriptions disposables = new Subscriptions();

  public PlanSchedulePresenter(AppRepository repository) {
    this.repository = repository;
  }

  /**
   * Passed to V in the plan-time chain. Each throwable from recover goes to reportPlanTimeError,
   * which returns whatever the view's handleError returns.
   */
  private Observable handlePlanTimeErrors(Observable<? extends Throwable> recover) {
    return recover
        .P(SchedulerProvider.b())
        .z(throwable -> reportPlanTimeError(throwable));
  }

  /**
   * Same shape as handlePlanTimeErrors, used by the createPlan chain.
   */
  private Observable handleMakePlanErrors(Observable<? extends Throwable> recover) {
    return recover
        .P(SchedulerProvider.b())
        .z(throwable -> reportMakePlanError(throwable));
  }

  /**
   * Same shape as handlePlanTimeErrors, used by the updatePlan chain.
   */
  private Observable handleUpdatePlanErrors(Observable<? extends Throwable> recover) {
    return recover
        .P(SchedulerProvider.b())
        .z(throwable -> reportUpdatePlanError(throwable));
  }

  /**
   * Same shape as handlePlanTimeErrors, used by the deletePlan chain.
   */
  private Observable handlePlanDeleteErrors(Observable<? extends Throwable> recover) {
    return recover
        .P(SchedulerProvider.b())
        .z(throwable -> reportPlanDeleteError(throwable));
  }

  private Observable handlePlanTypeErrors(Observable<? extends Throwable> recover) {
    return recover
        .P(SchedulerProvider.b())
        .z(throwable -> reportPlanTypeError(throwable));
  }

  private Observable handleWorkLimitErrors(Observable<? extends Throwable> recover) {
    return recover
        .P(SchedulerProvider.b())
        .z(throwable -> reportWorkLimitError(throwable));
  }

  /**
   * Updates plan planNo with reqData. A successful result is reported as onPlanUpdated, not
   * onPlanSaved.
   */
  public void updatePlan(int planNo, final MakePlanData reqData) {
    getView().showLoading(true);
    disposables.a(repository.updatePlanWithId(planNo, reqData)
            .e0(MainScheduler.d())
            .V(this::handleUpdatePlanErrors)
            .P(SchedulerProvider.b())
            .a0(new Observer<Void>() {
              // Loading is hidden before the error is shown, and the throwable is also logged.
              @Override
              public void f(final Throwable e) {
                getView().showLoading(false);
                getView().showError(e);
                Logger.c(e);
              }

              @Override
              public void a() {
                getView().showLoading(false);
              }

              // Loading stays on here. Only a() and f() switch it off.
              @Override
              public void i(Void responseData) {
                getView().onPlanUpdated();
              }
            }));
  }

  @Override
  public void clearView() {
    super.clearView();

    // The view reference is released first, and then every subscription added to disposables is
    // handed to h(). The null check guards the non-final field.
    if (disposables != null) {
      disposables.h();
    }
  }

  /**
   * Goes through repository.updatePlan without a plan number. Success is reported as onPlanSaved,
   * not onPlanUpdated.
   */
  public void createPlan(final MakePlanData reqData) {
    getView().showLoading(true);
    disposables.a(repository.updatePlan(reqData)
            .e0(MainScheduler.d())
            .V(this::handleMakePlanErrors)
            .P(SchedulerProvider.b())
            .a0(new Observer<Void>() {
              @Override
              public void f(final Throwable e) {
                getView().showLoading(false);
                getView().showError(e);
                Logger.c(e);
              }

              @Override
              public void a() {
                getView().showLoading(false);
              }

              @Override
              public void i(Void responseData) {
                getView().onPlanSaved();
              }
            }));
  }

  /**
   * Deletes through repository.deleteSchedule(planNo). Success triggers onPlanDeleted.
   */
  public void deletePlan(int planNo) {
    getView().showLoading(true);
    disposables.a(repository.deleteSchedule(planNo)
            .e0(MainScheduler.d())
            .V(this::handlePlanDeleteErrors)
            .P(SchedulerProvider.b())
            .a0(new Observer<Void>() {
              @Override
              public void f(final Throwable e) {
                getView().showLoading(false);
                getView().showError(e);
                Logger.c(e);
              }

              @Override
              public void a() {
                getView().showLoading(false);
              }

              @Override
              public void i(Void responseData) {
                getView().onPlanDeleted();
              }
            }));
  }

  public void loadPlanTypes() {
    getView().showLoading(true);
    disposables.a(repository.fetchPlanTypes()
            .e0(MainScheduler.d())
            .V(this::handlePlanTypeErrors)
            .P(SchedulerProvider.b())
            .a0(new Observer<PlanTypeData>() {
              @Override
              public void f(final Throwable e) {
                getView().showLoading(false);
                getView().showError(e);
                Logger.c(e);
              }

              @Override
              public void a() {
                getView().showLoading(false);
              }

              @Override
              public void i(PlanTypeData responseData) {
                getView().showPlanTypes(responseData);
              }
            }));
  }

  /**
   * startTime and endTime are passed on unchanged, together with workPlanType. Their format is not
   * checked here.
   */
  public void loadWorkLimitTime(final String startTime, final String endTime, int workPlanType) {
    getView().showLoading(true);
    disposables.a(repository.fetchWorkLimitTime(new WorkPlanTimeReqData(startTime, endTime, workPlanType))
            .e0(MainScheduler.d())
            .V(this::handleWorkLimitErrors)
            .P(SchedulerProvider.b())
            .a0(new Observer<PlanWorkLimitTimeData>() {
              @Override
              public void f(final Throwable e) {
                getView().showLoading(false);
                getView().showError(e);
                Logger.c(e);
              }

              @Override
              public void a() {
                getView().showLoading(false);
              }

              @Override
              public void i(PlanWorkLimitTimeData responseData) {
                getView().showWorkLimitTime(responseData);
              }
            }));
  }

  /**
   * Only planType decides the request flag. For example, 430 sends "Y", while 429 or 431 send "N".
   */
  public void loadPlanTime(int planType) {
    getView().showLoading(true);
    // plan type 430 is requested with "Y", every other type with "N"
    disposables.a(repository.fetchPlanTimeByReq(new PlanTimeReqData(430 == planType
            ? "Y" : "N"))
            .e0(MainScheduler.d())
            .V(this::handlePlanTimeErrors)
            .P(SchedulerProvider.b())
            .a0(new Observer<PlanTimeData>() {
              @Override
              public void f(final Throwable e) {
                getView().showLoading(false);
                getView().showError(e);
                Logger.c(e);
              }

              @Override
              public void a() {
                getView().showLoading(false);
              }

              @Override
              public void i(PlanTimeData responseData) {
                getView().showPlanTime(responseData);
              }
            }));
  }

  /**
   * All six report methods delegate to the same view handleError. They differ only in which chain
   * uses them.
   */
  private Observable reportMakePlanError(final Throwable e) {
    return getView().handleError(e);
  }

  private Observable reportUpdatePlanError(final Throwable e) {
    return getView().handleError(e);
  }

  private Observable reportPlanDeleteError(final Throwable e) {
    return getView().handleError(e);
  }

  private Observable reportPlanTypeError(final Throwable e) {
    return getView().handleError(e);
  }

  private Observable reportWorkLimitError(final Throwable e) {
    return getView().handleError(e);
  }

  private Observable reportPlanTimeError(final Throwable e) {
    return getView().handleError(e);
  }
}
