package checkmain;

import java.util.List;

import net.fennovik.yapwork.data.model.WorkerCheckData;

import rx.subjects.PublishSubject;

/**
 * The member's check lists of today (ui.check.main.CheckMainFragment). Its showError returns the
 * retry action, so this view cannot extend app.base.MvpView; its showLoading reloads the list, so
 * the presenter reports its progress through showProgress.
 */
public interface CheckMainView {
    void showProgress(boolean show);

    void onError(Throwable throwable);

    void showList(List<WorkerCheckData> items);

    PublishSubject showError(Throwable throwable);
}
