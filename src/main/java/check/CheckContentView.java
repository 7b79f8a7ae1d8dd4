package check;

import app.base.MvpView;

import java.util.List;

import net.fennovik.yapwork.data.model.WorkerCheckData;

/**
 * The pager of the member's check lists (ui.check.content.CheckFragment).
 */
public interface CheckContentView extends MvpView {
    void showProgress(boolean active);

    void showChecks(List<WorkerCheckData> items);
}
