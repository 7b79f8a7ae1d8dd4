package app.statistics;

import java.util.List;

import rx.subjects.PublishSubject;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.CheckTextData;
import net.fennovik.yapwork.data.model.ScheduleSumData;
import net.fennovik.yapwork.data.model.WorkerData;

/**
 * Receives the work statistics and the team's workers loaded by StatisticsPresenter.
 */
public interface StatisticsView extends MvpView {

    /**
     * The period and type are passed back as they were given to loadMyStatistics.
     */
    void showStatistics(ScheduleSumData scheduleSum, String startDate, String endDate, int type);

    /**
     * The period, member and type are passed back as they were given to loadTeamStatistics.
     */
    void showTeamStatistics(ScheduleSumData scheduleSum, String startDate, String endDate, CheckTextData teamMember, int type);

    void showWorkerList(List<WorkerData> workerList);

    /**
     * onNext(1) on the returned subject retries the load; onError gives up.
     */
    PublishSubject onRetryableError(Throwable throwable);

    void showProgress(boolean show);
}
