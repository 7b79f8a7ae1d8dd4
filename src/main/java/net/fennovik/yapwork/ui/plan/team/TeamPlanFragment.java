/*
 * Screen showing the team's schedule over a date period. On view creation it injects its adapter
 * and presenter, sets the period to today through six days ahead, and asks the presenter to load
 * it. showSchedule, the view callback for results, stores the period and search type it receives,
 * relabels the date button and hands the day list to the list adapter. The date button opens a
 * picker whose callback loads the chosen period. The refresh broadcast and the end of loading
 * reload the stored period. Errors open a dialog whose close or retry completes the subject
 * returned to the caller.
 */
package net.fennovik.yapwork.ui.plan.team;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.base.BaseFragment;
import app.base.BaseReceiverFragment;
import app.attendance.DateHelper;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.RecyclerScrollHelper;

import teamplan.TeamPlanRepository;
import teamplan.TeamPlanView;

import rx.subjects.PublishSubject;

import logging.Logger;

import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.ScheduleListData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.SelectDayFlexibleDialog;

public class TeamPlanFragment extends BaseReceiverFragment implements TeamPlanView {

    /**
     * Filled by getComponent().inject in onViewCreated, so neither may be used before that call.
     */
    TeamPlanListAdapter listAdapter;
    TeamPlanRepository presenter;

    @BindView(R.id.btn_select_date)
    Button mBtnSelectDate;

    @BindView(R.id.rl_list)
    RelativeLayout mRlList;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.v_gradient)
    View mViewGradient;

    private Unbinder unbinder;

    /**
     * Query state reused by showLoading and onRefresh reloads. searchType starts at 0, the dates
     * are set in onViewCreated, and showSchedule replaces all three with what was loaded.
     */
    private int searchType = 0;
    private String selectedStartDate = null;
    private String selectedEndDate = null;

    private SelectDayFlexibleDialog dateDialog;
    private Dialog errorDialog;

    public static BaseFragment newInstance(UserData userData) {
        TeamPlanFragment f = new TeamPlanFragment();

        Bundle b = new Bundle();
        b.putParcelable("argument_user_data", userData);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_plan, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        presenter.detach();
        // Dismisses the error dialog as well as the date picker, since hideDateDialog closes both.
        hideDateDialog();
        super.onDestroyView();
    }

    @Override
    public void showLoading(boolean show) {
        // Only the end of a loading phase acts here, starting a load of the stored period. isAdded
        // skips it once the fragment is detached from its activity. Showing a loader does nothing.
        if (!show && isAdded()) presenter.load(selectedStartDate, selectedEndDate, searchType);
    }

    @OnClick(R.id.btn_select_date)
    public void onViewClicked(View view){
        switch (view.getId()) {
            case R.id.btn_select_date :
                hideDateDialog();
                // The picker starts from the current period and type. Its callback goes to
                // reloadSchedule, which loads without touching the stored fields; those change
                // only when showSchedule receives the result.
                dateDialog = new SelectDayFlexibleDialog(getActivity(), selectedStartDate, selectedEndDate, searchType, this::reloadSchedule);
                dateDialog.show();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before attach and setAdapter, because presenter and listAdapter are
        // unset until it runs.
        getComponent().inject(this);
        presenter.attach(this);

        RecyclerScrollHelper.attachBottomPadding(mRvList, mViewGradient);

        mRvList.setAdapter(listAdapter);

        // The default period is today through six days ahead, as text from DateHelper. The label
        // is set before the first load so the button shows the period while results are pending.
        selectedStartDate = DateHelper.getTodayText(getActivity());
        selectedEndDate = DateHelper.getSixDaysAhead(getActivity());

        mBtnSelectDate.setText(DateHelper.getPeriodLabel(getActivity(), searchType, selectedStartDate, selectedEndDate));
        presenter.load(selectedStartDate, selectedEndDate, searchType);
    }

    @Override
    public void showSchedule(List < ScheduleListData > scheduleList, String startDate, String endDate, int searchType) {
        Logger.debug("searchType %s", searchType);

        // Storing what the presenter reports means later refreshes and the next date dialog start
        // from the period actually loaded.
        this.searchType = searchType;
        this.selectedStartDate = startDate;
        this.selectedEndDate = endDate;

        mBtnSelectDate.setText(DateHelper.getPeriodLabel(getActivity(), this.searchType, selectedStartDate, selectedEndDate));

        listAdapter.setScheduleList(scheduleList);
        listAdapter.notifyDataSetChanged();

        // Each new result set is shown from its first day.
        mRvList.scrollToPosition(0);
    }

    @Override
    public PublishSubject handleError(Throwable throwable) {
        Logger.error(throwable);
        PublishSubject action = PublishSubject.create();
        // Any open dialog is dismissed before the error dialog field is overwritten with the new
        // one.
        hideDateDialog();
        errorDialog =
                DialogFactory.create(getActivity(), ErrorMessages.getErrorMessage(getActivity(), throwable), getString(R.string.action_close), getString(R.string.action_retry),
                        () -> onErrorDialogClose(action, throwable), () -> onErrorDialogRetry(action));
        errorDialog.show();
        // The caller gets the action now; the dialog completes it later, close passing the
        // throwable on and retry emitting 1.
        return action;
    }

    /**
     * Dismisses the error dialog and the date dialog together through DialogUtils.
     */
    private void hideDateDialog() {
        DialogUtils.dismiss(errorDialog, dateDialog);
    }

    private void reloadSchedule(String startDate, String endDate, int searchType) {
        presenter.load(startDate, endDate, searchType);
    }

    /**
     * Closing passes the original throwable to the subject's subscribers as an error.
     */
    private static void onErrorDialogClose(PublishSubject action, Throwable throwable) {
        action.onError(throwable);
    }

    private static void onErrorDialogRetry(PublishSubject action) {
        action.onNext(1);
    }

    /**
     * Broadcast handlers this screen has no use for are left empty; among them only onRefresh
     * reloads.
     */
    @Override
    public void onUserCheck(Intent intent) {}

    @Override
    public void onNotiPush(Intent intent) {}

    public void onConnectionChanged(boolean connected) {}

    @Override
    public void onApFound(Intent intent) {}

    public void onFailure(Throwable throwable) {}

    @Override
    public void onApNotFound(Intent intent) {}

    @Override
    public void onApFoundReturn(Intent intent) {}

    @Override
    public void onRefresh(Intent intent) {
        presenter.load(selectedStartDate, selectedEndDate, searchType);
    }

    @Override
    public void onError(Intent intent) {}
}
