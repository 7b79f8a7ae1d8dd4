/*
 * Runs the team's request list, status decisions and plan detail calls for an attached
 * AdminReqListMvpView. Every call runs on the io scheduler and is delivered on the main thread.
 * Each failure becomes an error dialog through retryWhen, so the dialog decides whether the call
 * repeats. Each subscription goes into one shared composite that clearView cancels. A successful
 * approve or return ends by calling loadRequests again with the caller's dates, filter and idx, so
 * the list refreshes without the view asking.
 */
package i8;

import app.base.ViewReference;
import app.repository.AppRepository;

import rx.subscriptions.CompositeSubscription;

import net.fennovik.yapwork.data.model.AdminReqData;
import net.fennovik.yapwork.data.model.AdminResListData;
import net.fennovik.yapwork.data.model.CheckTextData;
import net.fennovik.yapwork.data.model.PlanDetailData;
import net.fennovik.yapwork.data.model.RequestData;
import net.fennovik.yapwork.data.model.RequestListData;
import net.fennovik.yapwork.data.model.UserIdxReqData;

import app.attendance.UserDataChecks;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the team's requests for AdminReqListFragment, approves or returns them, and loads a work
 * plan request's detail. After a decision the list is loaded again with the query shown.
 */
public class AdminRequestRepository extends ViewReference<AdminReqListMvpView> {

    /**
     * Gives the cached user for the level check and makes every server call.
     */
    private final AppRepository repository;
    /**
     * Holds every running call so clearView can cancel them together; once unsubscribed, the
     * composite also cancels any call added to it later.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public AdminRequestRepository(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * Used by retryWhen: each failure moves to the main thread and becomes the view's dialog
     * subject; an item from that subject resubscribes the call, and an error from it ends the call
     * in onError.
     */
    private Observable handleErrorFlow(Observable<? extends Throwable> errors) {
        return errors.observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::mapError);
    }

    private Observable mapError(Throwable throwable) {
        return getView().showErrorDialog(throwable);
    }

    /**
     * Detaches the view and cancels running calls through clearView.
     */
    public void dispose() {
        clearView();
    }

    @Override
    public void clearView() {
        super.clearView();
        if (subscriptions != null) {
            // Cancels calls still in flight so no callback reaches a view that is gone.
            subscriptions.unsubscribe();
        }
    }

    /**
     * The "all" filter (id 0) sends no type. The arguments are passed back to showRequestList
     * unchanged, so the view stores the query that produced the list.
     */
    public void loadRequests(String startDate, String endDate, CheckTextData filter, int idx) {
        // Each public method here runs only when the cached user passes this check; otherwise no
        // progress is shown and no call is made.
        if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
            getView().showProgress(true);
            // A null filter also takes the date-only branch; a filter with id 5 sends 5 together
            // with both dates.
            RequestListData reqData = (filter == null || filter.getId() == 0)
                    ? new RequestListData(startDate, endDate)
                    : new RequestListData(filter.getId(), startDate, endDate);
            subscriptions.add(repository.fetchAdminRequests(reqData)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .retryWhen(this::handleErrorFlow)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<AdminResListData>() {
                        @Override
                        public void onError(Throwable e) {
                            // Reached when the dialog's subject gives up instead of retrying;
                            // progress is hidden before the error is reported so it does not stay
                            // on screen.
                            getView().showProgress(false);
                            getView().onError(e);
                            timber.log.Timber.e(e);
                        }

                        @Override
                        public void onCompleted() {
                            getView().showProgress(false);
                        }

                        @Override
                        public void onNext(AdminResListData data) {
                            getView().showRequestList(data, startDate, endDate, filter, idx);
                        }
                    }));
        }
    }

    /**
     * Approves or returns a request (status with the approver's comment).
     */
    public void updateRequestStatus(RequestData data, int status, String comment, String startDate, String endDate, CheckTextData filter, int idx) {
        if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
            getView().showProgress(true);
            // data must be non-null; its index picks the request on the server, and the status
            // with the comment forms the body.
            subscriptions.add(repository.updateRequest(data.getIdx(), new AdminReqData(status, comment))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .retryWhen(this::handleErrorFlow)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onError(Throwable e) {
                            getView().showProgress(false);
                            getView().onError(e);
                            timber.log.Timber.e(e);
                        }

                        @Override
                        public void onCompleted() {
                            getView().showProgress(false);
                            // Reloads with the same query so the list shows the new status. This
                            // runs after onNext, and a failed update never reaches it.
                            loadRequests(startDate, endDate, filter, idx);
                        }

                        @Override
                        public void onNext(Void response) {
                            // Runs before onCompleted, so the view hears of the success before the
                            // reload starts.
                            getView().onUpdateSuccess();
                        }
                    }));
        }
    }

    /**
     * Approves, returns or cancels a member's work plan.
     */
    public void updatePlanStatus(PlanDetailData data, int status, String comment, String startDate, String endDate, CheckTextData filter, int idx) {
        if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
            getView().showProgress(true);
            // Plans go through updateAdminRequest with the plan's index, while single requests go
            // through updateRequest.
            subscriptions.add(repository.updateAdminRequest(data.getIdx(), new AdminReqData(status, comment))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .retryWhen(this::handleErrorFlow)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onError(Throwable e) {
                            getView().showProgress(false);
                            getView().onError(e);
                            timber.log.Timber.e(e);
                        }

                        @Override
                        public void onCompleted() {
                            getView().showProgress(false);
                            // Refreshes the list with the caller's query, as a request update
                            // does.
                            loadRequests(startDate, endDate, filter, idx);
                        }

                        @Override
                        public void onNext(Void response) {
                            getView().onUpdateSuccess();
                        }
                    }));
        }
    }

    /**
     * Loads the work plan of a 280 request as its member sees it; the request's status decides
     * which dialog the view opens.
     */
    public void loadPlanDetail(int idx, int userIdx, int statusIdx) {
        if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
            getView().showProgress(true);
            // idx picks the plan and userIdx names its member in the body; statusIdx is never sent
            // and is only handed back with the result.
            subscriptions.add(repository.fetchPlanDetailForUser(idx, new UserIdxReqData(userIdx))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .retryWhen(this::handleErrorFlow)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<PlanDetailData>() {
                        @Override
                        public void onError(Throwable e) {
                            getView().showProgress(false);
                            getView().onError(e);
                            timber.log.Timber.e(e);
                        }

                        @Override
                        public void onCompleted() {
                            getView().showProgress(false);
                        }

                        @Override
                        public void onNext(PlanDetailData data) {
                            getView().showPlanDetail(statusIdx, data);
                        }
                    }));
        }
    }
}
