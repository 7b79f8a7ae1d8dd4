/*
 * Fetches the team's admin check lists on the io scheduler for users passing
 * UserDataChecks.isLevel403To405, showing loading meanwhile and delivering the list on the main
 * thread. Errors pass through mapError: the view's handleError result drives retryWhen, and a null
 * result fails the retry stream instead.
 */
package checklist;

import app.attendance.UserDataChecks;
import app.base.ViewReference;
import app.repository.AppRepository;

import rx.subscriptions.CompositeSubscription;

import java.util.List;

import net.fennovik.yapwork.data.model.AdminCheckListData;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the team's check lists for the supervisor's list screen.
 */
public class CheckListPresenter extends ViewReference<CheckListView> {
    private final AppRepository repository;
    private CompositeSubscription disposables = new CompositeSubscription();

    public CheckListPresenter(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * Runs each error on the main thread because mapError calls into the view.
     */
    private Observable handleErrorFlow(Observable<? extends Throwable> observable) {
        return observable.observeOn(AndroidSchedulers.mainThread())
                .flatMap(e -> mapError(e));
    }

    /**
     * CheckListFragment answers handleError with null; the error then goes on to the subscriber.
     */
    private Observable mapError(Throwable e) {
        Observable action = getView().handleError(e);
        // Observable.error(e) makes retryWhen stop and deliver e to onError, where loading is
        // hidden and the error shown; a non-null action retries on each item it emits.
        return action != null ? action : Observable.error(e);
    }

    @Override
    public void clearView() {
        super.clearView();
        if (disposables != null)
            disposables.unsubscribe();
    }

    public void loadCheckList() {
        // Other users get no request and no loading state.
        if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
            getView().showLoading(true);
            disposables.add(repository.fetchAdminChecks()
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .retryWhen(source -> handleErrorFlow(source))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<AdminCheckListData>>() {
                        @Override
                        public void onError(Throwable e) {
                            // Loading set in loadCheckList stays on across retries and ends here
                            // or in onCompleted.
                            getView().showLoading(false);
                            getView().showError(e);
                            timber.log.Timber.e(e);
                        }

                        @Override
                        public void onCompleted() {
                            getView().showLoading(false);
                        }

                        @Override
                        public void onNext(List<AdminCheckListData> items) {
                            getView().showCheckList(items);
                        }
                    }));
        }
    }
}
