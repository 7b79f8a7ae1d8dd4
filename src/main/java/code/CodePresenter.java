/*
 * Sends a request through the repository on an IO thread and reports loading, success or failure
 * to the attached CodeView on the main thread. Errors go through the view's handleError first, so
 * the view can have the request retried. It also returns the off-code lists from the repository's
 * cached code data. clearView unsubscribes the shared composite.
 */
package code;

import rx.subscriptions.CompositeSubscription;

import app.repository.AppRepository;

import java.util.List;

import app.base.ViewReference;

import net.fennovik.yapwork.data.model.CodeData;
import net.fennovik.yapwork.data.model.RequestReqData;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

public class CodePresenter extends ViewReference<CodeView> {

    private final AppRepository model;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public CodePresenter(AppRepository model) {
        this.model = model;
    }

    /**
     * Each error goes to the view on the main thread. An item from the returned observable
     * subscribes to submitRequest again, an error reaches onError, and completion ends the request
     * without an error.
     */
    private Observable handleErrorFlow(Observable<? extends Throwable> errors) {
        return errors.observeOn(AndroidSchedulers.mainThread())
                .flatMap(e -> handleError(e));
    }

    @Override
    public void clearView() {
        super.clearView();
        // After this the composite unsubscribes anything added to it, so sendRequest delivers
        // nothing once the view is cleared.
        if (subscriptions != null) subscriptions.unsubscribe();
    }

    public void sendRequest(RequestReqData req) {
        getView().showLoading(true);
        subscriptions.add(model.submitRequest(req)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(errors -> handleErrorFlow(errors))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().showLoading(false);
                        getView().showError(e);
                        timber.log.Timber.e(e);
                    }

                    @Override
                    public void onCompleted() {
                        getView().showLoading(false);
                    }

                    @Override
                    public void onNext(Void unused) {
                        getView().onRequestSuccess();
                    }
                }));
    }

    private Observable handleError(Throwable e) {
        return getView().handleError(e);
    }

    public List<CodeData> getOffCodes() {
        // Both getters read straight from the repository's cached code data; nothing is fetched
        // here.
        return model.getCachedCode().getOffList();
    }

    public List<CodeData> getRangeOffCodes() {
        return model.getCachedCode().getRangeOffList();
    }

}
