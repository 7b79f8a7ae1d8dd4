/*
 * Loads all workers for a view. fetchWorkers shows progress, subscribes to the repository on the
 * io scheduler, and delivers a non-empty list, errors and completion on the main thread. Errors
 * first pass to the view's handleError through retryWhen. clearView unsubscribes every stored
 * subscription.
 */
package worker;

import rx.subscriptions.CompositeSubscription;

import app.repository.AppRepository;

import java.util.List;

import app.base.ViewReference;

import net.fennovik.yapwork.data.model.WorkerData;

import app.attendance.ListUtil;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

public class WorkerListPresenter extends ViewReference<WorkerListView> {
    private final AppRepository repository;
    private CompositeSubscription disposables = new CompositeSubscription();
    public WorkerListPresenter(AppRepository repository) {
        this.repository = repository;
    }


    /**
     * Each error from retryWhen is moved to the main thread and replaced by the view's handleError
     * result. An item from that result resubscribes fetchAllWorkers, and an error from it reaches
     * onError.
     */
    private Observable handleErrorFlow(Observable<? extends Throwable> o){
        return o.observeOn(AndroidSchedulers.mainThread()).flatMap(this::errorFallback);
    }

    @Override
    public void clearView() {
        super.clearView();
        // A CompositeSubscription stays unsubscribed, so a later fetchWorkers subscription is
        // cancelled as soon as it is added.
        if (disposables != null)
            disposables.unsubscribe();
    }
    public void fetchWorkers(){
        // Loading is turned off only in onError or in onCompleted.
        getView().showProgress(true);
        disposables.add(repository.fetchAllWorkers().subscribeOn(rx.schedulers.Schedulers.io()).retryWhen(this::handleErrorFlow)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<WorkerData>>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().showProgress(false);
                        getView().showError(e);
                        timber.log.Timber.e(e);
                    }

                    @Override
                    public void onNext(List<WorkerData> workerData) {
                        // An empty list is not shown, but onCompleted still turns loading off.
                        if(!ListUtil.isEmpty(workerData))
                            getView().showWorkers(workerData);
                    }

                    @Override
                    public void onCompleted() {
                        getView().showProgress(false);
                    }
                })
        );
    }

    private Observable errorFallback(Throwable error){
        return getView().handleError(error);
    }
}
