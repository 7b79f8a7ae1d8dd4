/*
 * Loads admin data for a view. requestList checks the cached user, then merges two repository
 * fetches into one stream on the io scheduler and delivers each item, error and completion to the
 * view on the main thread. Failures first pass through retryWhen, where the view's handleError
 * result decides what follows. Every subscription is kept in one CompositeSubscription, which
 * clearView unsubscribes.
 */
package admin;

import app.base.ViewReference;

import app.repository.AppRepository;

import rx.subscriptions.CompositeSubscription;

import net.fennovik.yapwork.data.model.AdminResListData;
import net.fennovik.yapwork.data.model.RequestListData;
import net.fennovik.yapwork.data.model.TeamData;

import app.attendance.UserDataChecks;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

public class AdminPresenter extends ViewReference<AdminView> {
    private final AppRepository repository;
    private CompositeSubscription disposables = new CompositeSubscription();
    public AdminPresenter(AppRepository repository) {
        this.repository = repository;
    }


    /**
     * retryWhen hands this the stream of errors. Each error is moved to the main thread and
     * replaced by the view's handleError result: an item from that result resubscribes the source,
     * and an error from it ends in onError.
     */
    private Observable handleErrorFlow(Observable<? extends Throwable> o){
        return o.observeOn(AndroidSchedulers.mainThread()).flatMap(this::errorFallback);
    }

    @Override
    public void clearView() {
        super.clearView();
        // Once unsubscribed, the composite also unsubscribes at once any subscription added to it
        // later.
        if (disposables != null)
            disposables.unsubscribe();
    }

    public void requestList(RequestListData requestData){
        // Users who fail the level check get no request and no loading indicator.
        if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
            // A retry resubscribes the merged stream, so both fetches start again, not only the
            // one that failed.
            getView().setLoading(true);
            // Both fetches feed one stream of Object items. Each item is dispatched in onNext by its
            // runtime type.
            disposables.add(
                    Observable.merge(repository.fetchTeam(), repository.fetchAdminRequests(requestData))
                            .subscribeOn(rx.schedulers.Schedulers.io()).retryWhen(this::handleErrorFlow)
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                                @Override
                                public void onError(Throwable e1) {
                                    getView().setLoading(false);
                                    getView().showError(e1);
                                    timber.log.Timber.e(e1);
                                }

                                @Override
                                public void onNext(Object o) {
                                    if (o != null) {
                                        if (o instanceof AdminResListData) {
                                            getView().showAdminResList((AdminResListData) o);
                                        } else if (o instanceof TeamData) {
                                            getView().showTeam((TeamData) o);
                                        }
                                    }
                                }

                                // merge completes only after both fetches have completed, so
                                // loading stays on until the slower one ends.
                                @Override
                                public void onCompleted() {
                                    // Loading is cleared here on completion, and in onError.
                                    getView().setLoading(false);
                                }
                            })
            );
        }

    }

    private Observable errorFallback(Throwable error){
        return getView().handleError(error);
    }
}
