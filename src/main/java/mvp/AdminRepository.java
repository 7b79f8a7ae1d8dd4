/*
 * Runs the admin registration calls for an attached RegistAdminView: loading workers, adding one
 * as an admin and removing one. Each call runs on the io scheduler and is delivered on the main
 * thread. Progress is shown when a call starts and hidden when it ends or fails. Failures go
 * through the view's handleError subject via retryWhen, so the view decides whether a call
 * repeats. Every subscription shares one composite that detach cancels. Unlike
 * AdminRequestRepository, no user-level check guards these calls.
 */
package mvp;

import app.base.ViewReference;
import app.repository.AppRepository;

import rx.subscriptions.CompositeSubscription;

import java.util.List;

import net.fennovik.yapwork.data.model.WorkerData;

import app.attendance.ListUtil;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Lists the company's admins for RegistAdminFragment, registers a worker as an admin and removes
 * one.
 */
public class AdminRepository extends ViewReference<RegistAdminView> {

    private final AppRepository repository;
    /**
     * Holds every running call so clearView can cancel them together; once unsubscribed, it
     * cancels any call added to it later.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public AdminRepository(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * Each failure reaches the view on the main thread; an item from the returned subject
     * resubscribes the call, and an error from it ends the call in onError.
     */
    private Observable handleErrorFlow(Observable<? extends Throwable> errors) {
        return errors.observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::mapError);
    }

    private Observable mapError(Throwable throwable) {
        return getView().handleError(throwable);
    }

    /**
     * attach must come before any call, since every callback goes through getView.
     */
    public void attach(RegistAdminView view) {
        setView(view);
    }

    /**
     * Detaches the view and cancels calls still running.
     */
    public void detach() {
        clearView();
    }

    @Override
    public void clearView() {
        super.clearView();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * An empty reply calls showEmpty instead of showWorkers.
     */
    public void loadWorkers() {
        getView().showProgress(true);
        subscriptions.add(repository.fetchActiveWorkers()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(this::handleErrorFlow)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<WorkerData>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Reached only after the view's subject gives up; progress is hidden
                        // before the error is shown.
                        getView().showProgress(false);
                        getView().showError(e);
                        timber.log.Timber.e(e);
                    }

                    @Override
                    public void onCompleted() {
                        getView().showProgress(false);
                    }

                    @Override
                    public void onNext(List<WorkerData> workers) {
                        // An empty reply shows the empty state instead of an empty list.
                        if (ListUtil.isEmpty(workers))
                            getView().showEmpty();
                        else
                            getView().showWorkers(workers);
                    }
                }));
    }

    public void addRequest(WorkerData worker) {
        getView().showProgress(true);
        // The worker is identified only by its user index, and the same worker is later passed
        // back to onRequestComplete.
        subscriptions.add(repository.addAdmin(worker.getUserIdx())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(this::handleErrorFlow)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().showProgress(false);
                        getView().showError(e);
                        timber.log.Timber.e(e);
                    }

                    @Override
                    public void onCompleted() {
                        getView().showProgress(false);
                    }

                    @Override
                    public void onNext(Void response) {
                        // The view gets back the worker it passed in, so it can update that row;
                        // no reload follows.
                        getView().onRequestComplete(worker);
                    }
                }));
    }

    public void deleteWorker(WorkerData worker) {
        getView().showProgress(true);
        // Removal also sends only the user index.
        subscriptions.add(repository.removeAdmin(worker.getUserIdx())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(this::handleErrorFlow)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().showProgress(false);
                        getView().showError(e);
                        timber.log.Timber.e(e);
                    }

                    @Override
                    public void onCompleted() {
                        getView().showProgress(false);
                    }

                    @Override
                    public void onNext(Void response) {
                        // The view receives the same worker object, so it can drop that row
                        // without reloading.
                        getView().onWorkerDeleted(worker);
                    }
                }));
    }
}
