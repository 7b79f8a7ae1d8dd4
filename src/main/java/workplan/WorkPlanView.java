package workplan;

import app.base.MvpView;

import java.util.List;

import net.fennovik.yapwork.data.model.AdminResListData;
import net.fennovik.yapwork.data.model.WorkPlanData;

/**
 * The supervision plan page (WorkPlanFragment). Its showLoading is the page's reload hook, so the
 * presenter reports its progress through showProgress.
 */
public interface WorkPlanView extends MvpView {
    void showProgress(boolean isVisible);

    void showNewRequestCount(AdminResListData data);

    /**
     * Called for an empty list too: the page counts the plans and mounts the team members' plans.
     */
    void showPlans(List<WorkPlanData> myPlans);
}
