/*
 * Loads the user's requests of one type for a date range and passes the list, together with the
 * query, to an attached ExceptView. The call runs on the io scheduler and is delivered on the main
 * thread. Failures go through the view's handleError subject via retryWhen, and the view decides
 * whether the call repeats. clearView cancels running calls through the shared composite.
 */
package mvp;

import app.base.ViewReference;
import app.repository.AppRepository;

import rx.subscriptions.CompositeSubscription;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

import net.fennovik.yapwork.data.model.CheckTextData;
import net.fennovik.yapwork.data.model.RequestData;
import net.fennovik.yapwork.data.model.RequestListData;

/**
 * Loads the user's exception requests (outside work 276, overtime 279, or 0 for all) for a period.
 */
public class ExceptRepository extends ViewReference<ExceptView> {

  private final AppRepository repository;
  /**
   * Holds running calls; once clearView unsubscribes it, any call added later is cancelled at
   * once.
   */
  private CompositeSubscription disposables = new CompositeSubscription();

  public ExceptRepository(AppRepository repository) {
    this.repository = repository;
  }

  /**
   * An item from the view's subject resubscribes the call; an error from it ends the call in
   * onError.
   */
  private Observable handleErrorFlow(Observable<? extends Throwable> observable) {
    return observable.observeOn(AndroidSchedulers.mainThread())
            .flatMap(throwable -> getView().handleError(throwable));
  }

  @Override
  public void clearView() {
    super.clearView();

    if (disposables != null) {
      disposables.unsubscribe();
    }
  }

  public void loadList(String startDate, String endDate, CheckTextData checkTextData, int period) {
    // onConnectionChanged with true, then false, marks the start and end of the call, the way
    // showProgress does elsewhere.
    getView().onConnectionChanged(true);
    // checkTextData must be non-null; its id is always sent, so 0 goes to the server as is and is
    // not turned into a date-only body.
    disposables.add(repository.fetchRequests(new RequestListData(checkTextData.getId(), startDate, endDate))
              .subscribeOn(rx.schedulers.Schedulers.io())
              .retryWhen(throwableFlowable -> handleErrorFlow(throwableFlowable))
            .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<List<RequestData>>() {
                @Override
                public void onError(Throwable e) {
                  getView().onConnectionChanged(false);
                  getView().showError(e);
                  timber.log.Timber.e(e);
                }

                @Override
                public void onCompleted() {
                  getView().onConnectionChanged(false);
                }

                @Override
                public void onNext(List<RequestData> requestDataList) {
                  // The dates, type and period are handed back unchanged, so the view keeps the
                  // query that produced the list.
                  getView().showExceptList(requestDataList, startDate, endDate, checkTextData, period);
                }
              }));
  }
}
