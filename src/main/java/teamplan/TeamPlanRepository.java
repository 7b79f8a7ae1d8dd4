/*
 * Loads the team's plan schedules for a date range and passes them, with the range and search
 * type, to TeamPlanView. The request runs on an io thread, and each failure is offered to the
 * view's handleError subject before it can end the load. Results arrive on the main thread. attach
 * and detach forward to attachView and detachView.
 */
package teamplan;

import rx.subscriptions.CompositeSubscription;

import app.repository.AppRepository;

import java.util.List;

import app.base.ViewReference;

import net.fennovik.yapwork.data.model.PeriodReqData;
import net.fennovik.yapwork.data.model.ScheduleListData;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the team's plans, day by day, for a date range.
 */
public class TeamPlanRepository extends ViewReference<TeamPlanView> {

    private final AppRepository repository;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public TeamPlanRepository(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * Failures are moved to the main thread so the dialog can open, and the view's subject then
     * decides each retry.
     */
    private Observable handleErrorFlow(Observable<? extends Throwable> errors) {
        return errors.observeOn(AndroidSchedulers.mainThread())
                .flatMap(e -> getView().handleError(e));
    }

    public void attach(TeamPlanView view) {
        attachView(view);
    }

    public void detach() {
        detachView();
    }

    /**
     * Ends any pending load so no result reaches a cleared view.
     */
    @Override
    public void clearView() {
        super.clearView();
        if (subscriptions != null) subscriptions.unsubscribe();
    }

    /**
     * No progress indicator is toggled and onCompleted is empty; only the final error reaches
     * showError.
     */
    public void load(String startDate, String endDate, int searchType) {
        subscriptions.add(repository.fetchScheduleList(new PeriodReqData(startDate, endDate))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(errors -> handleErrorFlow(errors))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ScheduleListData>>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().showError(e);
                        timber.log.Timber.e(e);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<ScheduleListData> scheduleList) {
                        getView().showSchedule(scheduleList, startDate, endDate, searchType);
                    }
                }));
    }
}
