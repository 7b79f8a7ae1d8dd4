package vacationdeductionlist;

import java.util.List;

import net.fennovik.yapwork.data.model.RequestData;

import rx.subjects.PublishSubject;

/**
 * Callbacks VacationDeductionListRepository invokes on the vacation deduction list. showError
 * returns the action the error dialog settles; onError gets the error once the user gives up.
 */
public interface VacationDeductionListView {

  /**
   * The period strings and range type are passed back as they were given to loadList.
   */
  void showList(List<RequestData> items, String startDate, String endDate, int rangeType);

  void onLoadingChanged(boolean loading);

  PublishSubject showError(Throwable e);

  void onError(Throwable e);
}
