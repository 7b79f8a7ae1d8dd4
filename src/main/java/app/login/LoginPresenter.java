package app.login;

import android.content.Context;

import app.attendance.DeviceUtils;
import app.attendance.UrlTokenCodec;

import app.base.ViewReference;

import app.repository.AppRepository;

import net.fennovik.yapwork.data.model.UserReqData;
import net.fennovik.yapwork.data.model.VersionData;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Logs a member in with the phone number: the number is stored as the member id, the server
 * answers the member's data, then the version is checked before main opens.
 */
public class LoginPresenter extends ViewReference<LoginView> {

    private final AppRepository repository;
    private final CompositeSubscription disposables = new CompositeSubscription();

    public LoginPresenter(AppRepository repository) {
        this.repository = repository;
    }

    @Override
    public void clearView() {
        super.clearView();
        disposables.unsubscribe();
    }

    public String getToken() {
        return repository.getPushToken();
    }

    /**
     * Stored encoded, the way the rest of the app reads the member id back.
     */
    public void setPhoneNumber(String phoneNumber) {
        repository.saveMbrId(UrlTokenCodec.encodeToken(phoneNumber));
    }

    public String getDeviceId(Context context) {
        return DeviceUtils.getDeviceUuid(context, repository);
    }

    public void login(String token, String deviceId, String telecom) {
        getView().showProgress(true);
        disposables.add(repository.fetchUser(new UserReqData(token, deviceId, telecom))
                .flatMap(user -> repository.fetchVersion())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VersionData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A refused login leaves no member stored, so the next start comes back here.
                        repository.saveMbrId(null);
                        if (getView() != null) {
                            getView().showProgress(false);
                            getView().showError(e);
                        }
                    }

                    @Override
                    public void onNext(VersionData version) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showProgress(false);
                        if (version != null && DeviceUtils.isUpdateRequired(version)) {
                            getView().showVersionDialog(version);
                        } else {
                            getView().navigateToMain();
                        }
                    }
                }));
    }
}
