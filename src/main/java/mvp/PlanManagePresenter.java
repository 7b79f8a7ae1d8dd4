package mvp;

import ca.MainScheduler;

import ea.Subscriptions;

import app.repository.AppRepository;

import java.util.List;

import app.base.ViewReference;

import app.attendance.UserDataChecks;

import fa.Logger;

import net.fennovik.yapwork.data.model.CodeResData;
import net.fennovik.yapwork.data.model.MakePlanData;
import net.fennovik.yapwork.data.model.PlanDetailData;
import net.fennovik.yapwork.data.model.PlanTimeData;
import net.fennovik.yapwork.data.model.PlanTimeReqData;
import net.fennovik.yapwork.data.model.PlanWorkLimitTimeData;
import net.fennovik.yapwork.data.model.WorkPlanMemberReqData;
import net.fennovik.yapwork.data.model.WorkPlanTimeReqData;
import net.fennovik.yapwork.data.model.WorkTypeData;
import net.fennovik.yapwork.data.model.WorkerData;

import o9.Observable;
import o9.Observer;

import q9.SchedulerProvider;

/**
 * Presenter for managing plans. Unlike PlanSchedulePresenter, every request here is gated on
 * UserDataChecks.isLevel403To405 for the cached user.
 */
public class PlanManagePresenter extends ViewReference<PlanManageView> {

  private final AppRepository repository;
  private Subscriptions disposables = new Subscriptions();

  public PlanManagePresenter(AppRepository repository) {
    this.repository = repository;
  }

  /**
   * Passed to V in the deletePlan chain. Each throwable from recover goes to reportDeleteError,
   * which returns the view's handleError result.
   */
  private Observable handleDeletePlanErrors(Observable<? extends Throwable> recover) {
    return recover
        .P(SchedulerProvider.b())
        .z(throwable -> reportDeleteError(throwable));
  }

  /**
   * Same shape as handleDeletePlanErrors, used by the loadPlanDetail chain.
   */
  private Observable handlePlanDetailErrors(Observable<? extends Throwable> recover) {
    return recover
        .P(SchedulerProvider.b())
        .z(throwable -> reportDetailError(throwable));
  }

  private Observable handlePlanTimeErrors(Observable<? extends Throwable> recover) {
    return recover
        .P(SchedulerProvider.b())
        .z(throwable -> reportPlanTimeError(throwable));
  }

  private Observable handleWorkerErrors(Observable<? extends Throwable> recover) {
    return recover
        .P(SchedulerProvider.b())
        .z(throwable -> reportWorkerError(throwable));
  }

  private Observable handleCodeErrors(Observable<? extends Throwable> recover) {
    return recover
        .P(SchedulerProvider.b())
        .z(throwable -> reportCodeError(throwable));
  }

  private Observable handleWorkLimitErrors(Observable<? extends Throwable> recover) {
    return recover
        .P(SchedulerProvider.b())
        .z(throwable -> reportWorkLimitError(throwable));
  }

  private Observable handleMakePlanErrors(Observable<? extends Throwable> recover) {
    return recover
        .P(SchedulerProvider.b())
        .z(throwable -> reportMakePlanError(throwable));
  }

  private Observable handleUpdatePlanErrors(Observable<? extends Throwable> recover) {
    return recover
        .P(SchedulerProvider.b())
        .z(throwable -> reportUpdatePlanError(throwable));
  }

  /**
   * Creates a plan through repository.createPlan. Success is reported as onPlanSaved.
   */
  public void createPlan(final MakePlanData makePlan) {
    getView().showLoading(true);

    // If the cached user fails the level check, no request is made and no callback reaches the
    // view after showLoading(true).
    if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
      disposables.a(repository.createPlan(makePlan)
              .e0(MainScheduler.d())
              .V(this::handleMakePlanErrors)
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
                  getView().onPlanSaved();
                }
              }));
    }
  }

  /**
   * Same level gate as createPlan. This uses repository.updatePlanById and reports success as
   * onPlanUpdated.
   */
  public void updatePlan(int planNo, final MakePlanData reqData) {
    getView().showLoading(true);

    if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
      disposables.a(repository.updatePlanById(planNo, reqData)
              .e0(MainScheduler.d())
              .V(this::handleUpdatePlanErrors)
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
                  getView().onPlanUpdated();
                }
              }));
    }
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
   * Deletes through repository.deletePlan(planNo), behind the same level gate.
   */
  public void deletePlan(int planNo) {
    getView().showLoading(true);

    if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
      disposables.a(repository.deletePlan(planNo)
              .e0(MainScheduler.d())
              .V(this::handleDeletePlanErrors)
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
  }

  public void loadPlanDetail(int planNo) {
    getView().showLoading(true);

    if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
      // fetchCode is requested first. The detail request for planNo is built inside the lambda
      // passed to z, so it depends on fetchCode emitting.
      disposables.a(repository.fetchCode()
              .z(codeResData -> loadPlanDetailById(planNo, codeResData))
              .e0(MainScheduler.d())
              .V(this::handlePlanDetailErrors)
              .P(SchedulerProvider.b())
              .a0(new Observer<PlanDetailData>() {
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
                public void i(PlanDetailData responseData) {
                  getView().showPlanDetail(responseData);
                }
              }));
    }
  }

  /**
   * Returns repository.fetchPlanDetail(planNo) as the inner request of loadPlanDetail.
   */
  private Observable loadPlanDetailById(int planNo, CodeResData code) {
    return repository.fetchPlanDetail(planNo);
  }

  /**
   * members is sent in PlanTimeReqData alongside the same 430 flag rule as
   * PlanSchedulePresenter.loadPlanTime.
   */
  public void loadPlanTime(int planType, List<Integer> members) {
    getView().showLoading(true);

    if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
      // plan type 430 is requested with "Y", every other type with "N"
      disposables.a(repository.fetchPlanTime(new PlanTimeReqData(430 == planType
              ? "Y" : "N", members))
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
  }

  public void loadWorkers(final String startDate,
      final String endDate, int search, int workTypeDetail) {
    getView().showLoading(true);

    if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
      // A workTypeDetail of -1 selects the three-argument request. For example, -1 builds
      // (startDate, endDate, search), while 7 builds (startDate, endDate, search, 7).
      disposables.a(repository.fetchWorkPlanMembers((workTypeDetail == -1)
              ? new WorkPlanMemberReqData(startDate, endDate, search) :
              new WorkPlanMemberReqData(startDate, endDate, search, workTypeDetail))
              .e0(MainScheduler.d())
              .V(this::handleWorkerErrors)
              .P(SchedulerProvider.b())
              .a0(new Observer<List<WorkerData>>() {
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
                public void i(List<WorkerData> responseData) {
                  getView().showWorkers(responseData);
                }
              }));
    }
  }

  /**
   * Only onCodesLoaded is signalled. The CodeResData result is not passed to the view.
   */
  public void loadCodes() {
    getView().showLoading(true);

    if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
      disposables.a(repository.fetchCode()
              .e0(MainScheduler.d())
              .V(this::handleCodeErrors)
              .P(SchedulerProvider.b())
              .a0(new Observer<CodeResData>() {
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
                public void i(CodeResData responseData) {
                  getView().onCodesLoaded();
                }
              }));
    }
  }

  /**
   * Same request as PlanSchedulePresenter.loadWorkLimitTime, but behind the level gate.
   */
  public void loadWorkLimitTime(final String startTime, final String endTime, int workPlanType) {
    getView().showLoading(true);

    if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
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
  }

  /**
   * Requires getCachedCode() to be non-null, because it is dereferenced without a check. This
   * method does no level check.
   */
  public List<WorkTypeData> getWorkTypeList() {
    final CodeResData code = repository.getCachedCode();
    return code.getWorkTypeDetailList();
  }

  /**
   * All eight report methods delegate to the same view handleError. They differ only in which
   * chain uses them.
   */
  private Observable reportDeleteError(final Throwable e) {
    return getView().handleError(e);
  }

  private Observable reportDetailError(final Throwable e) {
    return getView().handleError(e);
  }

  private Observable reportPlanTimeError(final Throwable e) {
    return getView().handleError(e);
  }

  private Observable reportWorkerError(final Throwable e) {
    return getView().handleError(e);
  }

  private Observable reportCodeError(final Throwable e) {
    return getView().handleError(e);
  }

  private Observable reportWorkLimitError(final Throwable e) {
    return getView().handleError(e);
  }

  private Observable reportMakePlanError(final Throwable e) {
    return getView().handleError(e);
  }

  private Observable reportUpdatePlanError(final Throwable e) {
    return getView().handleError(e);
  }
}
