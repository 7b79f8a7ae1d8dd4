/*
 * Sends create, update and delete requests for an admin check list and reports each outcome to
 * MakeCheckListView. All three go through send. It runs the request only for users who pass
 * UserDataChecks.isLevel403To405, and it runs it on an io thread. Each failure goes through the
 * view's handleError for a retry decision, and a type code selects the success callback. attach
 * and detach wrap setView and clearView.
 */
package presenter;

import app.attendance.UserDataChecks;
import app.base.ViewReference;
import app.repository.AppRepository;

import rx.subscriptions.CompositeSubscription;

import net.fennovik.yapwork.data.model.AdminCheckListData;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Creates, updates and deletes a check list for MakeCheckListFragment.
 */
public class MakeCheckRepository extends ViewReference<MakeCheckListView> {
    private final AppRepository repository;
    private CompositeSubscription disposables = new CompositeSubscription();

    public MakeCheckRepository(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * Failures arrive off the main thread and are moved there before handleError shows anything.
     * What its returned observable emits drives retryWhen: an item resubscribes to the request,
     * and an error ends it and reaches onError.
     */
    private Observable handleErrorFlow(Observable<? extends Throwable> observable) {
        return observable.observeOn(AndroidSchedulers.mainThread())
                .flatMap(e -> getView().handleError(e));
    }

    public void attach(MakeCheckListView view) {
        setView(view);
    }

    public void detach() {
        clearView();
    }

    @Override
    public void clearView() {
        super.clearView();
        if (disposables != null)
            disposables.unsubscribe();
    }

    public void create(AdminCheckListData data) {
        send(repository.submitAdminCheck(data), 0);
    }

    public void update(AdminCheckListData data) {
        // The id is taken from data itself, so data must already carry the idx of an existing
        // list.
        send(repository.updateAdminCheck(data.getIdx(), data), 1);
    }

    public void delete(int idx) {
        send(repository.deleteAdminChecklist(idx), 2);
    }

    /**
     * type 0: created, 1: modified, 2: deleted.
     */
    private void send(Observable<Void> request, int type) {
        // When the cached user fails the level check, nothing happens: no progress, no request and
        // no view callback.
        if (UserDataChecks.isLevel403To405(repository.getCachedUser())) {
            getView().showProgress(true);
            disposables.add(request
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .retryWhen(source -> handleErrorFlow(source))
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
                        public void onNext(Void result) {
                            // Any type other than 0 or 1 reports a deletion. For example, delete
                            // passes 2, which falls into the else branch.
                            if (type == 0) {
                                getView().onSaveSuccess();
                            } else if (type == 1) {
                                getView().onModifySuccess();
                            } else {
                                getView().onDeleteSuccess();
                            }
                        }
                    }));
        }
    }
}
