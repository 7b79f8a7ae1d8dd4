package menu;

import app.base.MvpView;
import app.base.ViewReference;

import app.repository.AppRepository;

/**
 * Logs the member out.
 */
public class MenuRepository extends ViewReference<MvpView> {

    private final AppRepository repository;

    public MenuRepository(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * Forgets the stored member and the member's data, so the next start goes to login.
     */
    public void clearUserData() {
        repository.saveMbrId(null);
        repository.saveUser(null);
    }
}
