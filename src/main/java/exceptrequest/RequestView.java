package exceptrequest;

import net.fennovik.yapwork.data.model.WorkWeekTimeData;

import rx.subjects.PublishSubject;

/**
 * Callbacks ExceptRequestRepository invokes on the exception request form. showError returns the
 * action the error dialog settles; onLoadFailed gets the error once the user gives up.
 */
public interface RequestView {

  void showWeekWorkTime(WorkWeekTimeData workWeekTimeData);

  void showProgress(boolean show);

  void onLoadFailed(Throwable e);

  void onResult(boolean success);

  void onRequestSuccess();

  PublishSubject showError(Throwable e);
}
