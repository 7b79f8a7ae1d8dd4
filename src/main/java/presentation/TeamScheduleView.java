package presentation;

import java.util.List;

import rx.subjects.PublishSubject;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.ScheduleListData;

/**
 * Receives the team schedule for a date range loaded by TeamScheduleRepository.
 */
public interface TeamScheduleView extends MvpView {

    /**
     * The range and view mode are passed back as they were given to loadSchedule.
     */
    void showScheduleList(List<ScheduleListData> scheduleList, String startDate, String endDate, int viewMode);

    /**
     * onNext(1) on the returned subject retries the load; onError gives up.
     */
    PublishSubject showRetryDialog(Throwable throwable);

    void showProgress(boolean show);
}
