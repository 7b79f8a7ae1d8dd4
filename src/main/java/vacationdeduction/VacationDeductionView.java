package vacationdeduction;

import net.fennovik.yapwork.data.model.Holiday;

import rx.subjects.PublishSubject;

/**
 * Callbacks VacationDeductionPresenter invokes on the vacation deduction form. showError returns
 * the action the error dialog settles; onError gets the error once the user gives up.
 */
public interface VacationDeductionView {

  void showHoliday(Holiday holiday);

  void setLoading(boolean active);

  void onRequestComplete();

  PublishSubject showError(Throwable error);

  void onError(Throwable error);
}
