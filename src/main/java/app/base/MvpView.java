package app.base;

import rx.Observable;

public interface MvpView {

  default void showLoading(boolean loading) {
  }

  default void showError(Throwable error) {
  }

  /**
   * RequestPresenter.mapError returns this result for each failure it maps. Without a dialog to
   * ask, the failure goes on to the subscriber.
   */
  default Observable handleError(Throwable throwable) {
    return Observable.error(throwable);
  }
}
