package mvp;

import java.util.List;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.CheckTextData;
import net.fennovik.yapwork.data.model.RequestData;

import rx.subjects.PublishSubject;

/**
 * Callbacks ExceptRepository invokes on the exception request list.
 */
public interface ExceptView extends MvpView {

  /**
   * The period strings, type and period index are passed back as they were given to loadList.
   */
  void showExceptList(List<RequestData> list, String startDate, String endDate,
      CheckTextData checkTextData, int period);

  void onConnectionChanged(boolean available);

  @Override PublishSubject handleError(Throwable error);
}
