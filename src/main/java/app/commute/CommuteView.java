/*
 * Callbacks CommutePresenter drives: a progress toggle and one display method per load, each
 * receiving the fetched data plus whichever of the caller's arguments that load passes back.
 */
package app.commute;

import java.util.List;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.BreakTimeData;
import net.fennovik.yapwork.data.model.CommuteData;
import net.fennovik.yapwork.data.model.CommuteHistoryData;
import net.fennovik.yapwork.data.model.CommuteUpdateHistoryData;
import net.fennovik.yapwork.data.model.ExceptHistoryData;
import net.fennovik.yapwork.data.model.FlexibleInfoData;

public interface CommuteView extends MvpView {

    void showProgress(boolean show);

    void showFlexibleInfo(FlexibleInfoData data);

    void showBreakTimes(CommuteData workerData, List<BreakTimeData> breakTimeList);

    void showCommuteHistory(CommuteHistoryData historyData, String start, String end, int day);

    void showExceptHistory(List<ExceptHistoryData> historyList);

    /**
     * currentDay receives the same day value the presenter used to choose the request code.
     */
    void showCommuteUpdateHistory(int currentDay, int type, CommuteData workerData, List<CommuteUpdateHistoryData> stateList);

}
