package checklist;

import app.base.MvpView;

import java.util.List;

import net.fennovik.yapwork.data.model.AdminCheckListData;

/**
 * The supervisor's list of check lists (ui.supervision.check.list.CheckListFragment).
 */
public interface CheckListView extends MvpView {
    void showCheckList(List<AdminCheckListData> items);

    void showEmpty(boolean empty);
}
