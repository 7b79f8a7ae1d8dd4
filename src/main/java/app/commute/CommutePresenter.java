package app.commute;

import ea.b_2;

import app.repository.AppRepository;

import java.util.List;

import app.base.ViewReference;

import net.fennovik.yapwork.data.model.BreakTimeData;
import net.fennovik.yapwork.data.model.CommuteData;
import net.fennovik.yapwork.data.model.CommuteHistoryData;
import net.fennovik.yapwork.data.model.CommuteUpdateHistoryData;
import net.fennovik.yapwork.data.model.CommuteUpdateHistoryReqData;
import net.fennovik.yapwork.data.model.ExceptHistoryData;
import net.fennovik.yapwork.data.model.FlexibleInfoData;
import net.fennovik.yapwork.data.model.PeriodReqData;

import o9.e_2;
import o9.k_2;

import q9.a_2;

/**
 * Each load method calls showProgress(true), adds its request to subscriptions, and calls
 * showProgress(false) in both a() and f(). Results reach the view only through i().
 */
public class CommutePresenter extends ViewReference<CommuteView> {

    /**
     * Every request started here is added to this holder, and clearView calls h() on it.
     */
    private b_2 subscriptions = new b_2();
    private final AppRepository api;

    public CommutePresenter(AppRepository api) {
        this.api = api;
    }

    @Override
    public void clearView() {
        // The parent's clearView runs before h() is called on the holder.
        super.clearView();
        if (subscriptions != null)
            subscriptions.h();
    }

    public void loadFlexibleInfo(int squadIdx) {
        getView().showProgress(true);
        // Errors go to onFlexibleInfoError, which returns whatever the view's handleError gives
        // back. The same routing is used in every load method below.
        subscriptions.a(api.fetchFlexibleInfo(squadIdx)
                .e0(ca.a_2.d())
                .V(value -> value
                        .P(a_2.b())
                        .z(throwable -> onFlexibleInfoError(throwable)))
                .P(a_2.b())
                .a0(new k_2<FlexibleInfoData>() {
                    @Override
                    public void a() {
                        getView().showProgress(false);
                    }

                    @Override
                    public void f(Throwable e) {
                        getView().showProgress(false);
                        getView().showError(e);
                        fa.a_2.c(e);
                    }

                    @Override
                    public void i(FlexibleInfoData data) {
                        getView().showFlexibleInfo(data);
                    }
                })
        );
    }

    /**
     * getView() is read when the error arrives, not when the request starts.
     */
    private e_2 onFlexibleInfoError(Throwable ex) {
        return getView().handleError(ex);
    }

    /**
     * Only workerData.getIdx() is sent. The whole workerData object is handed back to
     * showBreakTimes together with the list.
     */
    public void loadBreakTimes(CommuteData workerData) {
        getView().showProgress(true);
        subscriptions.a(api.fetchBreakTimes(workerData.getIdx())
                .e0(ca.a_2.d())
                .V(value -> value
                        .P(a_2.b())
                        .z(throwable -> onBreakTimeError(throwable)))
                .P(a_2.b())
                .a0(new k_2<List<BreakTimeData>>() {
                    @Override
                    public void a() {
                        getView().showProgress(false);
                    }

                    @Override
                    public void f(Throwable e) {
                        getView().showProgress(false);
                        getView().showError(e);
                        fa.a_2.c(e);
                    }

                    @Override
                    public void i(List<BreakTimeData> breakTimeList) {
                        getView().showBreakTimes(workerData, breakTimeList);
                    }
                })
        );
    }

    private e_2 onBreakTimeError(Throwable ex) {
        return getView().handleError(ex);
    }

    /**
     * start and end form the PeriodReqData. day is never sent and only goes back to
     * showCommuteHistory with the data.
     */
    public void loadCommuteHistory(String start, String end, int day) {
        getView().showProgress(true);
        subscriptions.a(api.fetchCommuteHistory(new PeriodReqData(start, end))
                .e0(ca.a_2.d())
                .V(value -> value
                        .P(a_2.b())
                        .z(throwable -> onHistoryError(throwable)))
                .P(a_2.b())
                .a0(new k_2<CommuteHistoryData>() {
                    @Override
                    public void a() {
                        getView().showProgress(false);
                    }

                    @Override
                    public void f(Throwable e) {
                        getView().showProgress(false);
                        getView().showError(e);
                        fa.a_2.c(e);
                    }

                    @Override
                    public void i(CommuteHistoryData data) {
                        getView().showCommuteHistory(data, start, end, day);
                    }
                })
        );
    }

    private e_2 onHistoryError(Throwable ex) {
        return getView().handleError(ex);
    }

    /**
     * Only workerData.getIdx() and the code derived from day are sent. type and workerData are not
     * part of the request and pass straight through to showCommuteUpdateHistory.
     */
    public void updateCommuteHistory(int day, int type, CommuteData workerData) {
        getView().showProgress(true);
        // the request type code depends on whether day is 0
        subscriptions.a(api.fetchCommuteUpdateHistory(workerData.getIdx(), new CommuteUpdateHistoryReqData(day == 0 ? 194 : 195))
                .e0(ca.a_2.d())
                .V(value -> value
                        .P(a_2.b())
                        .z(throwable -> onUpdateHistoryError(throwable)))
                .P(a_2.b())
                .a0(new k_2<List<CommuteUpdateHistoryData>>() {
                    @Override
                    public void a() {
                        getView().showProgress(false);
                    }

                    @Override
                    public void f(Throwable e) {
                        getView().showProgress(false);
                        getView().showError(e);
                        fa.a_2.c(e);
                    }

                    @Override
                    public void i(List<CommuteUpdateHistoryData> stateList) {
                        getView().showCommuteUpdateHistory(day, type, workerData, stateList);
                    }
                })
        );
    }

    private e_2 onUpdateHistoryError(Throwable ex) {
        return getView().handleError(ex);
    }

    /**
     * month is sent exactly as given, with no format check here.
     */
    public void loadExceptHistory(String month) {
        getView().showProgress(true);
        subscriptions.a(api.fetchExceptHistory(month)
                .e0(ca.a_2.d())
                .V(value -> value
                        .P(a_2.b())
                        .z(throwable -> onExceptHistoryError(throwable)))
                .P(a_2.b())
                .a0(new k_2<List<ExceptHistoryData>>() {
                    @Override
                    public void a() {
                        getView().showProgress(false);
                    }

                    @Override
                    public void f(Throwable e) {
                        getView().showProgress(false);
                        getView().showError(e);
                        fa.a_2.c(e);
                    }

                    @Override
                    public void i(List<ExceptHistoryData> exceptHistoryList) {
                        getView().showExceptHistory(exceptHistoryList);
                    }
                })
        );
    }

    private e_2 onExceptHistoryError(Throwable ex) {
        return getView().handleError(ex);
    }

}
