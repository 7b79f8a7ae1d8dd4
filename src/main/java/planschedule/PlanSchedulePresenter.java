/*
 * Runs plan-schedule requests for a PlanScheduleView. Each request method turns loading on,
 * subscribes to one repository observable on the IO scheduler, and reports results, errors and
 * completion to the view on the Android main thread. Unlike PlanManagePresenter, it makes no
 * cached-user check, so every call issues its request. Failures go through retryWhen to a
 * per-request handler backed by the view's handleError, which decides whether the request is
 * retried. clearView releases the view and unsubscribes the shared CompositeSubscription.
 */
package planschedule;

import rx.schedulers.Schedulers;

import rx.subscriptions.CompositeSubscription;

import app.repository.AppRepository;

import app.base.ViewReference;

import logging.Logger;

import net.fennovik.yapwork.data.model.MakePlanData;
import net.fennovik.yapwork.data.model.PlanTimeData;
import net.fennovik.yapwork.data.model.PlanTimeReqData;
import net.fennovik.yapwork.data.model.PlanTypeData;
import net.fennovik.yapwork.data.model.PlanWorkLimitTimeData;
import net.fennovik.yapwork.data.model.WorkPlanTimeReqData;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

public class PlanSchedulePresenter extends ViewReference<PlanScheduleView> {

  /**
   * Source of every request this presenter sends; unlike PlanManagePresenter, this presenter reads
   * no cached data.
   */
  private final AppRepository repository;
  /**
   * Collects each request's subscription for clearView; once it is unsubscribed, RxJava 1 cancels
   * any subscription added later right away.
   */
  private CompositeSubscription disposables = new CompositeSubscription();

  public PlanSchedulePresenter(AppRepository repository) {
    this.repository = repository;
  }

  /**
   * Passed to retryWhen in the plan-time chain. Each throwable from recover goes to reportPlanTimeError,
   * which returns whatever the view's handleError returns.
   */
  private Observable handlePlanTimeErrors(Observable<? extends Throwable> recover) {
    // observeOn puts handleError on the main thread. An item from its observable resubscribes to
    // fetchPlanTimeByReq, an error reaches onError and completion reaches onCompleted.
    return recover
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(throwable -> reportPlanTimeError(throwable));
  }

  /**
   * Same routing for createPlan, resubscribing to createPlanTemplate with the same MakePlanData on
   * retry.
   */
  private Observable handleMakePlanErrors(Observable<? extends Throwable> recover) {
    return recover
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(throwable -> reportMakePlanError(throwable));
  }

  /**
   * Same routing for updatePlan.
   */
  private Observable handleUpdatePlanErrors(Observable<? extends Throwable> recover) {
    return recover
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(throwable -> reportUpdatePlanError(throwable));
  }

  /**
   * Same routing for deletePlan's deleteSchedule request.
   */
  private Observable handlePlanDeleteErrors(Observable<? extends Throwable> recover) {
    return recover
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(throwable -> reportPlanDeleteError(throwable));
  }

  /**
   * Same routing for loadPlanTypes.
   */
  private Observable handlePlanTypeErrors(Observable<? extends Throwable> recover) {
    return recover
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(throwable -> reportPlanTypeError(throwable));
  }

  /**
   * Same routing for loadWorkLimitTime.
   */
  private Observable handleWorkLimitErrors(Observable<? extends Throwable> recover) {
    return recover
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(throwable -> reportWorkLimitError(throwable));
  }

  public void updatePlan(int planNo, final MakePlanData reqData) {
    // Loading is switched on with no user check, so each call reaches the repository.
    getView().showLoading(true);
    // Uses updatePlanWithId, not PlanManagePresenter's updatePlanById. subscribeOn sends the
    // request on the IO scheduler, and the final observeOn runs every callback, and so every view
    // call, on the main thread.
    disposables.add(repository.updatePlanWithId(planNo, reqData)
            .subscribeOn(Schedulers.io())
            .retryWhen(this::handleUpdatePlanErrors)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Void>() {
              @Override
              public void onError(final Throwable e) {
                // The error arriving here is the one with which handleError's observable failed;
                // the view shows it before it is logged.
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
                getView().onPlanUpdated();
              }
            }));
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

  public void createPlan(final MakePlanData reqData) {
    getView().showLoading(true);
    // Saves through createPlanTemplate, a different repository method from the one
    // PlanManagePresenter.createPlan calls; success ends in onPlanSaved.
    disposables.add(repository.createPlanTemplate(reqData)
            .subscribeOn(Schedulers.io())
            .retryWhen(this::handleMakePlanErrors)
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
                getView().onPlanSaved();
              }
            }));
  }

  public void deletePlan(int planNo) {
    getView().showLoading(true);
    // Deletes through deleteSchedule rather than deletePlan as PlanManagePresenter does, keyed
    // only by planNo.
    disposables.add(repository.deleteSchedule(planNo)
            .subscribeOn(Schedulers.io())
            .retryWhen(this::handlePlanDeleteErrors)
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
                // onPlanDeleted runs for each item deleteSchedule emits; loading stays on until
                // onCompleted or onError.
                getView().onPlanDeleted();
              }
            }));
  }

  public void loadPlanTypes() {
    getView().showLoading(true);
    // Takes no input; each PlanTypeData item goes to showPlanTypes, and loading ends on completion
    // or error.
    disposables.add(repository.fetchPlanTypes()
            .subscribeOn(Schedulers.io())
            .retryWhen(this::handlePlanTypeErrors)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<PlanTypeData>() {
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
              public void onNext(PlanTypeData responseData) {
                getView().showPlanTypes(responseData);
              }
            }));
  }

  public void loadWorkLimitTime(final String startTime, final String endTime, int workPlanType) {
    getView().showLoading(true);
    // Builds the same WorkPlanTimeReqData as PlanManagePresenter.loadWorkLimitTime but sends it
    // without a user check.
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
  }

  /**
   * Only the flag is sent: the single-argument PlanTimeReqData carries no member list, and the
   * request goes through fetchPlanTimeByReq.
   */
  public void loadPlanTime(int planType) {
    getView().showLoading(true);
    // plan type 430 is requested with "Y", every other type with "N"
    disposables.add(repository.fetchPlanTimeByReq(new PlanTimeReqData(430 == planType
            ? "Y" : "N"))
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
  }

  /**
   * Each report* method hands the view's handleError observable straight back to its retryWhen
   * handler, so the view alone decides between retry, failure and completion.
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
