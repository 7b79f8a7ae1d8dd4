/*
 * Shows one user's schedule for a chosen month or period as a list, with a date button to pick
 * another period and a button that opens work statistics. onViewCreated injects dependencies,
 * attaches the fragment to the repository as its view, and wires the adapter and a scroll
 * behaviour for the statistics button. It then loads the current month. The repository answers
 * through the MyScheduleView callbacks: showProgress toggles the progress dialog, showSchedules
 * stores the period and refreshes the list, and handleError offers close or retry. yearMonth and
 * periodType hold the last loaded period, so every refresh repeats that same request.
 */
package net.fennovik.yapwork.ui.schedule.my;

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

import java.util.Date;
import java.util.List;

import app.base.BaseFragment;
import app.base.BaseReceiverFragment;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.ScheduleListData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.MonthPeriodOptionDialog;
import net.fennovik.yapwork.ui.dialog.MyScheduleDialog;
import net.fennovik.yapwork.ui.schedule.statistics.WorkStatisticsActivity;
import net.fennovik.yapwork.ui.views.CustomRecyclerBehavior;

import app.attendance.DateFormats;
import app.attendance.DateHelper;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.RecyclerScrollHelper;
import app.attendance.StringUtils;

import logging.Logger;

import myschedule.MyScheduleRepository;
import myschedule.MyScheduleView;

public class MyScheduleFragment extends BaseReceiverFragment implements MyScheduleView {

    /**
     * Attached in onViewCreated and detached in onDestroyView. Its results arrive through the
     * MyScheduleView methods below.
     */
    MyScheduleRepository presenter;
    ProgressDialog progressDialog;
    MyScheduleListAdapter adapter;
    @BindView(R.id.btn_select_date) Button mBtnSelectDate;
    @BindView(R.id.rl_list) RelativeLayout mRlList;
    @BindView(R.id.rv_list) RecyclerView mRvList;
    @BindView(R.id.v_gradient) View mViewGradient;
    @BindView(R.id.btn_work_statistics) Button mBtnWorkStatistics;

    private Unbinder unbinder;
    private CustomRecyclerBehavior recyclerBehavior;

    /**
     * Only one of these dialogs is meant to be open at a time, because every opener calls
     * dismissDialogs first.
     */
    private MonthPeriodOptionDialog monthPeriodDialog;
    private Dialog dialog;
    private MyScheduleDialog myScheduleDialog;

    /**
     * showSchedules overwrites both fields with the values the repository returns, and every
     * reload passes them back to loadSchedules.
     */
    private int periodType = 0;
    /**
     * Stays null until onViewCreated sets it to the current month in the
     * date_format_view_year_month pattern.
     */
    private String yearMonth = null;

    /**
     * Called back by MonthPeriodOptionDialog. It does not store the new period itself; the fields
     * change only when showSchedules comes back.
     */
    private void onPeriodSelected(String yearMonth, int periodType) {
        presenter.loadSchedules(yearMonth, periodType);
        // Shows the anchored statistics button again before the new list arrives.
        recyclerBehavior.showAnchorView();
    }

    private void showScheduleDialog(ScheduleListData schedule) {
        // Closing the other dialogs first stops an item tap from stacking the detail dialog over
        // the period picker or an error dialog.
        dismissDialogs();

        myScheduleDialog = new MyScheduleDialog(getActivity(), schedule);
        myScheduleDialog.show();
    }

    public static BaseFragment newInstance(UserData userData) {
        MyScheduleFragment fragment = new MyScheduleFragment();

        Bundle args = new Bundle();
        args.putParcelable("argument_user_data", userData);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void showLoading(boolean loading) {
        // This is the same reload as onRefresh. It runs only for false and only while attached,
        // because presenter and recyclerBehavior are set up in onViewCreated. Inside
        // ShiftWorkFragment's pager it arrives each time this page is selected.
        if (!loading) {
            if (isAdded()) {
                presenter.loadSchedules(yearMonth, periodType);
                recyclerBehavior.showAnchorView();
            }
        }
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            // The isShowing check stops repeated show(true) calls from showing an already visible
            // dialog. dismiss runs on every false.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showSchedules(List<ScheduleListData> scheduleList, String yearMonth, int periodType) {
        this.periodType = periodType;
        this.yearMonth = yearMonth;

        // The label is rebuilt from the period the repository returns, which can differ from what
        // the picker asked for.
        mBtnSelectDate.setText(DateHelper.getMonthLabel(getActivity(), periodType, yearMonth));
        adapter.setSchedules(scheduleList);

        // A blank yearMonth keeps the adapter's previous month, and that month decides which days
        // are drawn in normal colours and which in grey.
        if (!StringUtils.isBlank(yearMonth)) {
            adapter.setMonth(DateFormats.parseDate(yearMonth, getContext().getString(R.string.date_format_view_year_month)));
        }

        // After a full refresh the list jumps to the top, so a new period always starts at its
        // first row.
        adapter.notifyDataSetChanged();
        mRvList.scrollToPosition(0);
    }

    /**
     * The action is returned before the user responds. Close passes the throwable back through
     * onError, and retry emits 1.
     */
    @Override
    public PublishSubject handleError(Throwable throwable) {
        Logger.error(throwable);

        // Each error gets its own subject. A PublishSubject does not replay, so the caller has to
        // subscribe before the user taps a button, or the tap is lost.
        PublishSubject errorAction = PublishSubject.create();

        // Any open dialog is replaced, including an earlier error dialog, so only the newest error
        // shows.
        dismissDialogs();
        dialog = DialogFactory.create(getActivity(), ErrorMessages.getErrorMessage(getActivity(), throwable),
                getString(R.string.action_close), getString(R.string.action_retry),
                () -> onErrorDialogClose(errorAction, throwable),
                () -> onErrorDialogRetry(errorAction));
        dialog.show();

        return errorAction;
    }

    private static void onErrorDialogClose(PublishSubject errorAction, Throwable throwable) {
        // Ends the subject with the original error, so the subscriber's error path runs and
        // nothing more is emitted.
        errorAction.onError(throwable);
    }

    private static void onErrorDialogRetry(PublishSubject errorAction) {
        // The value 1 carries no data; emitting onNext rather than onError is what separates retry
        // from close.
        errorAction.onNext(1);
    }

    /**
     * Reloads the period already on screen, using the stored yearMonth and periodType.
     */
    @Override
    public void onRefresh(Intent intent) {
        presenter.loadSchedules(yearMonth, periodType);
        recyclerBehavior.showAnchorView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_schedule, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaching next stops repository callbacks such as showSchedules, which use the views
        // that unbind has just cleared.
        unbinder.unbind();

        presenter.detachView();
        dismissDialogs();

        // The progress dialog is closed separately because dismissDialogs covers only the error,
        // period and detail dialogs.
        DialogUtils.dismiss(progressDialog);
        super.onDestroyView();
    }

    @OnClick({R.id.btn_select_date, R.id.btn_work_statistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_select_date: {
                dismissDialogs();
                // The picker opens on the period currently shown and reports the user's choice to
                // onPeriodSelected.
                monthPeriodDialog = new MonthPeriodOptionDialog(getActivity(), yearMonth, periodType, this::onPeriodSelected);
                monthPeriodDialog.show();
            }
            break;

            case R.id.btn_work_statistics: {
                UserData userData = getArguments().getParcelable("argument_user_data");
                startActivity(WorkStatisticsActivity.newIntent(getActivity(), userData, 1));
            }
            break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection comes first, because presenter, adapter and progressDialog must be set before
        // anything below uses them.
        getComponent().inject(this);
        presenter.attachView(this);

        RecyclerScrollHelper.attachBottomPadding(mRvList, mViewGradient);

        mRvList.setAdapter(adapter);
        // Item taps come back from the adapter to showScheduleDialog with the tapped day's data.
        adapter.setOnItemClickListener(this::showScheduleDialog);

        // The behaviour moves the statistics button in response to list scrolling. It is installed
        // through the button's layout params, so the button must sit in a CoordinatorLayout or the
        // cast below throws ClassCastException.
        recyclerBehavior = new CustomRecyclerBehavior();
        recyclerBehavior.setTopView(mRlList);
        recyclerBehavior.setRecyclerView(mRvList);
        recyclerBehavior.setAnchorView(mBtnWorkStatistics);

        ((CoordinatorLayout.LayoutParams) mBtnWorkStatistics.getLayoutParams()).setBehavior(recyclerBehavior);

        // Starts on today's month with periodType 0. The label is set now so the button shows the
        // period while the first load runs.
        yearMonth = DateFormats.formatDate(new Date(), getString(R.string.date_format_view_year_month));
        mBtnSelectDate.setText(DateHelper.getMonthLabel(getActivity(), periodType, yearMonth));

        presenter.loadSchedules(yearMonth, periodType);
    }

    private void dismissDialogs() {
        // Called before any dialog opens and again when the view is destroyed.
        DialogUtils.dismiss(dialog, monthPeriodDialog, myScheduleDialog);
    }

    /**
     * The empty callbacks below do nothing on this screen; among the broadcast callbacks, only
     * onRefresh reloads data.
     */
    @Override
    public void onUserCheck(Intent intent) {}

    @Override
    public void onNotiPush(Intent intent) {}

    public void onConnectionChanged(boolean connected) {}

    @Override
    public void onApFound(Intent intent) {}

    public void onError(Throwable throwable) {}

    @Override
    public void onApNotFound(Intent intent) {}

    @Override
    public void onApFoundReturn(Intent intent) {}

    @Override
    public void onError(Intent intent) {}

}
