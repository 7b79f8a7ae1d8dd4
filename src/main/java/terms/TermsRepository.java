/*
 * Reads the cached terms list and stores whether the user agreed, both directly through the app
 * repository, with no request and no view callback.
 */
package terms;

import java.util.List;

import app.base.MvpView;
import app.base.ViewReference;

import app.repository.AppRepository;

import net.fennovik.yapwork.data.model.TermsData;

/**
 * The terms the server sent with the version check.
 */
public class TermsRepository extends ViewReference<MvpView> {

    private final AppRepository repository;

    public TermsRepository(AppRepository repository) {
        this.repository = repository;
    }

    public List<TermsData> getTerms() {
        return repository.getCachedTerms();
    }

    public void setTermsAgreed(boolean agreed) {
        repository.saveTermsChecked(agreed);
    }
}
