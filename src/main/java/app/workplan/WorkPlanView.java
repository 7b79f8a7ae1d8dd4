package app.workplan;

import app.base.MvpView;

import java.util.List;

import net.fennovik.yapwork.data.model.WorkPlanData;

public interface WorkPlanView extends MvpView {
    /**
     * The presenter's progress. TeamPlanManageFragment's showLoading reloads the list, so the
     * presenter must not report its progress there.
     */
    void showProgress(boolean active);

    /**
     * startDate, endDate and planLabelType are handed back unchanged from the loadWorkPlans call
     * that fetched the items.
     */
    void showWorkPlans(List<WorkPlanData> items, String startDate, String endDate, int planLabelType);
}
