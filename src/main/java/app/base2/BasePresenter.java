package app.base2;

import app.repository.AppRepository;

import app.base.ViewReference;

import ea.b_2;

/**
 * Holds only a disposable container, which clearView disposes after the view is detached.
 */
public class BasePresenter extends ViewReference<Object> {
    private final AppRepository repository;

    private b_2 disposables = new b_2();

    public BasePresenter(final AppRepository repository) {
        this.repository = repository;
    }

    @Override
    public void clearView() {
        super.clearView();
        if (disposables != null) {
            disposables.h();
        }
    }

}
