/*
 * Loads and changes worker lists for a WorkerView: team members, recent workers, name search, work
 * plan members, and adding members. Each call shows progress, runs its AppRepository fetch on the
 * io scheduler, routes every failure through the view's handleError via retryWhen, and reports on
 * the Android main thread, hiding progress on completion or error. List results go to showWorkers,
 * or to showEmpty when ListUtil reports the list empty. All requests sit in one
 * CompositeSubscription that clearView unsubscribes after the parent's clearView.
 */
package app.member;

import rx.subscriptions.CompositeSubscription;

import app.repository.AppRepository;

import java.util.ArrayList;
import java.util.List;

import app.base.ViewReference;

import net.fennovik.yapwork.data.model.AddMemberData;
import net.fennovik.yapwork.data.model.TeamData;
import net.fennovik.yapwork.data.model.WorkPlanMemberReqData;
import net.fennovik.yapwork.data.model.WorkerData;
import net.fennovik.yapwork.data.model.WorkerReqData;

import app.attendance.UserDataChecks;
import app.attendance.ListUtil;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

public class MemberPresenter extends ViewReference<WorkerView> {

    /**
     * Collects every request so clearView can stop any still running.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final AppRepository api;

    public MemberPresenter(AppRepository api) {
        this.api = api;
    }

    @Override
    public void clearView() {
        // The parent's clearView runs first, then every pending request is unsubscribed.
        super.clearView();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * The reply is a TeamData and only its user list reaches the view; sortBy goes into
     * WorkerReqData unchanged.
     */
    public void loadTeamMembers(final String sortBy) {
        getView().showProgress(true);
        // map sits above retryWhen, so an exception thrown while extracting the list is also
        // handed to onTeamError, and a retry subscribes to the fetch and the map together again.
        subscriptions.add(api.fetchTeamByWorker(new WorkerReqData(sortBy))
                .map(data -> extractUserList(data))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(value -> value
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(throwable -> onTeamError(throwable)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<WorkerData>>() {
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
                    public void onNext(List<WorkerData> list) {
                        // An empty result shows the empty state rather than an empty list of
                        // workers.
                        if (ListUtil.isEmpty(list))
                            getView().showEmpty();
                        else
                            getView().showWorkers(list);
                    }
                }));

    }

    /**
     * Static and stateless; returns the result of getUserList unchanged.
     */
    private static List<WorkerData> extractUserList(TeamData data) {
        return data.getUserList();
    }

    private Observable onTeamError(Throwable ex) {
        return getView().handleError(ex);
    }

    /**
     * Same flow as loadTeamMembers, but the repository already returns the list, so there is no
     * map step.
     */
    public void loadRecentWorkers(String sortBy) {
        getView().showProgress(true);
        subscriptions.add(api.fetchWorkerList(new WorkerReqData(sortBy))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(value -> value
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(throwable -> onRecentError(throwable)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<WorkerData>>() {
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
                    public void onNext(List<WorkerData> list) {
                        if (ListUtil.isEmpty(list))
                            getView().showEmpty();
                        else
                            getView().showWorkers(list);
                    }
                }));
    }

    private Observable onRecentError(Throwable ex) {
        return getView().handleError(ex);
    }

    /**
     * Each worker is sent as its userIdx in string form. The reply is Void, so onNext only signals
     * onMemberAdded.
     */
    public void addMembers(ArrayList<WorkerData> workers) {
        // An empty or all-null worker list still sends a request, carrying an empty id list.
        getView().showProgress(true);
        subscriptions.add(api.addMember(new AddMemberData(toUserIdStrings(workers)))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(value -> value
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(throwable -> onAddMemberError(throwable)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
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
                    public void onNext(Void response) {
                        getView().onMemberAdded();
                    }
                }));
    }

    /**
     * Builds the id strings in input order and skips null entries. For example workers with
     * userIdx 7, null and 12 give ["7", "12"]; an empty list gives an empty one.
     */
    private List<String> toUserIdStrings(ArrayList<WorkerData> workers) {
        List<String> userIds = new ArrayList<>();
        if (ListUtil.size(workers) > 0) {
            for (WorkerData data : workers) {
                if (data != null)
                    userIds.add(String.valueOf(data.getUserIdx()));
            }
        }
        return userIds;
    }

    private Observable onAddMemberError(Throwable ex) {
        return getView().handleError(ex);
    }

    /**
     * name goes into the same WorkerReqData constructor the list loads use for sortBy; the
     * callbacks are declared in another order but behave like the other loads.
     */
    public void searchWorkers(String name) {
        getView().showProgress(true);
        subscriptions.add(api.fetchWorkers(new WorkerReqData(name))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(value -> value
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(throwable -> onSearchError(throwable)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<WorkerData>>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().showProgress(false);
                        getView().showError(e);
                        timber.log.Timber.e(e);
                    }

                    @Override
                    public void onNext(List<WorkerData> data) {
                        if (!ListUtil.isEmpty(data))
                            getView().showWorkers(data);
                        else
                            getView().showEmpty();
                    }

                    @Override
                    public void onCompleted() {
                        getView().showProgress(false);
                    }
                }));
    }

    private Observable onSearchError(Throwable ex) {
        return getView().handleError(ex);
    }

    /**
     * inputSort 3, for example, uses the five-argument request with 3 appended; keyword, startAt,
     * endAt and workPlanIdx are sent either way.
     */
    public void loadWorkPlanMembers(String startAt, String endAt, int workPlanIdx, int inputSort, String keyword) {
        getView().showProgress(true);
        // Fetches only when UserDataChecks.isLevel403To405 accepts the cached user; otherwise
        // progress is shown and hidden at once, and the view gets neither workers nor showEmpty.
        if (UserDataChecks.isLevel403To405(api.getCachedUser())) {
            // an inputSort of -1 sends the request without it
            subscriptions.add(api.fetchWorkPlanMembers((inputSort == -1 ? new WorkPlanMemberReqData(keyword, startAt, endAt, workPlanIdx) : new WorkPlanMemberReqData(keyword, startAt, endAt, workPlanIdx, inputSort)))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .retryWhen(value -> value
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(throwable -> onWorkPlanError(throwable)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<WorkerData>>() {
                        @Override
                        public void onError(Throwable e) {
                            getView().showProgress(false);
                            getView().showError(e);
                            timber.log.Timber.e(e);
                        }

                        @Override
                        public void onNext(List<WorkerData> data) {
                            if (!ListUtil.isEmpty(data))
                                getView().showWorkers(data);
                            else
                                getView().showEmpty();
                        }

                        @Override
                        public void onCompleted() {
                            getView().showProgress(false);
                        }
                    }));
        } else {
            // No request runs on this path, so progress must be cleared here directly.
            getView().showProgress(false);
        }
    }

    /**
     * The view's Observable decides whether the work plan fetch is retried.
     */
    private Observable onWorkPlanError(Throwable ex) {
        return getView().handleError(ex);
    }

}
