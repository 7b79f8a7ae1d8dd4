/*
 * Fetches the work plans for a period and the admin request list as one merged stream, but only
 * when the cached user passes isLevel403To405; otherwise it does nothing and shows no progress.
 * Results arrive on the main thread in whichever order the two fetches finish, and onNext routes
 * each one by its runtime type. Failures go through the view's handleError before they reach
 * onError, and clearView cancels whatever the composite holds.
 */
package workplan;

import app.attendance.UserDataChecks;
import app.base.ViewReference;
import app.repository.AppRepository;

import rx.subscriptions.CompositeSubscription;

import java.util.List;

import net.fennovik.yapwork.data.model.AdminResListData;
import net.fennovik.yapwork.data.model.PeriodReqData;
import net.fennovik.yapwork.data.model.RequestListData;
import net.fennovik.yapwork.data.model.WorkPlanData;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the team's work plans and the admin request list together for WorkPlanFragment and hands
 * each result to the matching view method.
 */
public class WorkPlanRepository extends ViewReference<WorkPlanView> {
    private final AppRepository repository;
    private CompositeSubscription disposables = new CompositeSubscription();

    public WorkPlanRepository(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * This is the retryWhen handler. Every item from the view's subject resubscribes the whole
     * merged stream, so both fetches run again even when only one of them failed.
     */
    private Observable handleErrorFlow(Observable<? extends Throwable> observable) {
        return observable.observeOn(AndroidSchedulers.mainThread())
                .flatMap(e -> onErrorPlans(e));
    }

    private Observable onErrorPlans(Throwable e) {
        return getView().handleError(e);
    }

    @Override
    public void clearView() {
        super.clearView();
        if (disposables != null)
            disposables.unsubscribe();
    }

    public void requestPlans(String startDate, String endDate, RequestListData requestData) {
        if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
            getView().showProgress(true);
            // Both fetches feed one stream; each item is dispatched by its type.
            disposables.add(
                    Observable.merge(repository.fetchWorkPlans(new PeriodReqData(startDate, endDate)),
                                    repository.fetchAdminRequests(requestData))
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .retryWhen(source -> handleErrorFlow(source))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Object>() {
                                @Override
                                public void onError(Throwable e) {
                                    // Reached only when the retry flow ends in an error.
                                    getView().showProgress(false);
                                    getView().showError(e);
                                    timber.log.Timber.e(e);
                                }

                                @Override
                                public void onNext(Object o) {
                                    // AdminResListData is tested first. Any other List, an empty
                                    // one included, is taken as the plan list, and other objects
                                    // are dropped.
                                    if (o instanceof AdminResListData) {
                                        getView().showNewRequestCount((AdminResListData) o);
                                    } else if (o instanceof List) {
                                        getView().showPlans((List<WorkPlanData>) o);
                                    }
                                }

                                @Override
                                public void onCompleted() {
                                    // merge completes only after both fetches complete, so the
                                    // progress stays on until the second result has been shown.
                                    getView().showProgress(false);
                                }
                            })
            );
        }
    }
}
