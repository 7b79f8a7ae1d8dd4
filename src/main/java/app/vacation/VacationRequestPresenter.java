/*
 * Sends a vacation request on the io scheduler and reports success, progress and errors to the
 * form on the main thread; failures go to the view's retry dialog before reaching onLoadError. The
 * holiday and range code lists are read synchronously from the repository's cached code data, with
 * no request.
 */
package app.vacation;

import app.base.ViewReference;
import app.repository.AppRepository;

import rx.subscriptions.CompositeSubscription;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

import net.fennovik.yapwork.data.model.CodeData;
import net.fennovik.yapwork.data.model.RequestReqData;

/**
 * Serves the vacation request form: the vacation kinds and ranges from the stored codes, and
 * sending the request.
 */
public class VacationRequestPresenter extends ViewReference<VacationRequestView> {

  private final AppRepository repository;
  private CompositeSubscription disposables = new CompositeSubscription();

  public VacationRequestPresenter(AppRepository repository) {
    this.repository = repository;
  }

  /**
   * Each error maps to the subject onRequestError returns; an onNext from it makes retryWhen
   * submit the same request again.
   */
  private Observable handleErrorFlow(Observable<? extends Throwable> observable) {
    return observable.observeOn(AndroidSchedulers.mainThread())
            .flatMap(throwable -> getView().onRequestError(throwable));
  }

  @Override
  public void clearView() {
    super.clearView();

    if (disposables != null) {
      disposables.unsubscribe();
    }
  }

  public void requestVacation(RequestReqData req) {
    getView().showProgress(true);
    disposables.add(repository.submitRequest(req)
              .subscribeOn(rx.schedulers.Schedulers.io())
              .retryWhen(throwableFlowable -> handleErrorFlow(throwableFlowable))
            .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<Void>() {
                @Override
                public void onError(Throwable e) {
                  getView().showProgress(false);
                  getView().onLoadError(e);
                  timber.log.Timber.e(e);
                }

                @Override
                public void onCompleted() {
                  // Progress shown at the start stays on through retries and is cleared here or in
                  // onError.
                  getView().showProgress(false);
                }

                @Override
                public void onNext(Void unused) {
                  // Fires for the Void item the submit stream emits; a stream that completes
                  // without one never calls onRequestSuccess.
                  getView().onRequestSuccess();
                }
              }));
  }

  public List<CodeData> getHolidayCodes() {
    return repository.getCachedCode().getOffList();
  }

  public List<CodeData> getRangeCodes() {
    return repository.getCachedCode().getRangeOffList();
  }
}
