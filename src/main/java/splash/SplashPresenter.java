package splash;

import android.content.Context;

import app.attendance.DeviceUtils;
import app.attendance.StringUtils;

import app.base.ViewReference;

import app.repository.AppRepository;

import net.fennovik.yapwork.data.model.VersionData;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Checks the app version with the server, then routes to terms, login or main. The route waits
 * for the version check, so an update dialog is shown first when the server asks for one.
 */
public class SplashPresenter extends ViewReference<SplashView> {

    private final AppRepository repository;
    private final CompositeSubscription disposables = new CompositeSubscription();

    private boolean versionChecked;
    private boolean routeRequested;

    public SplashPresenter(AppRepository repository) {
        this.repository = repository;
    }

    @Override
    public void clearView() {
        super.clearView();
        disposables.unsubscribe();
    }

    public void checkVersion() {
        versionChecked = false;
        disposables.add(repository.fetchVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VersionData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.e(e);
                        if (getView() != null) {
                            getView().showError(e);
                        }
                    }

                    @Override
                    public void onNext(VersionData data) {
                        if (getView() == null) {
                            return;
                        }
                        if (data != null && DeviceUtils.isUpdateRequired(data)) {
                            getView().showVersionUpdate(data);
                        } else {
                            versionChecked = true;
                            route();
                        }
                    }
                }));
    }

    /**
     * Routes once the version check has passed: terms not yet agreed go to terms, no stored member
     * goes to login, otherwise main.
     */
    public void checkAuth(Context context) {
        routeRequested = true;
        route();
    }

    /**
     * Goes on past an optional update the member declined.
     */
    public void retry() {
        versionChecked = true;
        route();
    }

    private void route() {
        if (!versionChecked || !routeRequested || getView() == null) {
            return;
        }
        routeRequested = false;
        if (!repository.isTermsChecked()) {
            getView().openTerms();
        } else if (StringUtils.isBlank(repository.getMbrId())) {
            getView().openLogin();
        } else {
            getView().openMain();
        }
    }
}
