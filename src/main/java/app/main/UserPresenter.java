package app.main;

import android.content.Context;

import ea.b_2;

import app.attendance.DeviceUtils;
import app.base.ViewReference;
import app.repository.AppRepository;

import net.fennovik.yapwork.data.model.ChangeCompanyNoticeData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.UserReqData;

import o9.k_2;

import q9.a_2;

public class UserPresenter extends ViewReference<UserView> {

    /**
     * Every subscription from register is added here, and clearView acts on this container.
     */
    private b_2 disposables = new b_2();
    private final AppRepository repository;

    public UserPresenter(AppRepository repository) {
        this.repository = repository;
    }

    private o9.e_2 applySchedulers(o9.e_2 observable) {
        return observable
                .P(a_2.b())
                .z(this::handleError);
    }

    @Override
    public void clearView() {
        super.clearView();

        if(disposables != null){
            disposables.h();
        }
    }

    /**
     * Shows loading, fetches the user, then reports the result to the view; the view must stay
     * attached until the fetch ends.
     */
    public void register(String regId, String devId, String pushKw) {

        // Loading is hidden on both error and completion, and onUserLoaded can run before loading
        // is hidden.
        getView().showLoading(true);

        // Built from the three arguments in the order they are given.
        UserReqData params = new UserReqData(regId, devId, pushKw);
        disposables.a(
                repository.fetchUser(params)
                        .e0(ca.a_2.d())
                        .V(this::applySchedulers)
                        .P(a_2.b())
                        .a0(new k_2<UserData>() {
                            @Override
                            public void f(Throwable e) {
                                fa.a_2.c(e);
                                getView().showLoading(false);
                                getView().showError(e);
                            }

                            @Override
                            public void a() {

                                getView().showLoading(false);

                            }

                            @Override
                            public void i(UserData data) {

                                getView().onUserLoaded(data);

                            }
                        })
        );
    }

    /**
     * Requires an attached view, because getView() is used here without a null check.
     */
    private o9.e_2 handleError(Throwable e) {
        return getView().handleError(e);
    }

    public ChangeCompanyNoticeData getCompanyNotice(){
        return repository.getCachedCompanyNotice();
    }


    public String getStoredToken(){
        return repository.getPushToken();
    }

    /**
     * Returns the value of DeviceUtils.getDeviceUuid for this context and repository, whatever the
     * method name suggests.
     */
    public String getVersionText(Context appContext){

        return DeviceUtils.getDeviceUuid(appContext, repository);
    }

    public void saveCompanyNotice(ChangeCompanyNoticeData data){

        repository.saveCompanyNotice(data);

    }

}
