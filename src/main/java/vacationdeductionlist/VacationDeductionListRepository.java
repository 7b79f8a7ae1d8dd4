/*
 * Loads the user's requests of one fixed kind for a date range and passes them to
 * VacationDeductionListView. It keeps the view between attach and detach and runs the request on
 * an io thread. Each failure is offered to the view's showError subject for a retry. Loading, the
 * list and final errors are reported on the main thread.
 */
package vacationdeductionlist;

import app.repository.AppRepository;

import rx.subscriptions.CompositeSubscription;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

import net.fennovik.yapwork.data.model.RequestData;
import net.fennovik.yapwork.data.model.RequestListData;

/**
 * Loads the user's vacation (277) requests for a period, for the vacation deduction list.
 */
public class VacationDeductionListRepository {

  private final AppRepository repository;
  private CompositeSubscription disposables = new CompositeSubscription();
  private VacationDeductionListView view;

  public VacationDeductionListRepository(AppRepository repository) {
    this.repository = repository;
  }

  public void attach(VacationDeductionListView view) {
    this.view = view;
  }

  /**
   * The view is dropped and every pending load is cancelled, so no callback reaches a detached
   * view.
   */
  public void detach() {
    this.view = null;

    if (disposables != null) {
      disposables.unsubscribe();
    }
  }

  private Observable handleErrorFlow(Observable<? extends Throwable> observable) {
    return observable.observeOn(AndroidSchedulers.mainThread())
            .flatMap(throwable -> view.showError(throwable));
  }

  /**
   * The kind is 277 on every call; only the range varies. rangeType is not sent to the server and
   * is passed back unchanged with the list.
   */
  public void loadList(String startDate, String endDate, int rangeType) {
    view.onLoadingChanged(true);
    disposables.add(repository.fetchRequests(new RequestListData(277, startDate, endDate))
              .subscribeOn(rx.schedulers.Schedulers.io())
              .retryWhen(throwableFlowable -> handleErrorFlow(throwableFlowable))
            .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<List<RequestData>>() {
                @Override
                public void onError(Throwable e) {
                  view.onLoadingChanged(false);
                  view.onError(e);
                  timber.log.Timber.e(e);
                }

                @Override
                public void onCompleted() {
                  view.onLoadingChanged(false);
                }

                @Override
                public void onNext(List<RequestData> requestDataList) {
                  view.showList(requestDataList, startDate, endDate, rangeType);
                }
              }));
  }
}
