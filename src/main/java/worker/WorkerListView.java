/*
 * Callbacks WorkerListPresenter calls on the main thread to show workers and toggle progress.
 */
package worker;

import java.util.List;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.WorkerData;

public interface WorkerListView extends MvpView {
    void showWorkers(List<WorkerData> workerDataList);

    void showProgress(boolean show);
}
