/*
 * Fetches the member's check lists of the day on the io scheduler and hands them to CheckMainView
 * on the main thread. attachView has to precede loadCheckList, which touches the view before
 * subscribing. Errors go first to the view's showError dialog. Each item its subject emits reruns
 * the fetch, and only an error from that subject reaches onError.
 */
package checkmain;

import app.repository.AppRepository;

import rx.subscriptions.CompositeSubscription;

import java.util.List;

import net.fennovik.yapwork.data.model.WorkerCheckData;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the member's check lists of today for ui.check.main.CheckMainFragment.
 */
public class CheckMainPresenter {
    private final AppRepository repository;
    /**
     * Cancelled as a whole by detachView; once unsubscribed, it unsubscribes every later addition
     * immediately.
     */
    private CompositeSubscription disposables = new CompositeSubscription();
    private CheckMainView view;

    public CheckMainPresenter(AppRepository repository) {
        this.repository = repository;
    }

    public void attachView(CheckMainView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
        if (disposables != null)
            disposables.unsubscribe();
    }

    /**
     * observeOn comes before flatMap so that the dialog opened by showError runs on the main
     * thread.
     */
    private Observable handleErrorFlow(Observable<? extends Throwable> observable) {
        return observable.observeOn(AndroidSchedulers.mainThread())
                .flatMap(e -> view.showError(e));
    }

    public void loadCheckList() {
        view.showProgress(true);
        disposables.add(repository.fetchWorkerChecks()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(source -> handleErrorFlow(source))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<WorkerCheckData>>() {
                    @Override
                    public void onError(Throwable e) {
                        view.showProgress(false);
                        view.onError(e);
                        timber.log.Timber.e(e);
                    }

                    @Override
                    public void onCompleted() {
                        view.showProgress(false);
                    }

                    @Override
                    public void onNext(List<WorkerCheckData> items) {
                        // Each emitted list replaces what the view shows; progress is hidden only
                        // in onCompleted or onError.
                        view.showList(items);
                    }
                }));
    }
}
