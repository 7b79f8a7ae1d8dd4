package myschedule;

import java.util.List;

import rx.subjects.PublishSubject;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.ScheduleListData;

/**
 * Receives the month of the user's own schedule loaded by MyScheduleRepository.
 */
public interface MyScheduleView extends MvpView {

    /**
     * The month and period type are passed back as they were given to loadSchedules.
     */
    void showSchedules(List<ScheduleListData> scheduleList, String yearMonth, int periodType);

    /**
     * onNext(1) on the returned subject retries the load; onError gives up.
     */
    @Override
    PublishSubject handleError(Throwable throwable);

    void showProgress(boolean show);
}
