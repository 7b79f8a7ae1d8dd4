/*
 * Screens the splash step can route to, plus the version update prompt.
 */
package splash;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.VersionData;

public interface SplashView extends MvpView {

    void openLogin();

    void openMain();

    void openTerms();

    void showVersionUpdate(VersionData data);
}
