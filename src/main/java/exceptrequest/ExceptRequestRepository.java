/*
 * Fetches this and next week's work time and submits an exception request, each on the io
 * scheduler, with results delivered to RequestView on the main thread. The exception kinds come
 * synchronously from the repository's cached code data. attach must precede load and send, which
 * call the view at once, and detach unsubscribes every pending call. Failures go first to the
 * view's showError, and each item its subject emits reruns the call.
 */
package exceptrequest;

import app.repository.AppRepository;

import rx.subscriptions.CompositeSubscription;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

import net.fennovik.yapwork.data.model.CodeData;
import net.fennovik.yapwork.data.model.RequestReqData;
import net.fennovik.yapwork.data.model.WorkWeekTimeData;

/**
 * Serves the exception request form: the overtime of this and next week, the exception kinds, and
 * sending the request.
 */
public class ExceptRequestRepository {

  private final AppRepository repository;
  private CompositeSubscription disposables = new CompositeSubscription();
  private RequestView view;

  public ExceptRequestRepository(AppRepository repository) {
    this.repository = repository;
  }

  public void attach(RequestView view) {
    this.view = view;
  }

  public void detach() {
    this.view = null;

    if (disposables != null) {
      disposables.unsubscribe();
    }
  }

  /**
   * observeOn comes before flatMap because showError opens a dialog, which has to happen on the
   * main thread.
   */
  private Observable handleErrorFlow(Observable<? extends Throwable> observable) {
    return observable.observeOn(AndroidSchedulers.mainThread())
            .flatMap(throwable -> view.showError(throwable));
  }

  public void load() {
    view.showProgress(true);
    disposables.add(repository.fetchWorkWeekTime()
              .subscribeOn(rx.schedulers.Schedulers.io())
              .retryWhen(throwableFlowable -> handleErrorFlow(throwableFlowable))
            .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<WorkWeekTimeData>() {
                @Override
                public void onError(Throwable e) {
                  view.showProgress(false);
                  // Reached only when the subject returned by showError errors instead of
                  // emitting.
                  view.onLoadFailed(e);
                  timber.log.Timber.e(e);
                }

                @Override
                public void onCompleted() {
                  view.showProgress(false);
                }

                @Override
                public void onNext(WorkWeekTimeData workWeekTimeData) {
                  view.showWeekWorkTime(workWeekTimeData);
                }
              }));
  }

  /**
   * No network call is made: the list is read from the cached code data on the caller's thread.
   */
  public List<CodeData> getCodeList() {
    return repository.getCachedCode().getExceptList();
  }

  public void send(RequestReqData req) {
    view.showProgress(true);
    disposables.add(repository.submitRequest(req)
              .subscribeOn(rx.schedulers.Schedulers.io())
              .retryWhen(throwableFlowable -> handleErrorFlow(throwableFlowable))
            .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<Void>() {
                @Override
                public void onError(Throwable e) {
                  view.showProgress(false);
                  // Send failures use the same onLoadFailed callback as load failures.
                  view.onLoadFailed(e);
                  timber.log.Timber.e(e);
                }

                @Override
                public void onCompleted() {
                  view.showProgress(false);
                }

                @Override
                public void onNext(Void unused) {
                  // Success is signalled through onRequestSuccess; the view's onResult is not
                  // called here.
                  view.onRequestSuccess();
                }
              }));
  }
}
