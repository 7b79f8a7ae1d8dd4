/*
 * Loads one month of the user's own schedule for an attached MyScheduleView. The month goes to the
 * server, and the period type stays on the device and is handed back with the result. The call
 * runs on the io scheduler and is delivered on the main thread. Failures are retried or given up
 * through the view's handleError subject. clearView cancels running calls.
 */
package myschedule;

import rx.subscriptions.CompositeSubscription;

import app.repository.AppRepository;

import java.util.List;

import app.base.ViewReference;

import net.fennovik.yapwork.data.model.MonthReqData;
import net.fennovik.yapwork.data.model.ScheduleListData;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the user's own schedule for one month.
 */
public class MyScheduleRepository extends ViewReference<MyScheduleView> {

    private final AppRepository repository;
    /**
     * Holds running calls; after clearView unsubscribes it, any load added later is cancelled at
     * once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public MyScheduleRepository(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * An item from the view's subject resubscribes the load, and an error from it ends the load in
     * onError.
     */
    private Observable handleErrorFlow(Observable<? extends Throwable> errors) {
        return errors.observeOn(AndroidSchedulers.mainThread())
                .flatMap(e -> getView().handleError(e));
    }

    @Override
    public void clearView() {
        super.clearView();
        if (subscriptions != null) subscriptions.unsubscribe();
    }

    public void loadSchedules(String yearMonth, int periodType) {
        getView().showProgress(true);
        // Only yearMonth is sent; periodType is never part of the request.
        subscriptions.add(repository.fetchSchedulesByMonth(new MonthReqData(yearMonth))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(errors -> handleErrorFlow(errors))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ScheduleListData>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Reached only when the view's subject gives up; progress is hidden before
                        // the error is shown.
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
                        getView().showSchedules(scheduleList, yearMonth, periodType);
                    }
                }));
    }
}
