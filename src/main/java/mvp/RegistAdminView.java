/*
 * Callbacks AdminRepository drives for the admin registration screen. The subject returned by
 * handleError decides whether a failed call runs again.
 */
package mvp;

import java.util.List;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.WorkerData;

import rx.subjects.PublishSubject;

public interface RegistAdminView extends MvpView {

    void showWorkers(List<WorkerData> workers);

    void showEmpty();

    void showProgress(boolean isShow);

    @Override
    PublishSubject handleError(Throwable ex);

    void onRequestComplete(WorkerData worker);

    void onWorkerDeleted(WorkerData worker);
}
