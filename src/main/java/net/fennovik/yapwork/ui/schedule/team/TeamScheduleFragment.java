/*
 * Shows a team's schedule for a date range as a scrolling list and lets the user change the range
 * or open work statistics. On view creation it injects the presenter, adapter and progress dialog,
 * attaches itself as the view, sets a default range and asks the presenter to load. The presenter
 * answers through showScheduleList, which stores the range and mode it reports and refills the
 * adapter. So startDate, endDate and viewMode hold the last range the presenter confirmed, and
 * each refresh, reload and date dialog starts from them.
 */
package net.fennovik.yapwork.ui.schedule.team;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import rx.subjects.PublishSubject;

import logging.Logger;

import java.util.List;

import javax.inject.Inject;

import app.base.BaseFragment;
import app.base.BaseReceiverFragment;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.ScheduleListData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.SelectDayFlexibleDialog;
import net.fennovik.yapwork.ui.schedule.statistics.WorkStatisticsActivity;
import net.fennovik.yapwork.ui.views.CustomRecyclerBehavior;

import app.attendance.DateHelper;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.RecyclerScrollHelper;

import presentation.TeamScheduleRepository;
import presentation.TeamScheduleView;

public class TeamScheduleFragment extends BaseReceiverFragment implements TeamScheduleView {
    @Inject TeamScheduleRepository presenter;
    @Inject TeamScheduleListAdapter adapter;
    @Inject ProgressDialog progressDialog;

    @BindView(R.id.btn_select_date) Button mBtnSelectDate;
    @BindView(R.id.rl_list) RelativeLayout mRlList;
    @BindView(R.id.rv_list) RecyclerView mRvList;
    @BindView(R.id.btn_work_statistics) Button mBtnWorkStatistics;
    @BindView(R.id.v_gradient) View mViewGradient;

    private Unbinder unbinder;
    private CustomRecyclerBehavior recyclerBehavior;
    private SelectDayFlexibleDialog dayDialog;
    private Dialog errorDialog;

    /**
     * These hold the last confirmed mode and bounds. They are set to defaults in onViewCreated and
     * after that are overwritten only by showScheduleList.
     */
    private int viewMode = 0;
    private String startDate = null;
    private String endDate = null;

    /**
     * Used by the date dialog: it asks the presenter for the chosen range and shows the anchor
     * button again. The fields stay unchanged until the presenter replies through
     * showScheduleList.
     */
    private void reloadWithDate(String startDate, String endDate, int viewMode) {
        presenter.loadSchedule(startDate, endDate, viewMode);
        recyclerBehavior.showAnchorView();
    }

    /**
     * Stores the user in the arguments under argument_user_data, where onViewClicked reads it back
     * for the statistics screen.
     */
    public static BaseFragment newInstance(UserData mUserData) {
        Bundle args = new Bundle();
        BaseFragment fragment = new TeamScheduleFragment();
        args.putParcelable("argument_user_data", mUserData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showLoading(boolean active) {
        if (!active && isAdded()) {
            presenter.loadSchedule(startDate, endDate, viewMode);
            recyclerBehavior.showAnchorView();
        }
    }

    @Override
    public void showProgress(boolean show) {
        // Checks isShowing first, so repeated show requests never call show on a dialog that is
        // already visible.
        if (show) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onApNotFound(Intent intent) {

    }

    @Override
    public void onApFound(Intent intent) {

    }

    @Override
    public void onApFoundReturn(Intent intent) {

    }

    @Override
    public void onNotiPush(Intent intent) {

    }

    public void onStateChanged(boolean isOn) {

    }

    @Override
    public void showError(Throwable throwable) {

    }

    @Override
    public PublishSubject showRetryDialog(Throwable throwable) {
        Logger.error(throwable);
        PublishSubject action = PublishSubject.create();
        dismissDialogs();
        errorDialog = DialogFactory.create(getActivity(),
                ErrorMessages.getErrorMessage(getActivity(), throwable),
                getString(R.string.action_close),
                getString(R.string.action_retry),
                () -> onErrorDialogClose(action, throwable),
                () -> onErrorDialogRetry(action));
        errorDialog.show();
        return action;
    }

    @Override
    public void onError(Intent intent) {

    }

    @Override
    public void onUserCheck(Intent intent) {

    }

    @Override
    public void onRefresh(Intent intent) {
        // Reloads with the stored range, so a refresh keeps the period last shown.
        presenter.loadSchedule(startDate, endDate, viewMode);
        recyclerBehavior.showAnchorView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_schedule, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding first clears the bound view fields. The presenter is then detached from this
        // view, and the tracked dialogs and the progress dialog are closed before the view is
        // destroyed.
        unbinder.unbind();
        presenter.detachView();
        dismissDialogs();

        DialogUtils.dismiss(progressDialog);
        super.onDestroyView();
    }

    @OnClick({R.id.btn_select_date, R.id.btn_work_statistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_select_date:
                dismissDialogs();
                // The dialog opens on the current range and mode. The lambda parameters shadow the
                // fields, so the picked values go straight to reloadWithDate.
                dayDialog = new SelectDayFlexibleDialog(getActivity(), startDate, endDate, viewMode, (startDate, endDate, viewMode) -> reloadWithDate(startDate, endDate, viewMode));
                dayDialog.show();
                break;
            case R.id.btn_work_statistics:
                // Passes the user stored by newInstance, along with the constant 2, to the
                // statistics screen.
                startActivity(WorkStatisticsActivity.newIntent(getActivity(), (UserData) getArguments().getParcelable("argument_user_data"), 2));
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before attachView and setAdapter, because presenter and adapter are
        // injected fields.
        getComponent().inject(this);

        presenter.attachView(this);
        
        RecyclerScrollHelper.attachBottomPadding(mRvList, mViewGradient);
        mRvList.setAdapter(adapter);
        
        // The default range runs from three months ago to today and is put on the button before
        // any data arrives.
        startDate = DateHelper.getThreeMonthsAgo(getActivity());
        endDate = DateHelper.getTodayText(getActivity());
        mBtnSelectDate.setText(DateHelper.getPeriodLabel(getActivity(), viewMode, startDate, endDate));

        // Built before the first load, so reloadWithDate and onRefresh can call showAnchorView on
        // it.
        recyclerBehavior = new CustomRecyclerBehavior();
        recyclerBehavior.setTopView(mRlList);
        recyclerBehavior.setRecyclerView(mRvList);
        recyclerBehavior.setAnchorView(mBtnWorkStatistics);

        // The cast requires the statistics button's layout params to be CoordinatorLayout params,
        // otherwise it throws ClassCastException; the behavior is attached to that button through
        // them.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mBtnWorkStatistics.getLayoutParams();
        layoutParams.setBehavior(recyclerBehavior);

        presenter.loadSchedule(startDate, endDate, viewMode);
    }

    @Override
    public void showScheduleList(List<ScheduleListData> scheduleList, String startDate, String endDate, int viewMode) {
        // Adopts the range and mode the presenter reports rather than the requested ones, so the
        // button label matches the data shown.
        this.viewMode = viewMode;
        this.startDate = startDate;
        this.endDate = endDate;
        mBtnSelectDate.setText(DateHelper.getPeriodLabel(getActivity(), this.viewMode, this.startDate, this.endDate));

        // Replaces the whole list and rebinds every row, then scrolls back to the top so a new
        // range does not open mid-scroll.
        adapter.setScheduleList(scheduleList);
        adapter.notifyDataSetChanged();
        mRvList.scrollToPosition(0);
    }

    private void dismissDialogs() {
        // Called before either dialog is created, so opening one closes the other.
        DialogUtils.dismiss(errorDialog, dayDialog);
    }

    /**
     * Bound to the close button. It hands the original error to the action.
     */
    private static void onErrorDialogClose(PublishSubject action, Throwable throwable) {
        action.onError(throwable);
    }

    /**
     * Bound to the retry button. It emits 1 on the action.
     */
    private static void onErrorDialogRetry(PublishSubject action) {
        action.onNext(1);
    }
}
