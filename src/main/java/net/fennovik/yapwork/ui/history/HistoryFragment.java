/*
 * Drives the commute history screen: a weekly work-time graph, a total worked time, a date-range
 * button and a list of daily records through HistoryAdapter. It acts as the CommuteView for a
 * CommutePresenter. loadHistory sends a request, and the presenter answers through
 * showCommuteHistory, which stores the range actually shown. Refreshes, the end of loading and a
 * successful return from the update screen then reload that same range. Row clicks arrive as click
 * types 0 to 3 and lead either to the update screen or to a presenter request whose answer opens a
 * dialog.
 */
package net.fennovik.yapwork.ui.history;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;

import rx.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;
import app.base.BaseReceiverFragment;

import logging.Logger;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.BreakTimeData;
import net.fennovik.yapwork.data.model.CommuteData;
import net.fennovik.yapwork.data.model.CommuteHistoryData;
import net.fennovik.yapwork.data.model.CommuteUpdateHistoryData;
import net.fennovik.yapwork.data.model.ExceptHistoryData;
import net.fennovik.yapwork.data.model.ExceptReasonData;
import net.fennovik.yapwork.data.model.FlexibleInfoData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.dialog.BreakTimeHistoryDialog;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.ExceptReasonDialog;
import net.fennovik.yapwork.ui.dialog.FlexibleWorkInfoDialog;
import net.fennovik.yapwork.ui.dialog.SelectDayHistDialog;
import net.fennovik.yapwork.ui.dialog.UpdateHistoryDialog;
import net.fennovik.yapwork.ui.history.update.CommuteUpdateActivity;

import app.attendance.DateHelper;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ListUtil;
import app.attendance.RecyclerScrollHelper;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;
import app.attendance.UserDataChecks;
import app.attendance.WorkStatusChecker;
import app.attendance.WorkTimeFormatter;

import app.commute.CommutePresenter;
import app.commute.CommuteView;

public class HistoryFragment extends BaseReceiverFragment implements CommuteView {

    /**
     * Bundle key for the UserData set by newInstance. onCommuteItemAction reads it back for
     * work-time clicks.
     */
    private static String ARGUMENT_USER_DATA = "argument_user_data";

    /**
     * dateType, startDate and endDate are the current range. onViewCreated sets the initial
     * values, and showCommuteHistory overwrites them with the range the presenter reports.
     * Selecting a range in the dialog does not change them directly.
     */
    private int dateType = 2;
    private String startDate;
    private String endDate;

    private Unbinder unbinder;

    /**
     * presenter, adapter, progressDialog and toastWrapper are never assigned in this class. They
     * are first used in onViewCreated, right after getComponent().inject(this).
     */
    CommutePresenter presenter;

    HistoryAdapter adapter;

    ProgressDialog progressDialog;

    ToastWrapper toastWrapper;

    @BindView(R.id.abl)
    AppBarLayout mAppBar;

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.ll_weekly_work_time_graph)
    LinearLayout mLlWeeklyWorkTimeGraph;

    @BindView(R.id.tv_weekly_start_work_time)
    TextView mTvWeeklyStartWorkTime;

    @BindView(R.id.v_weekly_start_work_time)
    View mVWeeklyStartWorkTime;

    @BindView(R.id.tv_weekly_max_work_time)
    TextView mTvWeeklyMaxWorkTime;

    @BindView(R.id.v_weekly_max_work_time)
    View mVWeeklyMaxWorkTime;

    @BindView(R.id.pb_work_time)
    ProgressBar mPbWorkTime;

    @BindView(R.id.tv_weekly_divide_work_time)
    TextView mTvWeeklyDivideWorkTime;

    @BindView(R.id.v_weekly_divide_work_time)
    View mVWeeklyDivideWorkTime;

    @BindView(R.id.tv_weekly_work_time)
    TextView mTvWeeklyWorkTime;

    @BindView(R.id.tv_total_work_time)
    TextView mTvTotalWorkTime;

    @BindView(R.id.btn_select_date)
    Button mBtnSelectDate;

    @BindView(R.id.v_gradient)
    View mViewGradient;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * Each dialog is kept so dismissDialogs can close it. A reference is replaced only when a new
     * dialog of that kind is built.
     */
    private Dialog dialog;
    private BreakTimeHistoryDialog breakTimeHistoryDialog;
    private ExceptReasonDialog exceptReasonDialog;
    private SelectDayHistDialog selectDayHistDialog;
    private UpdateHistoryDialog updateHistoryDialog;
    private FlexibleWorkInfoDialog flexibleWorkInfoDialog;

    /**
     * The user data travels as a Parcelable argument, so it is still available after the fragment
     * is recreated from its arguments.
     */
    public static BaseFragment newInstance(UserData userData) {
        HistoryFragment fragment = new HistoryFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGUMENT_USER_DATA, userData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reloads the range last confirmed by the presenter, or the initial range if none has arrived
     * yet.
     */
    @Override
    public void onRefresh(Intent intent) {
        loadHistory(startDate, endDate, dateType);
    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void onApFound(Intent intent) {

    }

    @Override
    public void onApFoundReturn(Intent intent) {

    }

    @Override
    public void onApNotFound(Intent intent) {

    }

    @Override
    public void onNotiPush(Intent intent) {

    }

    @Override
    public void onError(Intent intent) {

    }

    @Override
    public void onUserCheck(Intent intent) {

    }

    /**
     * Assumes the host activity is an AppCompatActivity and that the toolbar layout contains
     * tv_center and v_divider. Otherwise the cast or the setText call fails.
     */
    private void setupToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(mToolBar);

        TextView tvCenter = mToolBar.findViewById(R.id.tv_center);
        View vDivider = mToolBar.findViewById(R.id.v_divider);

        tvCenter.setText(getString(R.string.text_commute_history));
        vDivider.setVisibility(View.GONE);
    }

    /**
     * Assumes the view's parent is a LinearLayout, because the cast fails for any other params
     * type. Setting the params back applies the new weight.
     */
    private void setViewWeight(View view, float weight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.weight = weight;
        view.setLayoutParams(params);
    }

    /**
     * Times are turned into thousandths of an hour so the ProgressBar's integer progress keeps
     * minute precision. Index 0 is read as hours and index 1 as minutes. For example, 37 and 30
     * give 37.5, which becomes 37500.
     */
    private void updateWeeklyGraph(CommuteHistoryData data) {
        int[] weeklyWorkTime = WorkTimeFormatter.splitWorkTime(getActivity(), data.getWeeklyWorkTime());
        mTvWeeklyWorkTime.setText(WorkTimeFormatter.formatWorkTimeParts(getActivity(), weeklyWorkTime, false));

        float currentWorkTime = weeklyWorkTime[0] + (weeklyWorkTime[1] / 60f);
        int currentWorkTimeInt = (int) (currentWorkTime * 1000);

        int[] weeklyTime = WorkTimeFormatter.splitWorkTime(getActivity(), data.getWeeklyTime());
        int[] weeklyMaxTime = WorkTimeFormatter.splitWorkTime(getActivity(), data.getWeeklyMaxTime());

        float weeklyTimeFloat = weeklyTime[0] + (weeklyTime[1] / 60f);
        int weeklyTimeInt = (int) (weeklyTimeFloat * 1000);
        float weeklyMaxTimeFloat = weeklyMaxTime[0] + (weeklyMaxTime[1] / 60f);
        int weeklyMaxTimeInt = (int) (weeklyMaxTimeFloat * 1000);

        // With no weekly time and no maximum, the whole graph is hidden and the progress bar is
        // left as it was.
        if (weeklyTimeInt == 0 && weeklyMaxTimeInt == 0) {
            mLlWeeklyWorkTimeGraph.setVisibility(View.GONE);
        } else {
            mPbWorkTime.setProgress(currentWorkTimeInt);
            float startWeight = 1;
            float endWeight = 1;

            // When only a maximum exists, it is moved into the weekly-time slot and the maximum is
            // zeroed, so the single-value branch below displays it.
            if (weeklyTimeInt == 0 && weeklyMaxTimeInt > 0) {
                weeklyTimeInt = weeklyMaxTimeInt;
                weeklyMaxTimeInt = 0;
                weeklyTime = weeklyMaxTime;
            }

            Logger.debug("workTime " + currentWorkTimeInt);
            Logger.debug("weeklyHour " + weeklyTimeInt);
            Logger.debug("weeklyMaxHour " + weeklyMaxTimeInt);

            // With both values, the bar runs up to the maximum, and the start segment's weight is
            // the base time's share of it. For example, 40 h against 52 h gives 40000/52000 ≈
            // 0.769 for the start segment and ≈ 0.231 for the end segment.
            if (weeklyTimeInt > 0 && weeklyMaxTimeInt > 0) {
                mPbWorkTime.setMax(weeklyMaxTimeInt);

                //주간 최대 근무 시간 노출.
                mTvWeeklyMaxWorkTime.setText(WorkTimeFormatter.formatWorkTimeParts(getActivity(), weeklyMaxTime, true));

                //주간 기본 근무 시간 노출.
                mVWeeklyDivideWorkTime.setVisibility(View.VISIBLE);
                mTvWeeklyDivideWorkTime.setVisibility(View.VISIBLE);
                mTvWeeklyDivideWorkTime.setText(WorkTimeFormatter.formatWorkTimeParts(getActivity(), weeklyTime, true));

                //주간 기본 근무 시간 / 주간 최대 근무 시간
                startWeight = (float) weeklyTimeInt / weeklyMaxTimeInt;
                endWeight = 1f - startWeight;

                Logger.debug("startWeight " + startWeight);
                Logger.debug("endWeight " + endWeight);
            } else {
                //이전 근무 시간 제도만 노출.
                if (weeklyTimeInt > 0) {
                    // With only one value, the bar runs to that value, the max label shows it, and
                    // the divider is hidden. Both weights stay at 1, so the two segments are
                    // equal.
                    mPbWorkTime.setMax(weeklyTimeInt);

                    //주간 근무 시간 노출.
                    mTvWeeklyMaxWorkTime.setText(WorkTimeFormatter.formatWorkTimeParts(getActivity(), weeklyTime, true));

                    mVWeeklyDivideWorkTime.setVisibility(View.GONE);
                    mTvWeeklyDivideWorkTime.setVisibility(View.GONE);
                }
            }

            // Each segment's bar view and its text label get the same weight so the labels line up
            // with the bar sections.
            setViewWeight(mVWeeklyStartWorkTime, startWeight);
            setViewWeight(mTvWeeklyStartWorkTime, startWeight);
            setViewWeight(mVWeeklyMaxWorkTime, endWeight);
            setViewWeight(mTvWeeklyMaxWorkTime, endWeight);

            Logger.debug("startWeight " + startWeight);
            Logger.debug("endWeight " + endWeight);

            mLlWeeklyWorkTimeGraph.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The request range is stored before anything else, so every later reload asks for what is now
     * on screen. An empty list shows the no-data text and hides the list, and the adapter keeps
     * its previous items. A non-empty list replaces the items, notifies the adapter and scrolls
     * back to the top.
     */
    @Override
    public void showCommuteHistory(CommuteHistoryData data, String reqStartDate, String reqEndDate, int reqDateType) {
        startDate = reqStartDate;
        endDate = reqEndDate;
        dateType = reqDateType;

        updateWeeklyGraph(data);

        String workingTime = data.getWorkingMinute();
        mTvTotalWorkTime.setText(StringUtils.fromHtml(getString(R.string._total_work_time, WorkTimeFormatter.formatWorkTime(getActivity(), workingTime, false))));

        String rangeStr = DateHelper.getWeekMonthRangeLabel(getActivity(), dateType, startDate, endDate);

        mBtnSelectDate.setText(rangeStr);

        List<CommuteData> list = data.getDataList();

        if (ListUtil.isEmpty(list)) {
            mTvNoData.setVisibility(View.VISIBLE);
            mRvList.setVisibility(View.GONE);
        } else {
            mTvNoData.setVisibility(View.GONE);
            mRvList.setVisibility(View.VISIBLE);

            adapter.setItems(list);
            adapter.notifyDataSetChanged();
            mRvList.scrollToPosition(0);
        }
    }

    /**
     * Nothing is shown for an empty list. The dialog's action opens the update screen for the same
     * commute type and record.
     */
    @Override
    public void showCommuteUpdateHistory(int commuteType, int imgType, CommuteData commuteData, List<CommuteUpdateHistoryData> dataList) {
        if (!ListUtil.isEmpty(dataList)) {
            dismissDialogs();

            updateHistoryDialog = new UpdateHistoryDialog(getActivity(), commuteType, imgType, dataList, () -> {
                openCommuteUpdate(commuteType, commuteData);
            });
            updateHistoryDialog.show();
        }
    }

    /**
     * Like the other presenter-driven dialogs, this one is shown only for a non-empty result and
     * only after dismissDialogs closes any open dialog.
     */
    @Override
    public void showBreakTimes(CommuteData data, List<BreakTimeData> list) {
        if (!ListUtil.isEmpty(list)) {
            dismissDialogs();

            breakTimeHistoryDialog = new BreakTimeHistoryDialog(getActivity(), data, list);
            breakTimeHistoryDialog.show();
        }
    }

    @Override
    public void showExceptHistory(List<ExceptHistoryData> list) {
        if (!ListUtil.isEmpty(list)) {
            dismissDialogs();

            exceptReasonDialog = new ExceptReasonDialog(getActivity(), list);
            exceptReasonDialog.show();
        }
    }

    @Override
    public void showFlexibleInfo(FlexibleInfoData data) {
        if (data != null) {
            dismissDialogs();
            flexibleWorkInfoDialog = new FlexibleWorkInfoDialog(getActivity(), data);
            flexibleWorkInfoDialog.show();
        }
    }

    /**
     * Only the end of loading matters here. While the fragment is attached, the current range is
     * requested again and the app bar is expanded. mAppBar is null once the views are unbound.
     */
    @Override
    public void showLoading(boolean show) {
        if (!show && isAdded()) {
            loadHistory(startDate, endDate, dateType);

            if (mAppBar != null) {
                mAppBar.setExpanded(true);
            }
        }
    }

    @Override
    public void showError(Throwable throwable) {

    }

    /**
     * Close passes the throwable to errorAction.onError, and retry calls onNext(1). The
     * PublishSubject is returned to the caller.
     */
    @Override
    public PublishSubject handleError(Throwable throwable) {
        // The error is logged, open dialogs are closed, and the new error dialog is stored in
        // dialog so a later dismissDialogs can close it too.
        Logger.error(throwable);

        PublishSubject errorAction = PublishSubject.create();
        dismissDialogs();
        dialog = DialogFactory.create(getActivity(), ErrorMessages.getErrorMessage(getActivity(), throwable), getString(R.string.action_close), getString(R.string.action_retry), () -> {
            errorAction.onError(throwable);
        }, () -> {
            errorAction.onNext(1);
        });
        dialog.show();

        return errorAction;
    }

    private void onCommuteItemAction(int clickType, CommuteData data) {
        // For start (0) and end (1), the matching approval status is picked. Without an approval
        // name the update screen opens directly. Otherwise the presenter loads the update history,
        // passing the click type and the status index.
        if (clickType == 0 || clickType == 1) {
            String statusNm;
            int statusIdx;

            if (clickType == 0) {
                statusNm = data.getAprvStrtStatusNm();
                statusIdx = data.getAprvStrtStatusIdx();
            } else {
                statusNm = data.getAprvEndStatusNm();
                statusIdx = data.getAprvEndStatusIdx();
            }

            if (StringUtils.isBlank(statusNm)) {
                //승인 내역이 없는 경우 근태 수정요청
                openCommuteUpdate(clickType, data);
            } else {
                presenter.loadCommuteUpdateHistory(clickType, statusIdx, data);
            }
        } else if (clickType == 2) {
            // For work time (2), records of users who pass isWorkStyle323 and that have a schedule
            // detail index load flexible-work info by record idx. Other records load break times,
            // and only when the break is longer than zero.
            UserData userData = getArguments().getParcelable(ARGUMENT_USER_DATA);
            if (UserDataChecks.isWorkStyle323(userData) && !StringUtils.isBlank(data.getScheDtlsIdx())) {
                presenter.loadFlexibleInfo(data.getIdx());
            } else {
                if (data.getBreakTime() > 0) {
                    //휴게시간 조회.
                    presenter.loadBreakTimes(data);
                }
            }
        } else if (clickType == 3) {
            // For the memo (3), the exception history for the record's date is requested only when
            // the start or end status is a working status.
            List<ExceptReasonData> exceptList = new ArrayList<>();

            if (WorkStatusChecker.isWorkingStatus(data.getWorkStrtStatusIdx())) {
                exceptList.add(new ExceptReasonData(data.getWorkStrtStatusIdx(), data.getWorkStrtStatusNm(), data.getWorkStrtReason()));
            }

            if (WorkStatusChecker.isWorkingStatus(data.getWorkEndStatusIdx())) {
                exceptList.add(new ExceptReasonData(data.getWorkEndStatusIdx(), data.getWorkEndStatusNm(), data.getWorkEndReason()));
            }

            if (!ListUtil.isEmpty(exceptList)) {
                presenter.loadExceptHistory(data.getDateYmd());
            }
        }
    }

    /**
     * Request code 21 ties this launch to the reload in onActivityResult.
     */
    private void openCommuteUpdate(int commuteType, CommuteData data) {
        Intent intent = CommuteUpdateActivity.createIntent(getActivity(), 1, commuteType, data);
        startActivityForResult(intent, 21);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from the update screen reloads the current range. Other results
        // leave the list as it is.
        if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            loadHistory(startDate, endDate, dateType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_history, container, false);

        // The returned Unbinder is kept for onDestroyView, which nulls the bound view fields.
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Injection must come first, because the presenter and adapter used below are supplied by
        // it.
        getComponent().inject(this);
        presenter.attachView(this);

        // The first load covers the start of this month through today, with the default dateType
        // of 2.
        startDate = DateHelper.getThisMonthStart(getActivity());
        endDate = DateHelper.getTodayText(getActivity());

        setupToolbar();

        RecyclerScrollHelper.attachBottomPadding(mRvList, mViewGradient);
        mRvList.setAdapter(adapter);

        // Row clicks from the adapter are routed to onCommuteItemAction with their click type.
        adapter.setOnItemClickListener((clickType, commuteData) -> {
            onCommuteItemAction(clickType, commuteData);
        });

        loadHistory(startDate, endDate, dateType);
    }

    @Override
    public void onDestroyView() {
        // Views are unbound, the presenter is detached and any open dialogs are closed before the
        // superclass tears down the view.
        unbinder.unbind();
        presenter.clearView();

        dismissDialogs();

        super.onDestroyView();
    }

    /**
     * The range dialog starts from the current range, and its choice goes straight to loadHistory.
     * Unlike the presenter-driven dialogs, it is shown without closing the others first.
     */
    @OnClick({R.id.btn_select_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_select_date:
                selectDayHistDialog = new SelectDayHistDialog(getActivity(), (reqStartDate, reqEndDate, reqDateType) -> {
                    loadHistory(reqStartDate, reqEndDate, reqDateType);
                }, startDate, endDate, dateType);
                selectDayHistDialog.show();

                break;
        }
    }

    /**
     * All six dialog references are handed over together, including ones that were never created.
     */
    private void dismissDialogs() {
        DialogUtils.dismiss(
                dialog,
                breakTimeHistoryDialog,
                exceptReasonDialog,
                selectDayHistDialog,
                updateHistoryDialog,
                flexibleWorkInfoDialog
        );
    }

    /**
     * Single point for history requests. It does not touch startDate, endDate or dateType, which
     * change only when the presenter answers.
     */
    private void loadHistory(String reqStartDate, String reqEndDate, int reqType) {
        presenter.loadCommuteHistory(reqStartDate, reqEndDate, reqType);
    }
}
