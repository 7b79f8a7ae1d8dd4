package app.workplan;

import app.base.MvpView;

import java.util.List;

import net.fennovik.yapwork.data.model.WorkPlanData;

public interface WorkPlanView extends MvpView {
    /**
     * startDate, endDate and planLabelType are handed back unchanged from the loadWorkPlans call
     * that fetched the items.
     */
    void showWorkPlans(List<WorkPlanData> items, String startDate, String endDate, int planLabelType);
}
