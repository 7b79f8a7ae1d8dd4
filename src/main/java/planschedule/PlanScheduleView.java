/*
 * Callbacks that PlanSchedulePresenter calls on the main thread: showPlanTime, showWorkLimitTime
 * and showPlanTypes receive fetched data, and the on* methods report a finished save, update or
 * delete.
 */
package planschedule;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.PlanTimeData;
import net.fennovik.yapwork.data.model.PlanTypeData;
import net.fennovik.yapwork.data.model.PlanWorkLimitTimeData;

public interface PlanScheduleView extends MvpView {

  void showPlanTime(PlanTimeData planTime);

  void showWorkLimitTime(PlanWorkLimitTimeData planWorkLimitTime);

  void onPlanUpdated();

  void onPlanSaved();

  void showPlanTypes(PlanTypeData planTypes);

  void onPlanDeleted();
}
