/*
 * Callbacks that PlanManagePresenter calls on the main thread: the show* methods receive fetched
 * data, and the on* methods signal that a save, update, delete or code load has finished.
 */
package mvp;

import java.util.List;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.PlanDetailData;
import net.fennovik.yapwork.data.model.PlanTimeData;
import net.fennovik.yapwork.data.model.PlanWorkLimitTimeData;
import net.fennovik.yapwork.data.model.WorkerData;

public interface PlanManageView extends MvpView {

  void showPlanTime(PlanTimeData planTime);

  void showWorkLimitTime(PlanWorkLimitTimeData planWorkLimitTime);

  void onPlanUpdated();

  void onPlanSaved();

  void showPlanDetail(PlanDetailData planDetail);

  void onPlanDeleted();

  void onCodesLoaded();

  void showWorkers(List<WorkerData> workers);
}
