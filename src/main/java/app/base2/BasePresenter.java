/*
 * Keeps a repository and a CompositeSubscription for an MvpView; clearView first detaches the view
 * through ViewReference, then unsubscribes every subscription collected.
 */
package app.base2;

import app.repository.AppRepository;

import app.base.MvpView;
import app.base.ViewReference;

import rx.subscriptions.CompositeSubscription;

public class BasePresenter extends ViewReference<MvpView> {
    private final AppRepository repository;

    private CompositeSubscription disposables = new CompositeSubscription();

    public BasePresenter(final AppRepository repository) {
        this.repository = repository;
    }

    @Override
    public void clearView() {
        super.clearView();
        if (disposables != null) {
            disposables.unsubscribe();
        }
    }

}
