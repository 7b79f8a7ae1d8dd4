package app.attendance2;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.VersionData;

public interface AttendanceView extends MvpView {

    /**
     * True once a break has started, false once it has ended.
     */
    void setBreakState(boolean state);

    void showVersionUpdate(VersionData data);

    void showUserData(UserData data);

    void onLoadFinished();

    /**
     * What the presenter's retryWhen waits on after an error: the view's retry dialog.
     */
    default rx.Observable requestRetry(Throwable throwable) {
        return handleError(throwable);
    }
}
