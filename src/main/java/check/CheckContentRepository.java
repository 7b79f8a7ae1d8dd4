/*
 * Fetches the member's worker checks on the io scheduler and hands the list to the view on the
 * main thread, with progress shown while it runs. Errors pass through the view's handleError,
 * whose returned observable decides whether the fetch is retried.
 */
package check;

import app.base.ViewReference;
import app.repository.AppRepository;

import rx.subscriptions.CompositeSubscription;

import java.util.List;

import net.fennovik.yapwork.data.model.WorkerCheckData;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the member's check lists of today when CheckFragment was opened without them.
 */
public class CheckContentRepository extends ViewReference<CheckContentView> {
    private final AppRepository repository;
    private CompositeSubscription disposables = new CompositeSubscription();

    public CheckContentRepository(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * retryWhen subscribes again each time the view's observable emits, and passes the error on to
     * onError if that observable fails.
     */
    private Observable handleErrorFlow(Observable<? extends Throwable> observable) {
        return observable.observeOn(AndroidSchedulers.mainThread())
                .flatMap(e -> getView().handleError(e));
    }

    @Override
    public void clearView() {
        super.clearView();
        if (disposables != null)
            disposables.unsubscribe();
    }

    public void loadChecks() {
        getView().showProgress(true);
        // A retry re-runs fetchWorkerChecks on io; progress stays shown until onCompleted or
        // onError.
        disposables.add(repository.fetchWorkerChecks()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(source -> handleErrorFlow(source))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<WorkerCheckData>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Hides the progress from loadChecks once retrying has been given up.
                        getView().showProgress(false);
                        getView().showError(e);
                        timber.log.Timber.e(e);
                    }

                    @Override
                    public void onCompleted() {
                        getView().showProgress(false);
                    }

                    @Override
                    public void onNext(List<WorkerCheckData> items) {
                        getView().showChecks(items);
                    }
                }));
    }
}
