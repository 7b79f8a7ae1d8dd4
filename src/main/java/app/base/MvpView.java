package app.base;

import da.b_2;

public interface MvpView {

  void showLoading(boolean loading);

  void showError(Throwable error);

  /**
   * RequestPresenter.mapError returns this result for each failure it maps.
   */
  b_2 handleError(Throwable throwable);
}
