package checklist;

import rx.subjects.PublishSubject;

/**
 * One of the member's check lists (ui.check.list.CheckListFragment). Its showError returns the
 * retry action, so this view cannot extend app.base.MvpView.
 */
public interface CheckView {
    void showProgress(boolean show);

    void onError(Throwable throwable);

    PublishSubject showError(Throwable throwable);

    void onSaveComplete();
}
