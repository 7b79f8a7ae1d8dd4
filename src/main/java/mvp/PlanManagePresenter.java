/*
 * Runs plan-management requests for a PlanManageView. Each request method turns loading on and
 * checks the repository's cached user with UserDataChecks.isLevel403To405. Only if that check
 * passes does it subscribe to one repository observable on the IO scheduler, and data, errors and
 * completion then reach the view on the Android main thread. Failures first go through retryWhen
 * to a per-request handler that defers to the view's handleError, so the view decides whether a
 * request is sent again or fails. Every subscription goes into one CompositeSubscription that
 * clearView unsubscribes, and getWorkTypeList alone is synchronous and reads cached code data.
 */
package mvp;

import rx.schedulers.Schedulers;

import rx.subscriptions.CompositeSubscription;

import app.repository.AppRepository;

import java.util.List;

import app.base.ViewReference;

import app.attendance.UserDataChecks;

import logging.Logger;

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

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

public class PlanManagePresenter extends ViewReference<PlanManageView> {

  /**
   * Source of every request, of the cached user checked before each one, and of the cached code
   * data read by getWorkTypeList.
   */
  private final AppRepository repository;
  /**
   * Collects each request's subscription so clearView can cancel all running work at once. Once it
   * is unsubscribed, RxJava 1 unsubscribes any subscription added to it immediately, so a request
   * started after clearView is cancelled as soon as it is added.
   */
  private CompositeSubscription disposables = new CompositeSubscription();

  public PlanManagePresenter(AppRepository repository) {
    this.repository = repository;
  }

  /**
   * Passed to retryWhen in the deletePlan chain. Each throwable from recover goes to reportDeleteError,
   * which returns the view's handleError result.
   */
  private Observable handleDeletePlanErrors(Observable<? extends Throwable> recover) {
    // observeOn moves each error onto the main thread before handleError sees it, since errors
    // arrive from whatever thread the request ran on.
    return recover
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(throwable -> reportDeleteError(throwable));
  }

  /**
   * Under retryWhen, an item from handleError's observable resubscribes the whole
   * fetchCode-then-detail chain. An error from it reaches onError, and its completion ends the
   * request through onCompleted.
   */
  private Observable handlePlanDetailErrors(Observable<? extends Throwable> recover) {
    return recover
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(throwable -> reportDetailError(throwable));
  }

  /**
   * Same routing for loadPlanTime; a retry resubscribes to fetchPlanTime's observable for the
   * PlanTimeReqData built once in loadPlanTime.
   */
  private Observable handlePlanTimeErrors(Observable<? extends Throwable> recover) {
    return recover
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(throwable -> reportPlanTimeError(throwable));
  }

  /**
   * Same routing for loadWorkers; the WorkPlanMemberReqData chosen there is reused on each
   * resubscription.
   */
  private Observable handleWorkerErrors(Observable<? extends Throwable> recover) {
    return recover
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(throwable -> reportWorkerError(throwable));
  }

  /**
   * Same routing for loadCodes; a retry resubscribes to fetchCode alone.
   */
  private Observable handleCodeErrors(Observable<? extends Throwable> recover) {
    return recover
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(throwable -> reportCodeError(throwable));
  }

  /**
   * Same routing for loadWorkLimitTime, reusing its WorkPlanTimeReqData on retry.
   */
  private Observable handleWorkLimitErrors(Observable<? extends Throwable> recover) {
    return recover
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(throwable -> reportWorkLimitError(throwable));
  }

  /**
   * Same routing for createPlan; a retry resubscribes to createPlan's observable for the same
   * MakePlanData.
   */
  private Observable handleMakePlanErrors(Observable<? extends Throwable> recover) {
    return recover
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(throwable -> reportMakePlanError(throwable));
  }

  /**
   * Same routing for updatePlan, keeping planNo and reqData unchanged across retries.
   */
  private Observable handleUpdatePlanErrors(Observable<? extends Throwable> recover) {
    return recover
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(throwable -> reportUpdatePlanError(throwable));
  }

  public void createPlan(final MakePlanData makePlan) {
    // Loading is switched on before the level check, so the else branch has to switch it off
    // again.
    getView().showLoading(true);

    // If the cached user fails the level check, no request is made and loading is switched off
    // again.
    if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
      // subscribeOn runs the request on the IO scheduler, and the observeOn after retryWhen moves
      // the Subscriber's callbacks, and so every view call in them, to the main thread.
      disposables.add(repository.createPlan(makePlan)
              .subscribeOn(Schedulers.io())
              .retryWhen(this::handleMakePlanErrors)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<Void>() {
                // A failed request reaches here once the observable returned by handleError fails;
                // the view shows that error before it is logged.
                @Override
                public void onError(final Throwable e) {
                  getView().showLoading(false);
                  getView().showError(e);
                  Logger.error(e);
                }

                @Override
                public void onCompleted() {
                  getView().showLoading(false);
                }

                // Loading stays on here. Only onCompleted and onError switch it off.
                @Override
                public void onNext(Void responseData) {
                  // onPlanSaved carries no payload and runs for each item the createPlan
                  // observable emits.
                  getView().onPlanSaved();
                }
              }));
    } else {
      getView().showLoading(false);
    }
  }

  public void updatePlan(int planNo, final MakePlanData reqData) {
    getView().showLoading(true);

    if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
      // Sends reqData for planNo through updatePlanById. Apart from that source, its retry handler
      // and onPlanUpdated, the chain matches createPlan.
      disposables.add(repository.updatePlanById(planNo, reqData)
              .subscribeOn(Schedulers.io())
              .retryWhen(this::handleUpdatePlanErrors)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<Void>() {
                @Override
                public void onError(final Throwable e) {
                  getView().showLoading(false);
                  getView().showError(e);
                  Logger.error(e);
                }

                @Override
                public void onCompleted() {
                  getView().showLoading(false);
                }

                @Override
                public void onNext(Void responseData) {
                  getView().onPlanUpdated();
                }
              }));
    } else {
      getView().showLoading(false);
    }
  }

  @Override
  public void clearView() {
    super.clearView();

    // The view reference is released first, and then every subscription added to disposables is
    // unsubscribed. The null check guards the non-final field.
    if (disposables != null) {
      disposables.unsubscribe();
    }
  }

  public void deletePlan(int planNo) {
    getView().showLoading(true);

    if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
      // Sends only planNo through deletePlan; onPlanDeleted reports success, and errors go through
      // handleDeletePlanErrors to the view.
      disposables.add(repository.deletePlan(planNo)
              .subscribeOn(Schedulers.io())
              .retryWhen(this::handleDeletePlanErrors)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<Void>() {
                @Override
                public void onError(final Throwable e) {
                  getView().showLoading(false);
                  getView().showError(e);
                  Logger.error(e);
                }

                @Override
                public void onCompleted() {
                  getView().showLoading(false);
                }

                @Override
                public void onNext(Void responseData) {
                  getView().onPlanDeleted();
                }
              }));
    } else {
      getView().showLoading(false);
    }
  }

  /**
   * Because retryWhen sits after flatMap, a retry chosen by the view resubscribes from fetchCode,
   * so both requests are sent again, not only the detail one.
   */
  public void loadPlanDetail(int planNo) {
    getView().showLoading(true);

    if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
      // fetchCode is requested first. The detail request for planNo is built inside the lambda
      // passed to flatMap, so it depends on fetchCode emitting.
      disposables.add(repository.fetchCode()
              .flatMap(codeResData -> loadPlanDetailById(planNo, codeResData))
              .subscribeOn(Schedulers.io())
              .retryWhen(this::handlePlanDetailErrors)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<PlanDetailData>() {
                @Override
                public void onError(final Throwable e) {
                  getView().showLoading(false);
                  getView().showError(e);
                  Logger.error(e);
                }

                @Override
                public void onCompleted() {
                  getView().showLoading(false);
                }

                @Override
                public void onNext(PlanDetailData responseData) {
                  getView().showPlanDetail(responseData);
                }
              }));
    } else {
      getView().showLoading(false);
    }
  }

  /**
   * flatMap step of loadPlanDetail: returns fetchPlanDetail for planNo, whose items become the
   * PlanDetailData passed to showPlanDetail.
   */
  private Observable<PlanDetailData> loadPlanDetailById(int planNo, CodeResData code) {
    return repository.fetchPlanDetail(planNo);
  }

  /**
   * members goes into the PlanTimeReqData as given, next to the Y/N flag derived from planType.
   */
  public void loadPlanTime(int planType, List<Integer> members) {
    getView().showLoading(true);

    if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
      // plan type 430 is requested with "Y", every other type with "N"
      disposables.add(repository.fetchPlanTime(new PlanTimeReqData(430 == planType
              ? "Y" : "N", members))
              .subscribeOn(Schedulers.io())
              .retryWhen(this::handlePlanTimeErrors)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<PlanTimeData>() {
                @Override
                public void onError(final Throwable e) {
                  getView().showLoading(false);
                  getView().showError(e);
                  Logger.error(e);
                }

                @Override
                public void onCompleted() {
                  getView().showLoading(false);
                }

                @Override
                public void onNext(PlanTimeData responseData) {
                  getView().showPlanTime(responseData);
                }
              }));
    } else {
      getView().showLoading(false);
    }
  }

  public void loadWorkers(final String startDate,
      final String endDate, int search, int workTypeDetail) {
    getView().showLoading(true);

    if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
      // A workTypeDetail of -1 selects the three-argument request, which has no work type detail;
      // any other value is sent as well. For example, -1 gives (startDate, endDate, search), while
      // 7 gives (startDate, endDate, search, 7).
      disposables.add(repository.fetchWorkPlanMembers((workTypeDetail == -1)
              ? new WorkPlanMemberReqData(startDate, endDate, search) :
              new WorkPlanMemberReqData(startDate, endDate, search, workTypeDetail))
              .subscribeOn(Schedulers.io())
              .retryWhen(this::handleWorkerErrors)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<List<WorkerData>>() {
                @Override
                public void onError(final Throwable e) {
                  getView().showLoading(false);
                  getView().showError(e);
                  Logger.error(e);
                }

                @Override
                public void onCompleted() {
                  getView().showLoading(false);
                }

                @Override
                public void onNext(List<WorkerData> responseData) {
                  getView().showWorkers(responseData);
                }
              }));
    } else {
      getView().showLoading(false);
    }
  }

  public void loadCodes() {
    getView().showLoading(true);

    if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
      // Requests fetchCode alone, under the same user check; success is reported through
      // onCodesLoaded, which receives no data.
      disposables.add(repository.fetchCode()
              .subscribeOn(Schedulers.io())
              .retryWhen(this::handleCodeErrors)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<CodeResData>() {
                @Override
                public void onError(final Throwable e) {
                  getView().showLoading(false);
                  getView().showError(e);
                  Logger.error(e);
                }

                @Override
                public void onCompleted() {
                  getView().showLoading(false);
                }

                @Override
                public void onNext(CodeResData responseData) {
                  getView().onCodesLoaded();
                }
              }));
    } else {
      getView().showLoading(false);
    }
  }

  public void loadWorkLimitTime(final String startTime, final String endTime, int workPlanType) {
    getView().showLoading(true);

    if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
      // startTime, endTime and workPlanType go unchanged into one WorkPlanTimeReqData;
      // PlanSchedulePresenter.loadWorkLimitTime sends the same request without the user check.
      disposables.add(repository.fetchWorkLimitTime(new WorkPlanTimeReqData(startTime, endTime, workPlanType))
              .subscribeOn(Schedulers.io())
              .retryWhen(this::handleWorkLimitErrors)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<PlanWorkLimitTimeData>() {
                @Override
                public void onError(final Throwable e) {
                  getView().showLoading(false);
                  getView().showError(e);
                  Logger.error(e);
                }

                @Override
                public void onCompleted() {
                  getView().showLoading(false);
                }

                @Override
                public void onNext(PlanWorkLimitTimeData responseData) {
                  getView().showWorkLimitTime(responseData);
                }
              }));
    } else {
      getView().showLoading(false);
    }
  }

  /**
   * Synchronous, with no request, no loading indicator and no user check. It reads the
   * repository's cached CodeResData on the calling thread, and if getCachedCode returns null the
   * next line throws NullPointerException.
   */
  public List<WorkTypeData> getWorkTypeList() {
    final CodeResData code = repository.getCachedCode();
    return code.getWorkTypeDetailList();
  }

  /**
   * Each report* method returns the view's handleError observable unchanged. Inside retryWhen,
   * what that observable emits or ends with decides whether the request is retried, fails or
   * completes.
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
