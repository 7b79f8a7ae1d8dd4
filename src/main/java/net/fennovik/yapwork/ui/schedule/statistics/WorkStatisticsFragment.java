/*
 * Shows schedule statistics for a period, either from loadMyStatistics or, for any other
 * statistics type argument, for a team with a member filter. onViewCreated injects dependencies,
 * attaches the presenter and starts the first load. loadStatistics sends requests to the
 * presenter, which answers through the StatisticsView callbacks. The period, type and member
 * fields are written only in those callbacks; refresh and showLoading reload with them, and the
 * option dialog passes its own choice. Retryable errors open a close/retry dialog whose outcome
 * flows back through a PublishSubject.
 */
package net.fennovik.yapwork.ui.schedule.statistics;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import rx.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.base.BaseFragment;
import app.base.BaseReceiverFragment;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.CheckTextData;
import net.fennovik.yapwork.data.model.ScheduleData;
import net.fennovik.yapwork.data.model.ScheduleSumData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.WorkerData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.WorkStatisticsOptionDialog;
import net.fennovik.yapwork.ui.views.TitleBar;

import app.attendance.DateHelper;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ListUtil;
import app.attendance.StringUtils;
import app.attendance.WorkTimeFormatter;

import logging.Logger;
import app.statistics.StatisticsPresenter;
import app.statistics.StatisticsView;

public class WorkStatisticsFragment extends BaseReceiverFragment 
                                implements StatisticsView {
    
    /**
     * The user and type are stored in the argument Bundle so they survive fragment recreation; the
     * type is read back with default 1 wherever it is needed.
     */
    public static BaseFragment newInstance(UserData user,
                                                 int workStatisticsType) {
        WorkStatisticsFragment fragment = new WorkStatisticsFragment();
        
        Bundle args = new Bundle();
        args.putParcelable("argument_user_data", user);
        args.putInt("argument_work_statistics_type", workStatisticsType);
        fragment.setArguments(args);
        
        return fragment; 
    }

    @BindView(R.id.tb_header)
    TitleBar mTitleBar;
    
    @BindView(R.id.tv_team_member)
    TextView mTvTeamMember;
    
    @BindView(R.id.btn_select_date)
    Button mBtnSelectDate;
    
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.tv_total_work_time)
    TextView mTvTotalWorkTime;

    /**
     * These package-visible fields have no initializer and are set from outside, for example
     * through WorkStatisticsFragmentAccessor. They must be in place before onViewCreated,
     * showProgress or onDestroyView uses them.
     */
    StatisticsPresenter presenter;
    ProgressDialog progressDialog;
    WorkStatisticsListAdapter adapter;
    
    private Dialog dialog;
    private WorkStatisticsOptionDialog optionDialog;
    
    private Unbinder unbinder;
    
    /**
     * periodType starts at 0. onViewCreated fills periodStart and periodEnd, and
     * selectedTeamMember stays null until showTeamStatistics receives a member.
     */
    private int periodType = 0;
    private String periodStart = null;
    private String periodEnd = null;
    private CheckTextData selectedTeamMember;
    private List<CheckTextData> teamMembers;

    @Override
    public void showLoading(boolean loading) {
        // Reloads only when loading is false and the fragment is still added, so showLoading(true)
        // and calls after detach do nothing; the reload reuses the stored period, member and type.
        if (!(loading || !isAdded())) {
            loadStatistics(
                periodStart, periodEnd, selectedTeamMember, periodType);
        }
    }

    @Override
    public void showProgress(boolean show) {
        // The isShowing check avoids calling show on a dialog that is already visible; hiding
        // always calls dismiss.
        if (show) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showTeamStatistics(ScheduleSumData scheduleSum, String startDate,
                        String endDate, CheckTextData teamMember, int type) {
        // A null member is still stored, but the label changes only for a non-null member, so it
        // keeps its previous text.
        selectedTeamMember = teamMember;
        
        if (selectedTeamMember != null) {
            mTvTeamMember.setText(teamMember.getText());
        }
        
        showStatistics(scheduleSum, startDate, endDate, type);
    }

    @Override
    public void showStatistics(ScheduleSumData scheduleSum, String startDate,
                        String endDate, int type) {
        // Storing the answered period here lets refresh and showLoading repeat the last query,
        // including one chosen in the option dialog.
        periodStart = startDate;
        periodEnd = endDate;
        periodType = type;

        mBtnSelectDate.setText(DateHelper.getMonthPeriodLabel(
                               getActivity(), type, startDate, endDate));

        List<ScheduleData> scheduleList = scheduleSum.getDataList();
        // With an empty list the no-data text is shown and the content block hidden; the adapter
        // keeps its previous rows, which stay hidden.
        boolean isEmpty = ListUtil.isEmpty(scheduleList);
        mTvNoData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mLlContent.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        
        if (!isEmpty) {
            adapter.setScheduleList(scheduleList);
            adapter.notifyDataSetChanged();
            
            // The total line is built as HTML from a format resource filled with the label and the
            // formatted total work time, then converted by StringUtils.fromHtml.
            mTvTotalWorkTime.setText(StringUtils.fromHtml(
                getString(R.string._text_color_657592_749bfa, 
                          getString(R.string.text_total_prediction_work_time),
                          WorkTimeFormatter.formatWorkTime(getActivity(), 
                                         scheduleSum.getTotalWorkTime(), 
                                         false))));
        }
    }

    @Override
    public void showWorkerList(List<WorkerData> workerList) {
        // The list is rebuilt on each call. The "all" entry (id -1, checked) comes first, then one
        // entry per worker in the given order, so two workers give three entries.
        teamMembers = new ArrayList<>();
        teamMembers.add(new CheckTextData(
            -1, getString(R.string.text_team_member_all), true));
        
        for (WorkerData worker : workerList) {
            teamMembers.add(
                new CheckTextData(worker.getUserIdx(), worker.getUserNm()));
        }
    }

    @Override
    public PublishSubject onRetryableError(Throwable throwable) {
        Logger.error(throwable);
        final PublishSubject errorAction = PublishSubject.create();

        // Open dialogs are closed first, so `dialog` only ever refers to the newest error dialog.
        // The returned PublishSubject is completed by one of the two callbacks.
        dismissDialogs();
        dialog = DialogFactory.create(getActivity(), 
                    ErrorMessages.getErrorMessage(getActivity(), throwable), 
                    getString(R.string.action_close), 
                    getString(R.string.action_retry), 
                    () -> onErrorDialogClose(errorAction, throwable),
                    () -> onErrorDialogRetry(errorAction));
        dialog.show();

        return errorAction;
    }

    @Override
    public View onCreateView(
                    LayoutInflater inflater, 
                    ViewGroup container, 
                    Bundle savedInstanceState) {
        View v = inflater.inflate(
                    R.layout.fragment_work_statistics, container, false);
        // The Unbinder is kept so onDestroyView can release the bound view fields.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }
    
    @Override
    public void onDestroyView() {
        // unbind nulls every bound view field, so the presenter is detached in the same step, and
        // open dialogs are dismissed before super.onDestroyView.
        unbinder.unbind();
        presenter.detachView();

        dismissDialogs();
        DialogUtils.dismiss(progressDialog);
        super.onDestroyView();
    }
    
    @OnClick
    public void onViewClicked(View v) {
        int id = v.getId();
        
        if (id == R.id.btn_option) {
            dismissDialogs();
            // Any type other than 1 reaches the dialog as 2; for example, 3 becomes 2. The dialog
            // gets the current period, member, type and member list, and its result goes to
            // applyOption.
            int workStatisticsType = getArguments().getInt(
                "argument_work_statistics_type", 1);
            optionDialog = new WorkStatisticsOptionDialog(getActivity(), 
                workStatisticsType == 1 ? 1 : 2, 
                periodStart, periodEnd, selectedTeamMember, 
                periodType, teamMembers, 
                (startDate, endDate, teamMember, type) -> applyOption(
                    startDate, endDate, teamMember, type));
            optionDialog.show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Injection comes before the presenter and adapter are first used by attachView and
        // setAdapter.
        getComponent().inject(this);
        presenter.attachView(this);

        // onTitleClicked maps title position 0 to back navigation.
        mTitleBar.setOnTitleClickListener(this::onTitleClicked);

        mRvList.setAdapter(adapter);
        
        // The first period comes from today's Calendar with periodType still 0; the button label
        // is set before any result arrives.
        Calendar calendar = Calendar.getInstance();
        periodStart = DateHelper.formatMonthStart(getActivity(), calendar);
        periodEnd = DateHelper.formatMonthEnd(getActivity(), calendar);
        mBtnSelectDate.setText(DateHelper.getMonthPeriodLabel(
                                    getActivity(), 
                                    periodType, 
                                    periodStart, 
                                    periodEnd));
        
        loadStatistics(periodStart, periodEnd, selectedTeamMember, periodType);
    }

    @Override
    public void onRefresh(Intent intent) {
        // Reloads the current selection without changing it.
        loadStatistics(periodStart, periodEnd, selectedTeamMember, periodType);
    }
    
    // 類型 1 只載入本人統計，其他類型載入團隊成員與團隊統計
    private void loadStatistics(String startDate, String endDate, 
                                     CheckTextData member, int type) {
        // The type is read from the arguments on every call, with 1 as the default.
        int workStatisticsType = getArguments().getInt(
            "argument_work_statistics_type", 1);
        if (workStatisticsType == 1) {
            mTvTeamMember.setVisibility(View.GONE);
            presenter.loadMyStatistics(startDate, endDate, type);
        } else {
            // For team types the worker list is requested on each load, so showWorkerList rebuilds
            // teamMembers each time.
            presenter.loadWorkerList();
            mTvTeamMember.setVisibility(View.VISIBLE);
            presenter.loadTeamStatistics(startDate, endDate, member, type);
        }
    }
    
    private void dismissDialogs() {
        DialogUtils.dismiss(dialog, optionDialog);
    }
    
    private void applyOption(String startDate, String endDate, 
                                  CheckTextData member, int type) {
        // The dialog's choice is only passed on; the stored period fields change once the
        // presenter answers through showStatistics.
        loadStatistics(startDate, endDate, member, type);
    }

    private void onTitleClicked(int position) {
        // Any other position is ignored.
        if (position == 0) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // Errors that reach this callback are only logged, and nothing is shown on screen.
        Logger.error(throwable);
    }

    /**
     * These receiver callbacks have no effect on this screen.
     */
    @Override
    public void onApFound(Intent intent) {
        
    }

    @Override
    public void onApNotFound(Intent intent) {
        
    }

    @Override
    public void onApFoundReturn(Intent intent) {
        
    }

    @Override
    public void onUserCheck(Intent intent) {
        
    }

    @Override
    public void onNotiPush(Intent intent) {
        
    }

    @Override
    public void onError(Intent intent) {
        
    }
    
    /**
     * This passes the original throwable back to the PublishSubject.
     */
    private static void onErrorDialogClose(PublishSubject errorAction, 
                                     Throwable throwable) {
        errorAction.onError(throwable);
    }

    /**
     * onNext(1) makes the request run again.
     */
    private static void onErrorDialogRetry(PublishSubject errorAction) {
        errorAction.onNext(1);
    }
}
