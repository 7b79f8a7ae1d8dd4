/*
 * Loads commute data for a CommuteView: flexible info, break times, commute history, update
 * history and exception history, each through the same RxJava chain on AppRepository. A load
 * method runs its fetch on the io scheduler, passes each failure to the view's handleError through
 * retryWhen, and delivers callbacks on the Android main thread. The CompositeSubscription is the
 * only state shared across loads, and clearView ends every request still in it. Arguments that a
 * load receives but does not send, such as day, type or workerData, go back to the view with the
 * result.
 */
package app.commute;

import rx.subscriptions.CompositeSubscription;

import app.repository.AppRepository;

import java.util.List;

import app.base.ViewReference;

import net.fennovik.yapwork.data.model.BreakTimeData;
import net.fennovik.yapwork.data.model.CommuteData;
import net.fennovik.yapwork.data.model.CommuteHistoryData;
import net.fennovik.yapwork.data.model.CommuteUpdateHistoryData;
import net.fennovik.yapwork.data.model.CommuteUpdateHistoryReqData;
import net.fennovik.yapwork.data.model.ExceptHistoryData;
import net.fennovik.yapwork.data.model.FlexibleInfoData;
import net.fennovik.yapwork.data.model.PeriodReqData;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Each load method calls showProgress(true), adds its request to subscriptions, and calls
 * showProgress(false) in both onCompleted and onError. Results reach the view only through onNext.
 */
public class CommutePresenter extends ViewReference<CommuteView> {

    /**
     * Every request started here is added to this holder, and clearView unsubscribes it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Source of every fetch; being final, it stays the one given to the constructor.
     */
    private final AppRepository api;

    public CommutePresenter(AppRepository api) {
        this.api = api;
    }

    @Override
    public void clearView() {
        // The parent's clearView runs before the holder is unsubscribed.
        super.clearView();
        // The field is set at its declaration and no method here reassigns it, so this check
        // normally passes.
        if (subscriptions != null)
            subscriptions.unsubscribe();
    }

    /**
     * Fetches flexible info for the given squad index and passes it to showFlexibleInfo.
     */
    public void loadFlexibleInfo(int squadIdx) {
        getView().showProgress(true);
        // retryWhen hands each failure, on the main thread, to onFlexibleInfoError; if the
        // Observable it returns emits, the fetch is subscribed again, if it errors that error
        // reaches onError, and if it completes the chain ends through onCompleted with no data.
        subscriptions.add(api.fetchFlexibleInfo(squadIdx)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(value -> value
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(throwable -> onFlexibleInfoError(throwable)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FlexibleInfoData>() {
                    @Override
                    public void onCompleted() {
                        // Also runs when the handler's Observable completes instead of emitting,
                        // so progress is cleared even though no data arrived.
                        getView().showProgress(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs after the retry handler gives up with an error; progress is hidden
                        // before the error is shown and logged with Timber.
                        getView().showProgress(false);
                        getView().showError(e);
                        timber.log.Timber.e(e);
                    }

                    @Override
                    public void onNext(FlexibleInfoData data) {
                        getView().showFlexibleInfo(data);
                    }
                })
        );
    }

    /**
     * The raw Observable from the view decides, per failure, between retry, error and silent
     * completion.
     */
    private Observable onFlexibleInfoError(Throwable ex) {
        return getView().handleError(ex);
    }

    /**
     * workerData supplies the id through getIdx and is handed back unchanged with the list, so it
     * must not be null.
     */
    public void loadBreakTimes(CommuteData workerData) {
        getView().showProgress(true);
        subscriptions.add(api.fetchBreakTimes(workerData.getIdx())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(value -> value
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(throwable -> onBreakTimeError(throwable)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<BreakTimeData>>() {
                    @Override
                    public void onCompleted() {
                        getView().showProgress(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showProgress(false);
                        getView().showError(e);
                        timber.log.Timber.e(e);
                    }

                    @Override
                    public void onNext(List<BreakTimeData> breakTimeList) {
                        getView().showBreakTimes(workerData, breakTimeList);
                    }
                })
        );
    }

    /**
     * Same contract as onFlexibleInfoError, applied to the break time fetch.
     */
    private Observable onBreakTimeError(Throwable ex) {
        return getView().handleError(ex);
    }

    /**
     * start and end become the PeriodReqData body; day is never sent and only travels back to
     * showCommuteHistory with the result.
     */
    public void loadCommuteHistory(String start, String end, int day) {
        getView().showProgress(true);
        subscriptions.add(api.fetchCommuteHistory(new PeriodReqData(start, end))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(value -> value
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(throwable -> onHistoryError(throwable)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommuteHistoryData>() {
                    @Override
                    public void onCompleted() {
                        getView().showProgress(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showProgress(false);
                        getView().showError(e);
                        timber.log.Timber.e(e);
                    }

                    @Override
                    public void onNext(CommuteHistoryData data) {
                        getView().showCommuteHistory(data, start, end, day);
                    }
                })
        );
    }

    private Observable onHistoryError(Throwable ex) {
        return getView().handleError(ex);
    }

    /**
     * Neither type nor the rest of workerData goes into the request; both return with the list.
     * For example day 0 sends 194, while day 7 or -1 sends 195.
     */
    public void loadCommuteUpdateHistory(int day, int type, CommuteData workerData) {
        getView().showProgress(true);
        // the request type code depends on whether day is 0
        subscriptions.add(api.fetchCommuteUpdateHistory(workerData.getIdx(), new CommuteUpdateHistoryReqData(day == 0 ? 194 : 195))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(value -> value
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(throwable -> onUpdateHistoryError(throwable)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CommuteUpdateHistoryData>>() {
                    @Override
                    public void onCompleted() {
                        getView().showProgress(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showProgress(false);
                        getView().showError(e);
                        timber.log.Timber.e(e);
                    }

                    @Override
                    public void onNext(List<CommuteUpdateHistoryData> stateList) {
                        getView().showCommuteUpdateHistory(day, type, workerData, stateList);
                    }
                })
        );
    }

    private Observable onUpdateHistoryError(Throwable ex) {
        return getView().handleError(ex);
    }

    /**
     * month is passed to the repository as given, with no parsing or check here.
     */
    public void loadExceptHistory(String month) {
        getView().showProgress(true);
        subscriptions.add(api.fetchExceptHistory(month)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(value -> value
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(throwable -> onExceptHistoryError(throwable)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ExceptHistoryData>>() {
                    @Override
                    public void onCompleted() {
                        getView().showProgress(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showProgress(false);
                        getView().showError(e);
                        timber.log.Timber.e(e);
                    }

                    @Override
                    public void onNext(List<ExceptHistoryData> exceptHistoryList) {
                        getView().showExceptHistory(exceptHistoryList);
                    }
                })
        );
    }

    /**
     * The view's Observable decides whether the exception history fetch is retried, fails or ends
     * quietly.
     */
    private Observable onExceptHistoryError(Throwable ex) {
        return getView().handleError(ex);
    }

}
