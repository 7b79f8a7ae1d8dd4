/*
 * Loads the schedules for a date range and passes them to TeamScheduleView. The request runs on an
 * io thread. Each failure goes to the view's retry dialog, and results, progress and final errors
 * reach the view on the main thread. All requests share one composite, so clearView can cancel
 * them together.
 */
package presentation;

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
 * Loads the schedule of the team a supervisor manages, day by day, for a date range.
 */
public class TeamScheduleRepository extends ViewReference<TeamScheduleView> {

    private final AppRepository repository;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public TeamScheduleRepository(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * Errors arrive from the io thread, so they are moved to the main thread before the dialog
     * opens. Whatever the returned subject emits decides whether the request is retried or
     * stopped.
     */
    private Observable handleErrorFlow(Observable<? extends Throwable> errors) {
        return errors.observeOn(AndroidSchedulers.mainThread())
                .flatMap(e -> getView().showRetryDialog(e));
    }

    @Override
    public void clearView() {
        super.clearView();
        if (subscriptions != null) subscriptions.unsubscribe();
    }

    /**
     * The subscriber captures startDate, endDate and viewMode and hands them back unchanged with
     * each list. Progress is shown before subscribing and hidden on completion or on a final
     * error. It stays visible while a retry dialog is open.
     */
    public void loadSchedule(String startDate, String endDate, int viewMode) {
        getView().showProgress(true);
        subscriptions.add(repository.fetchSchedules(new PeriodReqData(startDate, endDate))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(errors -> handleErrorFlow(errors))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ScheduleListData>>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().showProgress(false);
                        getView().showError(e);
                        timber.log.Timber.e(e);
                    }

                    @Override
                    public void onCompleted() {
                        getView().showProgress(false);
                    }

                    @Override
                    public void onNext(List<ScheduleListData> scheduleList) {
                        getView().showScheduleList(scheduleList, startDate, endDate, viewMode);
                    }
                }));
    }
}
