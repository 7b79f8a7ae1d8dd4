/*
 * Runs three independent loads for the supervisor's history-by-date screen: the team's commute
 * history, the member list for the filter, and one entry's break times. The history and member
 * loads run only for a cached user who passes isLevel403To405, while break times are fetched for
 * any user. Each load is observed on the main thread and hands errors to showErrorDialog, whose
 * subject decides on retries. A load ends in onUnauthorizedError if that subject errors, and
 * clearView unsubscribes all pending loads together.
 */
package histdate;

import app.base.ViewReference;
import app.repository.AppRepository;

import rx.subscriptions.CompositeSubscription;

import java.util.List;

import net.fennovik.yapwork.data.model.AdminWorkingDateData;
import net.fennovik.yapwork.data.model.BreakTimeData;
import net.fennovik.yapwork.data.model.CheckTextData;
import net.fennovik.yapwork.data.model.CommuteData;
import net.fennovik.yapwork.data.model.PeriodUserReqData;
import net.fennovik.yapwork.data.model.WorkerData;

import app.attendance.UserDataChecks;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the team's commute history by date, the team members for the filter, and one entry's
 * break times for HistDateFragment. Loading is reported through showProgress, because the view's
 * showLoading(false) reloads the history.
 */
public class HistDatePresenter extends ViewReference<HistDateView> {

    private final AppRepository repository;
    /**
     * Shared by all three loads, so clearView cancels any load that is still running.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public HistDatePresenter(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * Each error is moved to the main thread before mapError opens the dialog. Each item the
     * dialog's subject emits resubscribes the failed request.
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
     * A null team or the "all members" entry (id -1) asks for the whole team; any other entry
     * asks for that member only. The arguments are passed back to showWorkingDate unchanged.
     */
    public void loadHistory(String startDate, String endDate, CheckTextData team, int histType) {
        // For other users nothing is loaded and no progress is shown.
        if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
            getView().showProgress(true);
            // For example, a team entry with id 12 sends PeriodUserReqData("12", startDate,
            // endDate), while id -1 sends only the two dates.
            PeriodUserReqData reqData = (team == null || team.getId() == -1)
                    ? new PeriodUserReqData(startDate, endDate)
                    : new PeriodUserReqData(String.valueOf(team.getId()), startDate, endDate);
            subscriptions.add(repository.fetchAdminWorkingDate(reqData)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .retryWhen(this::handleErrorFlow)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<AdminWorkingDateData>() {
                        @Override
                        public void onError(Throwable e) {
                            getView().showProgress(false);
                            // Every error that reaches onError is passed here, not only
                            // authorization failures.
                            getView().onUnauthorizedError(e);
                            timber.log.Timber.e(e);
                        }

                        @Override
                        public void onCompleted() {
                            getView().showProgress(false);
                        }

                        @Override
                        public void onNext(AdminWorkingDateData data) {
                            // Passing the filter back with the data lets the view keep it
                            // alongside the result it produced.
                            getView().showWorkingDate(data, startDate, endDate, team, histType);
                        }
                    }));
        }
    }

    /**
     * Unlike the other loads, this one shows no progress indicator, and completion needs no
     * action.
     */
    public void loadTeamMembers() {
        if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
            subscriptions.add(repository.fetchAllWorkers()
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .retryWhen(this::handleErrorFlow)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<WorkerData>>() {
                        @Override
                        public void onError(Throwable e) {
                            getView().onUnauthorizedError(e);
                            timber.log.Timber.e(e);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onNext(List<WorkerData> workerList) {
                            getView().onTeamMembersLoaded(workerList);
                        }
                    }));
        }
    }

    /**
     * The entry's idx selects the break times, and the entry itself is returned with the list so
     * the view can pair the two.
     */
    public void requestBreakTimes(CommuteData commuteData) {
        getView().showProgress(true);
        subscriptions.add(repository.fetchBreakTimes(commuteData.getIdx())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(this::handleErrorFlow)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<BreakTimeData>>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().showProgress(false);
                        getView().onUnauthorizedError(e);
                        timber.log.Timber.e(e);
                    }

                    @Override
                    public void onCompleted() {
                        getView().showProgress(false);
                    }

                    @Override
                    public void onNext(List<BreakTimeData> list) {
                        getView().showBreakTimeHistory(commuteData, list);
                    }
                }));
    }
}
