/*
 * Fetches the request list for one period on an io thread and hands it to the view on the main
 * thread. The fetch is bracketed by onConnectionChanged(true) and onConnectionChanged(false). A
 * failure first goes to the view's handleError through retryWhen and reaches onError only after
 * that. The CompositeSubscription holds every fetch so that clearView can cancel them together.
 */
package vacationsetlist;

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
 * Loads the user's vacation (277) entries for a period, for the vacation set list.
 */
public class VacationSetListRepository extends ViewReference<VacationSetListView> {

  private final AppRepository repository;
  private CompositeSubscription disposables = new CompositeSubscription();

  public VacationSetListRepository(AppRepository repository) {
    this.repository = repository;
  }

  /**
   * Each failure is passed to the view on the main thread. Every item the view's subject emits
   * makes retryWhen subscribe to the fetch again, and an error from the subject ends in onError.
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

  public void loadList(String startDate, String endDate, int type) {
    getView().onConnectionChanged(true);
    // The period and type are captured here and passed back unchanged in showRequestList. onError
    // also turns the flag off, so the view ends with false after both completion and failure.
    disposables.add(repository.fetchRequests(new RequestListData(277, startDate, endDate))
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
                  getView().showRequestList(requestDataList, startDate, endDate, type);
                }
              }));
  }
}
