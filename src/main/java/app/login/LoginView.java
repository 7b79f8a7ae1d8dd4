/*
 * Callbacks the login presenter drives: progress, the update dialog, and opening main.
 */
package app.login;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.VersionData;

public interface LoginView extends MvpView {

    void navigateToMain();

    void showProgress(boolean show);

    void showVersionDialog(VersionData version);
}
