/*
 * Contract for a screen that shows a work period: a progress flag, error callbacks, and the loaded
 * data with its dates and period type.
 */
package histperiod;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.WorkPeriodData;

import rx.subjects.PublishSubject;

public interface PeriodView extends MvpView {

    void showProgress(boolean visible);

    void onUnauthorizedError(Throwable t);

    PublishSubject showErrorDialog(Throwable t);

    void showWorkPeriod(WorkPeriodData data, String startDate, String endDate, int periodType);
}
