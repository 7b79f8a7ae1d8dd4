/*
 * Callbacks HistDatePresenter drives: history with its filter, team members, break times, progress
 * and errors.
 */
package histdate;

import java.util.List;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.AdminWorkingDateData;
import net.fennovik.yapwork.data.model.BreakTimeData;
import net.fennovik.yapwork.data.model.CheckTextData;
import net.fennovik.yapwork.data.model.CommuteData;
import net.fennovik.yapwork.data.model.WorkerData;

import rx.subjects.PublishSubject;

public interface HistDateView extends MvpView {

    void showProgress(boolean visible);

    void showWorkingDate(AdminWorkingDateData data, String startDate, String endDate, CheckTextData team, int histType);

    void onTeamMembersLoaded(List<WorkerData> workerList);

    void onUnauthorizedError(Throwable t);

    /**
     * Each item emitted by the returned subject resubscribes the failed request; an error from it
     * ends that request.
     */
    PublishSubject showErrorDialog(Throwable t);

    void showBreakTimeHistory(CommuteData commuteData, List<BreakTimeData> list);
}
