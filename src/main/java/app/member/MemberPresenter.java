package app.member;

import ea.b_2;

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

import o9.e_2;
import o9.k_2;

import q9.a_2;

/**
 * Every list result is checked with ListUtil.isEmpty, so an empty reply calls showEmpty instead of
 * showWorkers.
 */
public class MemberPresenter extends ViewReference<WorkerView> {

    private b_2 subscriptions = new b_2();
    private final AppRepository api;

    public MemberPresenter(AppRepository api) {
        this.api = api;
    }

    @Override
    public void clearView() {
        super.clearView();
        if (subscriptions != null) {
            subscriptions.h();
        }
    }

    /**
     * sortBy is wrapped in WorkerReqData. The TeamData reply is reduced to its user list before
     * the empty check.
     */
    public void loadTeamMembers(final String sortBy) {
        getView().showProgress(true);
        subscriptions.a(api.fetchTeamByWorker(new WorkerReqData(sortBy))
                .J(data -> extractUserList(data))
                .e0(ca.a_2.d())
                .V(value -> value
                        .P(a_2.b())
                        .z(throwable -> onTeamError(throwable)))
                .P(a_2.b())
                .a0(new k_2<List<WorkerData>>() {
                    @Override
                    public void a() {
                        getView().showProgress(false);
                    }

                    @Override
                    public void f(Throwable e) {
                        getView().showProgress(false);
                        getView().showError(e);
                        fa.a_2.c(e);
                    }

                    @Override
                    public void i(List<WorkerData> list) {
                        if (ListUtil.isEmpty(list))
                            getView().showEmpty();
                        else
                            getView().showWorkers(list);
                    }
                }));

    }

    /**
     * The raw List return lets the user list flow into the List<WorkerData> subscriber as an
     * unchecked conversion. Element types are not checked here.
     */
    private static List extractUserList(TeamData data) {
        return data.getUserList();
    }

    private e_2 onTeamError(Throwable ex) {
        return getView().handleError(ex);
    }

    /**
     * This uses the same request type as loadTeamMembers, but the reply is already a worker list
     * and needs no mapping.
     */
    public void loadRecentWorkers(String sortBy) {
        getView().showProgress(true);
        subscriptions.a(api.fetchWorkerList(new WorkerReqData(sortBy))
                .e0(ca.a_2.d())
                .V(value -> value
                        .P(a_2.b())
                        .z(throwable -> onRecentError(throwable)))
                .P(a_2.b())
                .a0(new k_2<List<WorkerData>>() {
                    @Override
                    public void a() {
                        getView().showProgress(false);
                    }

                    @Override
                    public void f(Throwable e) {
                        getView().showProgress(false);
                        getView().showError(e);
                        fa.a_2.c(e);
                    }

                    @Override
                    public void i(List<WorkerData> list) {
                        if (ListUtil.isEmpty(list))
                            getView().showEmpty();
                        else
                            getView().showWorkers(list);
                    }
                }));
    }

    private e_2 onRecentError(Throwable ex) {
        return getView().handleError(ex);
    }

    /**
     * Each worker is sent as its userIdx in string form. The reply is Void, so i() only signals
     * onMemberAdded.
     */
    public void addMembers(ArrayList<WorkerData> workers) {
        getView().showProgress(true);
        subscriptions.a(api.addMember(new AddMemberData(toUserIdStrings(workers)))
                .e0(ca.a_2.d())
                .V(value -> value
                        .P(a_2.b())
                        .z(throwable -> onAddMemberError(throwable)))
                .P(a_2.b())
                .a0(new k_2<Void>() {
                    @Override
                    public void a() {
                        getView().showProgress(false);
                    }

                    @Override
                    public void f(Throwable e) {
                        getView().showProgress(false);
                        getView().showError(e);
                        fa.a_2.c(e);
                    }

                    @Override
                    public void i(Void response) {
                        getView().onMemberAdded();
                    }
                }));
    }

    /**
     * Null entries are skipped, so the result can be shorter than workers. For example, [userIdx
     * 7, null, userIdx 12] gives ["7", "12"]. With no workers the result is an empty list, and
     * addMember is still called with it.
     */
    private List<String> toUserIdStrings(ArrayList<WorkerData> workers) {
        List<String> images = new ArrayList<>();
        if (ListUtil.size(workers) > 0) {
            for (WorkerData data : workers) {
                if (data != null)
                    images.add(String.valueOf(data.getUserIdx()));
            }
        }
        return images;
    }

    private e_2 onAddMemberError(Throwable ex) {
        return getView().handleError(ex);
    }

    /**
     * name goes into the same WorkerReqData constructor that the other loaders use for sortBy.
     */
    public void searchWorkers(String name) {
        getView().showProgress(true);
        subscriptions.a(api.fetchWorkers(new WorkerReqData(name))
                .e0(ca.a_2.d())
                .V(value -> value
                        .P(a_2.b())
                        .z(throwable -> onSearchError(throwable)))
                .P(a_2.b())
                .a0(new k_2<List<WorkerData>>() {
                    @Override
                    public void f(Throwable e) {
                        getView().showProgress(false);
                        getView().showError(e);
                        fa.a_2.c(e);
                    }

                    @Override
                    public void i(List<WorkerData> data) {
                        if (!ListUtil.isEmpty(data))
                            getView().showWorkers(data);
                        else
                            getView().showEmpty();
                    }

                    @Override
                    public void a() {
                        getView().showProgress(false);
                    }
                }));
    }

    private e_2 onSearchError(Throwable ex) {
        return getView().handleError(ex);
    }

    public void loadWorkPlanMembers(String startAt, String endAt, int workPlanIdx, int inputSort, String keyword) {
        getView().showProgress(true);
        // Nothing is requested unless UserDataChecks.isLevel403To405 accepts the cached user, and
        // showProgress(true) has already run before this check.
        if (UserDataChecks.isLevel403To405(api.getCachedUser())) {
            // an inputSort of -1 sends the request without it
            subscriptions.a(api.fetchWorkPlanMembers((inputSort == -1 ? new WorkPlanMemberReqData(keyword, startAt, endAt, workPlanIdx) : new WorkPlanMemberReqData(keyword, startAt, endAt, workPlanIdx, inputSort)))
                    .e0(ca.a_2.d())
                    .V(value -> value
                            .P(a_2.b())
                            .z(throwable -> onWorkPlanError(throwable)))
                    .P(a_2.b())
                    .a0(new k_2<List<WorkerData>>() {
                        @Override
                        public void f(Throwable e) {
                            getView().showProgress(false);
                            getView().showError(e);
                            fa.a_2.c(e);
                        }

                        @Override
                        public void i(List<WorkerData> data) {
                            if (!ListUtil.isEmpty(data))
                                getView().showWorkers(data);
                            else
                                getView().showEmpty();
                        }

                        @Override
                        public void a() {
                            getView().showProgress(false);
                        }
                    }));
        }
    }

    private e_2 onWorkPlanError(Throwable ex) {
        return getView().handleError(ex);
    }

}
