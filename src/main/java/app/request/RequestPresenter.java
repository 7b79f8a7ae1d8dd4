/*
 * Loads a list of requests for a date range from the repository on an I/O thread and hands
 * results, loading state and errors to the attached RequestView on the main thread. Each error
 * first passes through the view's handleError, which decides whether the load is retried or fails.
 * Subscriptions are gathered so that clearing the view stops them.
 */
package app.request;

import app.base.ViewReference;
import app.repository.AppRepository;

import rx.subscriptions.CompositeSubscription;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

import net.fennovik.yapwork.data.model.RequestData;
import net.fennovik.yapwork.data.model.RequestListData;

/**
 * Extends ViewReference, so clearView detaches the view and then unsubscribes the disposables.
 */
public class RequestPresenter extends ViewReference<RequestView> {

  private final AppRepository repository;
  private CompositeSubscription disposables = new CompositeSubscription();

  public RequestPresenter(AppRepository repository) {
    this.repository = repository;
  }

  /**
   * Used by retryWhen: each error is moved to the main thread and replaced by the view's
   * handleError result; an item from that result resubscribes to the fetch, while an error ends it
   * and reaches onError.
   */
  private Observable handleErrorFlow(Observable<? extends Throwable> observable) {
    return observable.observeOn(AndroidSchedulers.mainThread())
            .flatMap(this::mapError);
  }

  @Override
  public void clearView() {
    super.clearView();

    if (disposables != null) {
      // Once unsubscribed, a CompositeSubscription also unsubscribes anything added to it later.
      disposables.unsubscribe();
    }
  }

  public void loadRequests(String strtYmd, String endYmd, int type) {
    // Requires an attached view; onConnectionChanged(false) follows on both completion and error.
    getView().onConnectionChanged(true);
    // type is not sent to the repository; it is only handed back to showRequestList together with
    // the two dates.
    disposables.add(repository.fetchRequests(new RequestListData(277, strtYmd, endYmd))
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
                  getView().showRequestList(requestDataList, strtYmd, endYmd, type);
                }
              }));
  }

  private Observable mapError(Throwable throwable) {
    return getView().handleError(throwable);
  }
}
