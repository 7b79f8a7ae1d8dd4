/*
 * Sends a commute time change through one of two repository calls and reports progress and the
 * outcome to UpdateCommuteView. Both public methods differ only in the call they pass to send.
 * Requests run on the io scheduler, are observed on the main thread, and are unsubscribed by
 * clearView.
 */
package commute;

import app.base.ViewReference;

import app.repository.AppRepository;

import net.fennovik.yapwork.data.model.UpdateCommuteReqData;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Sends a changed go-work or go-home time: a supervisor's correction, or a member's request for
 * one.
 */
public class UpdateCommutePresenter extends ViewReference<UpdateCommuteView> {

    private final AppRepository repository;
    private final CompositeSubscription disposables = new CompositeSubscription();

    public UpdateCommutePresenter(AppRepository repository) {
        this.repository = repository;
    }

    @Override
    public void clearView() {
        super.clearView();
        disposables.unsubscribe();
    }

    /** A supervisor changes the recorded time. */
    public void updateCommute(UpdateCommuteReqData data) {
        send(repository.updateCommuteHistory(data), data);
    }

    /** A member asks for the recorded time to be changed. */
    public void requestCommuteUpdate(UpdateCommuteReqData data) {
        send(repository.updateCommute(data), data);
    }

    /**
     * On each failure, handleError first hides the progress and then hands the error to the view's
     * handleError. Every item that observable emits resubscribes the call, and an error from it
     * ends in onError.
     */
    private void send(Observable<Void> call, UpdateCommuteReqData data) {
        getView().showProgress(true);
        disposables.add(call
                .subscribeOn(Schedulers.io())
                .retryWhen(errors -> errors.observeOn(AndroidSchedulers.mainThread()).flatMap(this::handleError))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    // Success is reported on completion rather than in onNext, which carries no
                    // value. The request data is passed back so the view knows which time was
                    // changed.
                    @Override
                    public void onCompleted() {
                        if (getView() != null) {
                            getView().showProgress(false);
                            getView().onUpdateComplete(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().showProgress(false);
                            getView().showError(e);
                        }
                    }

                    @Override
                    public void onNext(Void ignored) {
                    }
                }));
    }

    /**
     * Runs on the main thread because of the observeOn just before flatMap.
     */
    private Observable handleError(Throwable e) {
        getView().showProgress(false);
        return getView().handleError(e);
    }
}
