/*
 * Callbacks AdminPresenter calls on the main thread to show merged results and toggle loading.
 */
package admin;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.AdminResListData;
import net.fennovik.yapwork.data.model.TeamData;

public interface AdminView extends MvpView {
    void showAdminResList(AdminResListData data);
    void showTeam(TeamData data);
    void setLoading(boolean loading);
}
