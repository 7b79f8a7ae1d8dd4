/*
 * Fetches the user's work plans for a period, and one plan's detail, through AppRepository on io.
 * Results reach PlanListView on the main thread. onLoadingChanged brackets each request. Failures
 * go through handleErrorFlow, where the view's error subject chooses between retry and giving up.
 * Only an error the user gives up on reaches onFailure and is logged. detachView unsubscribes
 * every running request.
 */
package planlist;

import app.repository.AppRepository;

import rx.subscriptions.CompositeSubscription;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

import net.fennovik.yapwork.data.model.PeriodReqData;
import net.fennovik.yapwork.data.model.PlanDetailData;
import net.fennovik.yapwork.data.model.WorkPlanData;

/**
 * Loads the user's own work plan requests for a period, and the detail of one of them.
 */
public class PlanListRepository {

  private final AppRepository repository;
  private CompositeSubscription disposables = new CompositeSubscription();
  private PlanListView view;

  public PlanListRepository(AppRepository repository) {
    this.repository = repository;
  }

  public void attachView(PlanListView view) {
    this.view = view;
  }

  public void detachView() {
    this.view = null;

    if (disposables != null) {
      disposables.unsubscribe();
    }
  }

  /**
   * Shows each error on the main thread and continues with the view's subject: onNext retries,
   * onError ends the request. It needs an attached view.
   */
  private Observable handleErrorFlow(Observable<? extends Throwable> observable) {
    return observable.observeOn(AndroidSchedulers.mainThread())
            .flatMap(throwable -> view.showError(throwable));
  }

  /**
   * weekType takes no part in the request; it is passed back to showPlanList with the period so
   * the view can tell which range the list belongs to.
   */
  public void loadPlans(String startDate, String endDate, int weekType) {
    view.onLoadingChanged(true);
    disposables.add(repository.fetchWorkPlansByPeriod(new PeriodReqData(startDate, endDate))
              .subscribeOn(rx.schedulers.Schedulers.io())
              .retryWhen(throwableFlowable -> handleErrorFlow(throwableFlowable))
            .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<List<WorkPlanData>>() {
                @Override
                public void onError(Throwable e) {
                  view.onLoadingChanged(false);
                  view.onFailure(e);
                  timber.log.Timber.e(e);
                }

                @Override
                public void onCompleted() {
                  view.onLoadingChanged(false);
                }

                @Override
                public void onNext(List<WorkPlanData> planDataList) {
                  view.showPlanList(planDataList, startDate, endDate, weekType);
                }
              }));
  }

  /**
   * Looks up the detail by the plan's index; the view must be attached, as the first line uses it.
   */
  public void selectPlan(WorkPlanData item) {
    view.onLoadingChanged(true);
    disposables.add(repository.fetchPlanDetailById(item.getIdx())
              .subscribeOn(rx.schedulers.Schedulers.io())
              .retryWhen(throwableFlowable -> handleErrorFlow(throwableFlowable))
            .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<PlanDetailData>() {
                @Override
                public void onError(Throwable e) {
                  view.onLoadingChanged(false);
                  view.onFailure(e);
                  timber.log.Timber.e(e);
                }

                @Override
                public void onCompleted() {
                  view.onLoadingChanged(false);
                }

                @Override
                public void onNext(PlanDetailData planDetailData) {
                  view.showPlanDetail(planDetailData);
                }
              }));
  }
}
