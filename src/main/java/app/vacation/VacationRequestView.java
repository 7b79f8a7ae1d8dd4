package app.vacation;

import app.base.MvpView;

import rx.subjects.PublishSubject;

/**
 * Callbacks VacationRequestPresenter invokes on the vacation request form. onRequestError returns
 * the action the error dialog settles; onLoadError gets the error once the user gives up.
 */
public interface VacationRequestView extends MvpView {

  void setLoading(boolean show);

  void showProgress(boolean show);

  void onRequestSuccess();

  void onLoadError(Throwable error);

  PublishSubject onRequestError(Throwable error);
}
