/*
 * View contract for RequestPresenter: receives the fetched request list with its query dates and
 * type, plus loading state.
 */
package app.request;

import java.util.List;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.RequestData;

public interface RequestView extends MvpView {

  void showRequestList(List<RequestData> requestList, String strtYmd, String endYmd, int type);

  void onConnectionChanged(boolean isConnected);

}
