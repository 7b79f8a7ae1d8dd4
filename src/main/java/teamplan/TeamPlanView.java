package teamplan;

import java.util.List;

import rx.subjects.PublishSubject;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.ScheduleListData;

/**
 * Receives the team's plans for a date range loaded by TeamPlanRepository.
 */
public interface TeamPlanView extends MvpView {

    /**
     * The range and search type are passed back as they were given to load.
     */
    void showSchedule(List<ScheduleListData> scheduleList, String startDate, String endDate, int searchType);

    /**
     * onNext(1) on the returned subject retries the load; onError gives up.
     */
    @Override
    PublishSubject handleError(Throwable throwable);
}
