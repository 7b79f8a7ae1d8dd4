package vacationsetlist;

import java.util.List;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.RequestData;

import rx.subjects.PublishSubject;

/**
 * Callbacks VacationSetListRepository invokes on the vacation set list.
 */
public interface VacationSetListView extends MvpView {

  /**
   * The period strings and type are passed back as they were given to loadList.
   */
  void showRequestList(List<RequestData> requestList, String startDate, String endDate, int type);

  void onConnectionChanged(boolean isConnected);

  @Override PublishSubject handleError(Throwable error);
}
