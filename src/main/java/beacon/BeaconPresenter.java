/*
 * Loads the beacon list from the repository on an IO thread and sends loading state, results or
 * errors to the attached BeaconView on the main thread. Failures first go to the view's
 * handleError, and the observable it returns decides whether the fetch is retried. All
 * subscriptions live in one composite, which clearView unsubscribes.
 */
package beacon;

import rx.subscriptions.CompositeSubscription;

import app.repository.AppRepository;

import java.util.List;

import app.base.ViewReference;

import net.fennovik.yapwork.data.model.BeaconData;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

public class BeaconPresenter extends ViewReference<BeaconView> {

    private final AppRepository model;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public BeaconPresenter(AppRepository model) {
        this.model = model;
    }

    /**
     * This is the retryWhen handler, and each error goes to the view on the main thread. An item
     * from the returned observable subscribes to fetchBeacons again, an error ends in onError
     * below, and completion ends the stream without an error.
     */
    private Observable applyErrorHandling(Observable<? extends Throwable> errors) {
        return errors.observeOn(AndroidSchedulers.mainThread())
                .flatMap(e -> handleError(e));
    }

    @Override
    public void clearView() {
        super.clearView();
        // Once unsubscribed, a CompositeSubscription at once unsubscribes anything added later, so
        // loadBeacons delivers nothing after clearView.
        if (subscriptions != null) subscriptions.unsubscribe();
    }

    public void loadBeacons() {
        // Expects a view to be attached. showLoading(false) follows on both completion and error.
        getView().showLoading(true);
        subscriptions.add(model.fetchBeacons()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(errors -> applyErrorHandling(errors))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<BeaconData>>() {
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
                    public void onNext(List<BeaconData> objects) {
                        getView().showBeacons(objects);
                    }
                }));
    }

    private Observable handleError(Throwable e) {
        return getView().handleError(e);
    }

}
