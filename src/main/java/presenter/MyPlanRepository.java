/*
 * Loads one month of plans, either for the signed-in user or for a user given by index, and passes
 * them with the requested month to MyPlanView. Both loads share subscribePlans. It runs the
 * request on an io thread, sends each failure to the view's error dialog for a retry decision, and
 * delivers results on the main thread.
 */
package presenter;

import rx.subscriptions.CompositeSubscription;

import app.repository.AppRepository;

import java.util.List;

import app.base.ViewReference;

import net.fennovik.yapwork.data.model.MonthReqData;
import net.fennovik.yapwork.data.model.UserPlanData;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the plan month of the signed-in user, or of one team member.
 */
public class MyPlanRepository extends ViewReference<MyPlanView> {

    private final AppRepository repository;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public MyPlanRepository(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * Errors are moved to the main thread before showErrorDialog is called. The subject it returns
     * resubscribes the load when it emits an item and ends the load when it emits an error.
     */
    private Observable handleErrorFlow(Observable<? extends Throwable> errors) {
        return errors.observeOn(AndroidSchedulers.mainThread())
                .flatMap(e -> getView().showErrorDialog(e));
    }

    @Override
    public void clearView() {
        super.clearView();
        if (subscriptions != null) subscriptions.unsubscribe();
    }

    public void loadMyPlans(String month) {
        subscribePlans(repository.fetchUserPlans(new MonthReqData(month)), month);
    }

    public void loadUserPlans(int userIdx, String month) {
        subscribePlans(repository.fetchUserPlansById(userIdx, new MonthReqData(month)), month);
    }

    /**
     * No progress indicator is toggled and onCompleted does nothing. month is passed back so the
     * view knows which month the list belongs to.
     */
    private void subscribePlans(Observable<List<UserPlanData>> plans, String month) {
        subscriptions.add(plans
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(errors -> handleErrorFlow(errors))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<UserPlanData>>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().showError(e);
                        timber.log.Timber.e(e);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<UserPlanData> planList) {
                        getView().onPlansLoaded(planList, month);
                    }
                }));
    }
}
