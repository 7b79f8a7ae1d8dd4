/*
 * Loads the user for a UserView and passes the notice, push token and device id calls straight to
 * the repository. register shows loading and fetches on the io scheduler. It retries through the
 * view's handleError and delivers the result on the main thread. Its subscription joins a
 * CompositeSubscription that clearView unsubscribes.
 */
package app.main;

import android.content.Context;

import rx.subscriptions.CompositeSubscription;

import app.attendance.DeviceUtils;
import app.base.ViewReference;
import app.repository.AppRepository;

import net.fennovik.yapwork.data.model.ChangeCompanyNoticeData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.UserReqData;

import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

public class UserPresenter extends ViewReference<UserView> {

    /**
     * Once a CompositeSubscription is unsubscribed, any subscription added later is unsubscribed
     * at once, so register after clearView delivers nothing.
     */
    private CompositeSubscription disposables = new CompositeSubscription();
    private final AppRepository repository;

    public UserPresenter(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * retryWhen handler: each error is moved to the main thread and given to the view; an item
     * from the view's observable resubscribes the fetch, while an error or completion ends the
     * chain.
     */
    private rx.Observable handleErrorFlow(rx.Observable<? extends Throwable> observable) {
        return observable
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::handleError);
    }

    @Override
    public void clearView() {
        super.clearView();

        if(disposables != null){
            disposables.unsubscribe();
        }
    }

    public void register(String pushId, String udid, String telecom) {

        getView().showLoading(true);

        UserReqData params = new UserReqData(pushId, udid, telecom);
        disposables.add(
                repository.fetchUser(params)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .retryWhen(this::handleErrorFlow)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserData>() {
                            @Override
                            public void onError(Throwable e) {
                                timber.log.Timber.e(e);
                                getView().showLoading(false);
                                getView().showError(e);
                            }

                            @Override
                            public void onCompleted() {

                                // onNext does not hide loading, so the indicator clears only when
                                // the fetch completes or fails.
                                getView().showLoading(false);

                            }

                            @Override
                            public void onNext(UserData data) {

                                getView().onUserLoaded(data);

                            }
                        })
        );
    }

    private rx.Observable handleError(Throwable e) {
        return getView().handleError(e);
    }

    public ChangeCompanyNoticeData getCompanyNotice(){
        return repository.getCachedCompanyNotice();
    }


    public String getPushToken(){
        return repository.getPushToken();
    }

    public String getDeviceUuid(Context appContext){

        return DeviceUtils.getDeviceUuid(appContext, repository);
    }

    public void saveCompanyNotice(ChangeCompanyNoticeData data){

        repository.saveCompanyNotice(data);

    }

}
