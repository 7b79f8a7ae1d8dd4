/*
 * Posts one check list's memo and per-item values to the server and reports progress, errors and
 * success to an attached CheckView. attachView must come before saveCheck, because saveCheck calls
 * the view at once, and detachView drops the view and unsubscribes every pending request. The call
 * runs on the io scheduler and its results reach the view on the Android main thread. A failed
 * call is retried each time the subject returned by the view's showError emits.
 */
package checklist;

import app.repository.AppRepository;

import rx.subscriptions.CompositeSubscription;

import net.fennovik.yapwork.data.model.CheckReqData;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Saves the member's answers to one check list (ui.check.list.CheckListFragment).
 */
public class CheckListRepository {
    private final AppRepository repository;
    /**
     * Holds every request subscription so that detachView can cancel them together; once
     * unsubscribed, the composite also unsubscribes anything added to it later, straight away.
     */
    private CompositeSubscription disposables = new CompositeSubscription();
    private CheckView view;

    public CheckListRepository(AppRepository repository) {
        this.repository = repository;
    }

    public void attachView(CheckView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
        if (disposables != null)
            disposables.unsubscribe();
    }

    /**
     * Errors are moved to the main thread before showError runs, because it opens UI. Each item
     * its subject emits makes retryWhen resubscribe to the request, and an error from it ends in
     * onError.
     */
    private Observable handleErrorFlow(Observable<? extends Throwable> observable) {
        return observable.observeOn(AndroidSchedulers.mainThread())
                .flatMap(e -> view.showError(e));
    }

    /**
     * checkValue holds one "1" or "0" per item, joined with ",".
     */
    public void saveCheck(int idx, String memo, String checkValue) {
        view.showProgress(true);
        // For example, three items with the middle one unchecked travel as memo plus "1,0,1" in
        // one CheckReqData posted for check list idx.
        disposables.add(repository.submitCheck(idx, new CheckReqData(memo, checkValue))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(source -> handleErrorFlow(source))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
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
                    public void onNext(Void result) {
                        // Success is shown here, while onCompleted only hides the progress.
                        view.onSaveComplete();
                    }
                }));
    }
}
