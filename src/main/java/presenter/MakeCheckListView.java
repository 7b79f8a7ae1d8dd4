package presenter;

import app.base.MvpView;

/**
 * Make / edit / delete a check list (MakeCheckListFragment).
 */
public interface MakeCheckListView extends MvpView {
    void showProgress(boolean isShow);

    void onSaveSuccess();

    void onModifySuccess();

    void onDeleteSuccess();
}
