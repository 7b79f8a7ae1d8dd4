package app.request;

import app.base.ViewReference;
import app.repository.AppRepository;

import ea.b_2;
import o9.e_2;
import o9.k_2;
import q9.a_2;

import java.util.List;

import net.fennovik.yapwork.data.model.RequestData;
import net.fennovik.yapwork.data.model.RequestListData;

/**
 * Extends ViewReference, so clearView detaches the view and then calls h on the disposables.
 */
public class RequestPresenter extends ViewReference<RequestView> {

  private final AppRepository repository;
  private b_2 disposables = new b_2();

  public RequestPresenter(AppRepository repository) {
    this.repository = repository;
  }

  private e_2 handleErrorFlow(e_2 observable) {
    return observable.P(a_2.b())
            .z(this::mapError);
  }

  @Override
  public void clearView() {
    super.clearView();

    if (disposables != null) {
      disposables.h();
    }
  }

  public void loadRequests(String strtYmd, String endYmd, int type) {
    // Requires an attached view; showLoading(false) follows on both completion and error.
    getView().showLoading(true);
    disposables.a(repository.fetchRequests(new RequestListData(277, strtYmd, endYmd))
              .e0(ca.a_2.d())
              .V(throwableFlowable -> handleErrorFlow(throwableFlowable))
            .P(a_2.b())
              .a0(new k_2<List<RequestData>>() {
                @Override
                public void f(Throwable e) {
                  // On failure, loading is switched off first, then the error is shown and logged.
                  getView().showLoading(false);
                  getView().showError(e);
                  fa.a_2.c(e);

                }

                @Override
                public void a() {
                  getView().showLoading(false);
                }

                @Override
                public void i(List<RequestData> requestDataList) {
                  // Passes the caller's dates and type through unchanged so the view can tell
                  // which query produced this list.
                  getView().showRequestList(requestDataList, strtYmd, endYmd, type);
                }
              }));
  }

  private e_2 mapError(Throwable throwable) {
    return getView().handleError(throwable);
  }
}
