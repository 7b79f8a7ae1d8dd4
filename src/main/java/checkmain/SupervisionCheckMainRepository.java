/*
 * Fetches the admin request list and the team's check lists at the same time for supervisors,
 * merges them into one stream, and routes each result to the view by its runtime type. Only a
 * cached user who passes UserDataChecks.isLevel403To405 triggers the fetch. For anyone else
 * loadRequestList does nothing, not even the refresh indicator. clearView unsubscribes the pending
 * work after the superclass clears the view reference.
 */
package checkmain;

import app.attendance.UserDataChecks;
import app.base.ViewReference;
import app.repository.AppRepository;

import rx.subscriptions.CompositeSubscription;

import java.util.List;

import net.fennovik.yapwork.data.model.AdminCheckListData;
import net.fennovik.yapwork.data.model.AdminResListData;
import net.fennovik.yapwork.data.model.RequestListData;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the admin request list and the team's check lists together for the supervisor's
 * check-list page and hands each result to the matching view method.
 */
public class SupervisionCheckMainRepository extends ViewReference<SupervisionCheckMainView> {
    private final AppRepository repository;
    private CompositeSubscription disposables = new CompositeSubscription();

    public SupervisionCheckMainRepository(AppRepository repository) {
        this.repository = repository;
    }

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

    public void loadRequestList(RequestListData requestData) {
        if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
            getView().setRefreshing(true);
            // Both fetches feed one stream; each item is dispatched by its type.
            disposables.add(
                    Observable.merge(repository.fetchAdminRequests(requestData), repository.fetchAdminChecks())
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .retryWhen(source -> handleErrorFlow(source))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Object>() {
                                // This is reached only if the subject from the view's handleError
                                // errors. Each item it emits instead resubscribes the whole merge,
                                // so both requests run again, not only the one that failed.
                                @Override
                                public void onError(Throwable e) {
                                    getView().setRefreshing(false);
                                    getView().showError(e);
                                    timber.log.Timber.e(e);
                                }

                                @Override
                                public void onNext(Object o) {
                                    // Results can arrive in either order. An AdminResListData goes
                                    // to the request count, any List is cast to the check list
                                    // without a check of its elements, and anything else is
                                    // ignored.
                                    if (o instanceof AdminResListData) {
                                        getView().showNewRequestCount((AdminResListData) o);
                                    } else if (o instanceof List) {
                                        getView().showCheckList((List<AdminCheckListData>) o);
                                    }
                                }

                                @Override
                                public void onCompleted() {
                                    // Merge completes only after both sources complete, so the
                                    // indicator stays on until the slower request finishes.
                                    getView().setRefreshing(false);
                                }
                            })
            );
        }
    }
}
