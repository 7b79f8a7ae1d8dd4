/*
 * Loads the work times for the "N" request and deletes one by its index, each through
 * AppRepository on io, delivering results on the main thread to PlanManageView. The loading state
 * is set before each request and reset on completion or error. Failures go through
 * handleErrorFlow, where the view's error subject either retries or ends the request. Only an
 * error that ends it reaches onError and is logged.
 */
package plan;

import app.repository.AppRepository;

import rx.subscriptions.CompositeSubscription;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import net.fennovik.yapwork.data.model.PlanTimeData;
import net.fennovik.yapwork.data.model.PlanTimeReqData;
import net.fennovik.yapwork.data.model.PlanTimeSubData;

/**
 * Lists the work times a plan can use (not the staggered-hours ones, "N") and deletes one of them.
 * Not the supervisor's mvp.PlanManagePresenter.
 */
public class PlanManagePresenter {

  private final AppRepository repository;
  /**
   * Holds both requests' subscriptions; detachView unsubscribes them so no callback reaches a
   * detached view.
   */
  private CompositeSubscription disposables = new CompositeSubscription();
  private PlanManageView view;

  public PlanManagePresenter(AppRepository repository) {
    this.repository = repository;
  }

  public void attachView(PlanManageView view) {
    this.view = view;
  }

  public void detachView() {
    this.view = null;

    if (disposables != null) {
      disposables.unsubscribe();
    }
  }

  /**
   * Each error is shown on the main thread and turned into the view's subject: onNext subscribes
   * to the request again, onError ends it with that error. It needs an attached view.
   */
  private Observable handleErrorFlow(Observable<? extends Throwable> observable) {
    return observable.observeOn(AndroidSchedulers.mainThread())
            .flatMap(throwable -> view.showError(throwable));
  }

  public void loadPlans() {
    view.setLoading(true);
    disposables.add(repository.fetchPlanTimeByReq(new PlanTimeReqData("N"))
              .subscribeOn(rx.schedulers.Schedulers.io())
              .retryWhen(throwableFlowable -> handleErrorFlow(throwableFlowable))
            .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<PlanTimeData>() {
                @Override
                public void onError(Throwable e) {
                  view.setLoading(false);
                  view.onError(e);
                  timber.log.Timber.e(e);
                }

                @Override
                public void onCompleted() {
                  view.setLoading(false);
                }

                @Override
                public void onNext(PlanTimeData planTimeData) {
                  view.showPlanTime(planTimeData);
                }
              }));
  }

  /**
   * AppRepository.deleteRequest forwards to WorkApi.deleteFlexibleTime.
   */
  public void deletePlan(PlanTimeSubData item) {
    view.setLoading(true);
    // Deletes by the item's index; onDeleteComplete runs for each value the request emits, before
    // onCompleted resets the loading state.
    disposables.add(repository.deleteFlexibleTime(item.getIdx())
              .subscribeOn(rx.schedulers.Schedulers.io())
              .retryWhen(throwableFlowable -> handleErrorFlow(throwableFlowable))
            .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<Void>() {
                @Override
                public void onError(Throwable e) {
                  view.setLoading(false);
                  view.onError(e);
                  timber.log.Timber.e(e);
                }

                @Override
                public void onCompleted() {
                  view.setLoading(false);
                }

                @Override
                public void onNext(Void unused) {
                  view.onDeleteComplete();
                }
              }));
  }
}
