/*
 * Loads schedule summaries for the signed-in user or for the team or one member, and the worker
 * list, off the main thread, delivering results to the view on the main thread. Each load adds its
 * subscription to one shared composite that clearView cancels. Failures first go through the
 * view's retry dialog: the subject the view returns decides whether the request is resubscribed or
 * the error reaches the subscriber.
 */
package app.statistics;

import rx.subscriptions.CompositeSubscription;

import app.repository.AppRepository;

import java.util.List;

import app.base.ViewReference;

import net.fennovik.yapwork.data.model.CheckTextData;
import net.fennovik.yapwork.data.model.PeriodReqData;
import net.fennovik.yapwork.data.model.PeriodUserReqData;
import net.fennovik.yapwork.data.model.ScheduleSumData;
import net.fennovik.yapwork.data.model.WorkerData;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the work statistics of the signed-in user, or of the team or one of its members.
 */
public class StatisticsPresenter extends ViewReference<StatisticsView> {

    private final AppRepository repository;
    /**
     * Once clearView has unsubscribed this composite, RxJava unsubscribes anything added later
     * right away, so loads started afterwards deliver nothing.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public StatisticsPresenter(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * Used by retryWhen: each error is moved to the main thread and mapped to the subject the view
     * returns, so an onNext there resubscribes the source and an onError ends the load with that
     * error.
     */
    private Observable handleErrorFlow(Observable<? extends Throwable> errors) {
        return errors.observeOn(AndroidSchedulers.mainThread())
                .flatMap(e -> getView().onRetryableError(e));
    }

    @Override
    public void clearView() {
        super.clearView();
        if (subscriptions != null) subscriptions.unsubscribe();
    }

    public void loadMyStatistics(String startDate, String endDate, int type) {
        getView().showProgress(true);
        // retryWhen sits after subscribeOn, so a retry subscribes again on the io scheduler and
        // sends a new request.
        subscriptions.add(repository.fetchScheduleSummary(new PeriodReqData(startDate, endDate))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(errors -> handleErrorFlow(errors))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ScheduleSumData>() {
                    @Override
                    public void onError(Throwable e) {
                        // Reached only after the view's subject gave up, so the progress shown at
                        // the start is hidden here.
                        getView().showProgress(false);
                        getView().showError(e);
                        timber.log.Timber.e(e);
                    }

                    @Override
                    public void onCompleted() {
                        // Progress stays on across retries and is hidden only when the summary
                        // stream completes, after onNext has shown the data.
                        getView().showProgress(false);
                    }

                    @Override
                    public void onNext(ScheduleSumData scheduleSum) {
                        getView().showStatistics(scheduleSum, startDate, endDate, type);
                    }
                }));
    }

    /**
     * No member, or the all-members entry (id -1), asks for the whole team.
     */
    public void loadTeamStatistics(String startDate, String endDate, CheckTextData teamMember, int type) {
        // For example a member with id 42 sends "42" with the period; null or id -1 sends only the
        // dates.
        PeriodUserReqData reqData = (teamMember == null || teamMember.getId() == -1)
                ? new PeriodUserReqData(startDate, endDate)
                : new PeriodUserReqData(String.valueOf(teamMember.getId()), startDate, endDate);
        getView().showProgress(true);
        subscriptions.add(repository.fetchScheduleSum(reqData)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(errors -> handleErrorFlow(errors))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ScheduleSumData>() {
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
                    public void onNext(ScheduleSumData scheduleSum) {
                        getView().showTeamStatistics(scheduleSum, startDate, endDate, teamMember, type);
                    }
                }));
    }

    /**
     * Loads all workers without touching the progress indicator, so failures only show the error.
     */
    public void loadWorkerList() {
        subscriptions.add(repository.fetchAllWorkers()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(errors -> handleErrorFlow(errors))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<WorkerData>>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().showError(e);
                        timber.log.Timber.e(e);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<WorkerData> workerList) {
                        getView().showWorkerList(workerList);
                    }
                }));
    }
}
