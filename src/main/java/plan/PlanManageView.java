package plan;

import net.fennovik.yapwork.data.model.PlanTimeData;

import rx.subjects.PublishSubject;

/**
 * Callbacks PlanManagePresenter invokes on the work time manage screen. showError returns the
 * action the error dialog settles; onError gets the error once the user gives up.
 */
public interface PlanManageView {

  void showPlanTime(PlanTimeData planTimeData);

  void onDeleteComplete();

  PublishSubject showError(Throwable error);

  void setLoading(boolean active);

  void onError(Throwable error);
}
