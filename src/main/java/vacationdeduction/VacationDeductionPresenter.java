/*
 * Backs the vacation deduction form without a ViewReference base; it holds the view itself between
 * attachView and detachView. Code lists are read synchronously from the cached code data. The
 * holiday load and the request submission run on an io thread and offer each failure to the view's
 * showError subject for a retry. Loading, results and final errors are reported on the main
 * thread.
 */
package vacationdeduction;

import app.repository.AppRepository;

import rx.subscriptions.CompositeSubscription;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

import net.fennovik.yapwork.data.model.CodeData;
import net.fennovik.yapwork.data.model.Holiday;
import net.fennovik.yapwork.data.model.RequestReqData;

/**
 * Serves the vacation deduction form: the vacation balance, the vacation kinds and ranges from the
 * stored codes, and sending the request.
 */
public class VacationDeductionPresenter {

  private final AppRepository repository;
  private CompositeSubscription disposables = new CompositeSubscription();
  private VacationDeductionView view;

  public VacationDeductionPresenter(AppRepository repository) {
    this.repository = repository;
  }

  public void attachView(VacationDeductionView view) {
    this.view = view;
  }

  /**
   * loadData and submit need an attached view, since they call it before subscribing. After this
   * point only new attachView calls make them usable again.
   */
  public void detachView() {
    this.view = null;

    if (disposables != null) {
      disposables.unsubscribe();
    }
  }

  /**
   * Errors come off the io thread and are moved to the main thread. The subject showError returns
   * decides whether the request is resubscribed.
   */
  private Observable handleErrorFlow(Observable<? extends Throwable> observable) {
    return observable.observeOn(AndroidSchedulers.mainThread())
            .flatMap(throwable -> view.showError(throwable));
  }

  /**
   * Both code lists come from the same cached code object: getCodes returns its off list and
   * getReasonCodes its range-off list.
   */
  public List<CodeData> getCodes() {
    return repository.getCachedCode().getOffList();
  }

  public List<CodeData> getReasonCodes() {
    return repository.getCachedCode().getRangeOffList();
  }

  public void loadData() {
    view.setLoading(true);
    disposables.add(repository.fetchHolidays()
              .subscribeOn(rx.schedulers.Schedulers.io())
              .retryWhen(throwableFlowable -> handleErrorFlow(throwableFlowable))
            .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<Holiday>() {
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
                public void onNext(Holiday holiday) {
                  view.showHoliday(holiday);
                }
              }));
  }

  /**
   * Loading stays on through retries and is cleared by onCompleted or onError. onRequestComplete
   * runs first, when the server answers.
   */
  public void submit(RequestReqData req) {
    view.setLoading(true);
    disposables.add(repository.submitRequest(req)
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
                  view.onRequestComplete();
                }
              }));
  }
}
