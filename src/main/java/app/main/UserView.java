/*
 * Callback contract through which UserPresenter delivers a loaded UserData.
 */
package app.main;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.UserData;

public interface UserView extends MvpView {

    void onUserLoaded(UserData data);

}
