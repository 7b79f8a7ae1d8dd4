/*
 * Callbacks that AdminRequestRepository invokes: progress around each call, success after an
 * update, errors, a retry dialog whose subject drives retries, a plan's detail and the request
 * list with the query that produced it.
 */
package i8;

import app.base.MvpView;

import net.fennovik.yapwork.data.model.AdminResListData;
import net.fennovik.yapwork.data.model.CheckTextData;
import net.fennovik.yapwork.data.model.PlanDetailData;

import rx.subjects.PublishSubject;

public interface AdminReqListMvpView extends MvpView {

    void showProgress(boolean show);

    void onUpdateSuccess();

    void onError(Throwable throwable);

    PublishSubject showErrorDialog(Throwable throwable);

    void showPlanDetail(int statusIdx, PlanDetailData data);

    void showRequestList(AdminResListData data, String startDate, String endDate, CheckTextData filter, int idx);
}
