package checkmain;

import app.base.MvpView;

import java.util.List;

import net.fennovik.yapwork.data.model.AdminCheckListData;
import net.fennovik.yapwork.data.model.AdminResListData;

/**
 * The supervisor's check-list page (ui.supervision.check.main.CheckMainFragment). Its showLoading
 * is the page's reload hook, so the presenter reports its progress through setRefreshing.
 */
public interface SupervisionCheckMainView extends MvpView {
    void setRefreshing(boolean refreshing);

    void showNewRequestCount(AdminResListData result);

    /**
     * Called for an empty list too: it mounts the day's results below the counts.
     */
    void showCheckList(List<AdminCheckListData> data);
}
