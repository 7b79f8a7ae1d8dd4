/*
 * Display callbacks MemberPresenter uses for worker lists, empty results, member adds and
 * progress.
 */
package app.member;

import java.util.List;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.WorkerData;

public interface WorkerView extends MvpView {

    void showWorkers(List<WorkerData> workerList);

    void onMemberAdded();

    void showEmpty();

    void showProgress(boolean show);
}
