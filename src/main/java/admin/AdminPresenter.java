package admin;

import app.base.ViewReference;

import app.repository.AppRepository;

import ea.b_2;

import net.fennovik.yapwork.data.model.AdminResListData;
import net.fennovik.yapwork.data.model.RequestListData;
import net.fennovik.yapwork.data.model.TeamData;

import app.attendance.UserDataChecks;

import o9.e_2;
import o9.k_2;

import q9.a_2;

/**
 * Loads the team and the admin request list together and hands each result to the matching view
 * method.
 */
public class AdminPresenter extends ViewReference<AdminView> {
    private final AppRepository repository;
    private b_2 disposables = new b_2();
    public AdminPresenter(AppRepository repository) {
        this.repository = repository;
    }


    private e_2 applySchedulers(e_2 o){
        return o.P(a_2.b()).z(AdminPresenter.this::errorFallback);
    }

    @Override
    public void clearView() {
        super.clearView();
        if (disposables != null)
            disposables.h();
    }

    public void requestList(RequestListData requestData){
        // Users who fail this check get no request and no loading state. The call returns without
        // any view update.
        if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
            getView().setLoading(true);
            // Both fetches feed one stream of Object items. Each item is dispatched in i by its
            // runtime type.
            disposables.a(
                    e_2.L(repository.fetchTeam(), repository.fetchAdminRequests(requestData))
                            .e0(ca.a_2.d()).V(AdminPresenter.this::applySchedulers)
                            .P(a_2.b()).a0(new k_2<Object>() {
                                @Override
                                public void f(Throwable e1) {
                                    getView().setLoading(false);
                                    getView().showError(e1);
                                    fa.a_2.c(e1);
                                }

                                @Override
                                public void i(Object o) {
                                    // Null items and types other than AdminResListData and
                                    // TeamData are ignored.
                                    if (o != null) {
                                        if (o instanceof AdminResListData) {
                                            getView().showAdminResList((AdminResListData) o);
                                        } else if (o instanceof TeamData) {
                                            getView().showTeam((TeamData) o);
                                        }
                                    }
                                }

                                @Override
                                public void a() {
                                    // Loading is cleared here on completion, and in f on error.
                                    getView().setLoading(false);
                                }
                            })
            );
        }

    }

    /**
     * Relies on getView(), so errors arriving after the view is gone have no view to handle them.
     */
    private e_2 errorFallback(Throwable error){
        return getView().handleError(error);
    }
}
