package planlist;

import java.util.List;

import net.fennovik.yapwork.data.model.PlanDetailData;
import net.fennovik.yapwork.data.model.WorkPlanData;

import rx.subjects.PublishSubject;

/**
 * Callbacks PlanListRepository invokes on the plan request list. showError returns the action the
 * error dialog settles; onFailure gets the error once the user gives up.
 */
public interface PlanListView {

  /**
   * The period strings and week type are passed back as they were given to loadPlans.
   */
  void showPlanList(List<WorkPlanData> planDataList, String startDate, String endDate, int weekType);

  void showPlanDetail(PlanDetailData data);

  PublishSubject showError(Throwable e);

  void onLoadingChanged(boolean isLoading);

  void onFailure(Throwable e);
}
