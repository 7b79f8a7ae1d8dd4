/*
 * Fetches per-person work totals for a date range on the io scheduler and passes them to
 * PeriodView on the main thread, together with the requested range and period type. Only a cached
 * user who passes isLevel403To405 triggers the request; others get no call and no progress.
 * Failures go first to the view's showErrorDialog, whose subject decides on retries. clearView
 * unsubscribes pending work.
 */
package histperiod;

import app.base.ViewReference;
import app.repository.AppRepository;

import rx.subscriptions.CompositeSubscription;

import net.fennovik.yapwork.data.model.PeriodReqData;
import net.fennovik.yapwork.data.model.WorkPeriodData;

import app.attendance.UserDataChecks;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the per-person work totals of a period for HistPeriodFragment. Loading is reported through
 * showProgress, because the view's showLoading(false) reloads the periods.
 */
public class HistPeriodRepository extends ViewReference<PeriodView> {

    private final AppRepository repository;
    /**
     * Collects every load so clearView can cancel them all at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public HistPeriodRepository(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * Moves to the main thread before the dialog opens. Each item from its subject resubscribes
     * the fetch, and an error from it ends in onError.
     */
    private Observable handleErrorFlow(Observable<? extends Throwable> errors) {
        return errors.observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::mapError);
    }

    private Observable mapError(Throwable throwable) {
        return getView().showErrorDialog(throwable);
    }

    @Override
    public void clearView() {
        super.clearView();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * The arguments are passed back to showWorkPeriod unchanged, so the view stores the filter that
     * produced the data.
     */
    public void loadPeriods(String startDate, String endDate, int periodType) {
        if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
            getView().showProgress(true);
            // periodType is not part of the request; only the two dates are sent.
            subscriptions.add(repository.fetchWorkPeriod(new PeriodReqData(startDate, endDate))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .retryWhen(this::handleErrorFlow)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<WorkPeriodData>() {
                        @Override
                        public void onError(Throwable e) {
                            getView().showProgress(false);
                            // Receives every terminal error, not only authorization failures.
                            getView().onUnauthorizedError(e);
                            timber.log.Timber.e(e);
                        }

                        @Override
                        public void onCompleted() {
                            getView().showProgress(false);
                        }

                        @Override
                        public void onNext(WorkPeriodData data) {
                            // periodType comes back unchanged next to the data that was fetched
                            // without it.
                            getView().showWorkPeriod(data, startDate, endDate, periodType);
                        }
                    }));
        }
    }
}
