/*
 * Runs the screen for creating or editing a team work plan, where the user picks a work type, a
 * period, a start date and workers, places work times on calendar days, and saves. In create mode
 * the presenter's code lists are loaded first; in edit mode a saved plan detail is loaded. Both
 * paths end in bindPlanDetail, which fills the form, and refreshPeriodDates then derives the end
 * date and asks the presenter for limit hours and eligible workers. The fields workTypeIdx,
 * workPeriodIdx, selectedWorkers and workLimitTime are shared by almost every handler, and
 * planAdapter's month list is the source for the hour totals, the limit checks and the saved days.
 * Changing type, period or start date after workers are chosen goes through a confirmation that
 * wipes the calendar and the worker choice.
 */
package net.fennovik.yapwork.ui.supervision.plan.make;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import rx.subjects.PublishSubject;

import logging.Logger;

import mvp.PlanManagePresenter;
import mvp.PlanManageView;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import api.ApiException;

import app.base.BaseFragment;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.CheckTextData;
import net.fennovik.yapwork.data.model.MakePlanData;
import net.fennovik.yapwork.data.model.MovePageData;
import net.fennovik.yapwork.data.model.OverTypeEnum;
import net.fennovik.yapwork.data.model.PlanDetailData;
import net.fennovik.yapwork.data.model.PlanMonthData;
import net.fennovik.yapwork.data.model.PlanTimeData;
import net.fennovik.yapwork.data.model.PlanTimeSubData;
import net.fennovik.yapwork.data.model.PlanWorkLimitTimeData;
import net.fennovik.yapwork.data.model.TermsData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.UserPlanData;
import net.fennovik.yapwork.data.model.WorkPlanData;
import net.fennovik.yapwork.data.model.WorkTypeData;
import net.fennovik.yapwork.data.model.WorkerData;
import net.fennovik.yapwork.ui.dialog.CalendarPickerDialog;
import net.fennovik.yapwork.ui.dialog.CalendarPickerWorkDialog;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.OverWorkTimeDialog;
import net.fennovik.yapwork.ui.dialog.RadioListDialog;
import net.fennovik.yapwork.ui.dialog.WorkTimeDialog;
import net.fennovik.yapwork.ui.main.MainActivity;
import net.fennovik.yapwork.ui.request.plan.request.add.PlanAddActivity;
import net.fennovik.yapwork.ui.request.plan.request.manage.PlanManageActivity;
import net.fennovik.yapwork.ui.search.worker.WorkerActivity;
import net.fennovik.yapwork.ui.supervision.plan.detail.PlanDetailAdapter;
import net.fennovik.yapwork.ui.views.CustomButton;
import net.fennovik.yapwork.ui.views.TitleBar;

import app.attendance.ByteLimitHelper;
import app.attendance.DateFormats;
import app.attendance.DeviceUtils;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ListUtil;
import app.attendance.PlanCalendar;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;
import app.attendance.WorkLimitCalculator;
import app.attendance.WorkTimeFormatter;

/**
 * Implements PlanManageView, so the presenter's results come back through the overridden show and
 * on methods below. Arguments arrive through newInstance, and dependencies are injected from
 * getComponent in onViewCreated.
 */
public class MakePlanFragment extends BaseFragment implements PlanManageView {

    /**
     * A null ARGUMENT_WORK_PLAN_DATA means create mode and a non-null one means edit mode.
     * Handlers read it to choose the title, create or update, and a plan idx or -1.
     */
    private static final String ARGUMENT_USER_DATA = "argument_user_data";
    private static final String ARGUMENT_WORK_PLAN_DATA = "argument_work_plan_data";
    /**
     * Key of the worker list in the result Intent from WorkerActivity, read in onActivityResult.
     */
    private static final String EXTRA_WORKER_LIST = "extra_worker_list";

    /**
     * Request codes that onActivityResult switches on. A result other than RESULT_OK is ignored
     * for all three.
     */
    private static final int REQUEST_CODE_WORKER = 24;
    private static final int REQUEST_CODE_PLAN_ADD = 32;
    private static final int REQUEST_CODE_PLAN_MANAGE = 33;

    /**
     * Work type codes compared with workTypeIdx in refreshPeriodDates, showPlanTime and
     * validateAndSave. workTypeIdx is filled from the presenter's getWorkTypeDetailIdx values, so
     * these branches only fire when those values equal these codes.
     */
    private static final int WORK_TYPE_CODE_ELASTICITY = 427;
    private static final int WORK_TYPE_CODE_FULL = 428;
    private static final int WORK_TYPE_CODE_PART = 429;
    private static final int WORK_TYPE_CODE_TIME_DIFFERENCE = 430;

    /**
     * Period codes compared with workPeriodIdx. refreshPeriodDates maps each one to a length added
     * to the start date. Its elasticity branch treats any value at or below PERIOD_CODE_2WEEKS,
     * the smallest code here, as the two-week case.
     */
    private static final int PERIOD_CODE_2WEEKS = 437;
    private static final int PERIOD_CODE_4WEEKS = 438;
    private static final int PERIOD_CODE_1MONTH = 441;
    private static final int PERIOD_CODE_2MONTHS = 442;
    private static final int PERIOD_CODE_3MONTHS = 443;
    private static final int PERIOD_CODE_4MONTHS = 444;
    private static final int PERIOD_CODE_5MONTHS = 445;
    private static final int PERIOD_CODE_6MONTHS = 446;

    /**
     * Worker selection kinds stored in workerType and sent by savePlan. MEMBER comes from the
     * picker result and TEAM from selectTeam. In this class SUBORDINATE can arrive only through a
     * loaded plan's getUserTypeIdx.
     */
    private static final int WORKER_TYPE_MEMBER = 259;
    private static final int WORKER_TYPE_SUBORDINATE = 260;
    private static final int WORKER_TYPE_TEAM = 261;

    /**
     * Hour limits passed to WorkLimitCalculator.checkOverLimit and shown in the warning text. The
     * limits are 8 per day for time-difference plans, 12 per day and 52 per week for elasticity
     * plans of four weeks to three months, and 48 per week for two-week elasticity plans.
     */
    private static final int OVER_DAY_8HOUR = 8;
    private static final int OVER_DAY_12HOUR = 12;
    private static final int OVER_WEEK_48HOUR = 48;
    private static final int OVER_WEEK_52HOUR = 52;

    /**
     * Memo size limit in bytes, enforced and counted into mTvBytes by ByteLimitHelper.
     */
    private static final int INPUT_TEXT_LIMIT_MEMO = 256;

    @BindView(R.id.tb_header)
    TitleBar mTbHeader;
    @BindView(R.id.btn_delete)
    CustomButton mBtnDelete;
    @BindView(R.id.tv_work_type_guide)
    TextView mTvWorkTypeGuide;
    @BindView(R.id.btn_work_type)
    CustomButton mBtnWorkType;
    @BindView(R.id.btn_work_period)
    CustomButton mBtnWorkPeriod;
    @BindView(R.id.btn_start_date)
    CustomButton mBtnStartDate;
    @BindView(R.id.btn_end_date)
    CustomButton mBtnEndDate;
    // index 0: individual member selection, index 1: whole team
    @BindViews({R.id.btn_team_member, R.id.btn_team})
    Button[] mBtnWorker;
    @BindView(R.id.tv_selected_member)
    TextView mTvSelectedMember;
    @BindView(R.id.ll_work_time_add_manage)
    LinearLayout mLlWorkTimeAddManage;
    @BindView(R.id.btn_work_manage)
    CustomButton mBtnWorkManage;
    @BindView(R.id.btn_work_time)
    CustomButton mBtnWorkTime;
    @BindView(R.id.tv_total_work_time)
    TextView mTvTotalWorkTime;
    @BindView(R.id.tv_limit_total_work_time)
    TextView mTvLimitTotalWorkTime;
    @BindView(R.id.tv_avg_week_work_time)
    TextView mTvAvgWeekWorkTime;
    @BindView(R.id.tv_limit_avg_week_work_time)
    TextView mTvLimitAvgWeekWorkTime;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_work_type)
    TextView mTvWorkType;
    @BindView(R.id.ll_plan_calendar)
    LinearLayout mLlPlanCalendar;
    @BindView(R.id.et_memo)
    TextInputEditText mEtMemo;
    @BindView(R.id.tv_bytes)
    TextView mTvBytes;

    @Inject
    ToastWrapper messageHelper;
    /**
     * Shown and hidden through showProgress, and also closed by dismissDialogs and onDestroyView.
     */
    @Inject
    ProgressDialog progressDialog;
    /**
     * Attached in onViewCreated and detached in onDestroyView. Its getWorkTypeList is read by
     * bindPlanDetail, setupWorkPeriodDialog, buildWorkTypeDialog and initWorkTypeDefault.
     */
    @Inject
    PlanManagePresenter planPresenter;
    /**
     * Holds the calendar months. getMonthList feeds the totals and the save check, getAllUserPlans
     * feeds the day and week limit checks, and getPlansWithWorkTime supplies the days savePlan
     * sends.
     */
    @Inject
    PlanDetailAdapter planAdapter;
    private Unbinder unbinder;
    /**
     * Codes of the chosen work type and period, -1 until one is chosen. Each change is also pushed
     * to planAdapter through setWorkTypeDetailIdx or setTermIdx.
     */
    private int workTypeIdx = -1, workPeriodIdx = -1;
    // WORKER_TYPE_* of the current worker selection; -1 means none.
    private int workerType = -1;
    /**
     * Rebuilt when codes load or the type changes. Every dialog field is listed in dismissDialogs,
     * so one call closes whichever is showing.
     */
    private RadioListDialog workTypeDialog, workPeriodDialog;
    /**
     * Holds the latest confirmation or error dialog from DialogFactory. Each new one overwrites
     * it, so open paths dismiss first.
     */
    private Dialog currentDialog;
    private CalendarPickerDialog calendarDialog;
    /**
     * teamMembers is the list from showWorkers for the current date range. selectedWorkers is the
     * active choice, which after selectTeam is that same list object.
     */
    private List<WorkerData> teamMembers, selectedWorkers;
    private WorkTimeDialog workTimeDialog;
    private CalendarPickerWorkDialog calendarWorkDialog;
    /**
     * Server limit hours for the current range, set by showWorkLimitTime. While it is null, both
     * limits count as 0 in the summary and in the save check.
     */
    private PlanWorkLimitTimeData workLimitTime;
    private OverWorkTimeDialog overWorkTimeDialog;

    public MakePlanFragment() {

    }

    /**
     * A null workPlanData opens the screen to create a plan; a non-null one opens it to edit that
     * plan.
     */
    public static BaseFragment newInstance(UserData userData, WorkPlanData workPlanData) {
        MakePlanFragment fragment = new MakePlanFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARGUMENT_USER_DATA, userData);
        arguments.putParcelable(ARGUMENT_WORK_PLAN_DATA, workPlanData);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_make_plan, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Injection must run before attachView and every later use, because the presenter, adapter,
     * toast helper and progress dialog are injected fields. The adapter's delete listener routes
     * day taps to confirmDeleteDay. Create mode loads codes and edit mode loads the plan detail;
     * each result returns through onCodesLoaded or showPlanDetail into bindPlanDetail.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getComponent().inject(MakePlanFragment.this);
        planPresenter.attachView(MakePlanFragment.this);
        final WorkPlanData workPlanData = getArguments().getParcelable(ARGUMENT_WORK_PLAN_DATA);
        mTbHeader.setTitleText(getString(workPlanData != null ? R.string.text_modify_team_work_plan : R.string.text_make_team_work_plan));
        mTbHeader.setOnTitleClickListener(which -> MakePlanFragment.this.onTitleBarClick(workPlanData, which));
        planAdapter.setListener(userPlanData -> MakePlanFragment.this.confirmDeleteDay(userPlanData));
        mRvList.setAdapter(planAdapter);
        ByteLimitHelper.setByteLimit(getActivity(), mEtMemo, mTvBytes, INPUT_TEXT_LIMIT_MEMO);
        if (workPlanData == null) {
            planPresenter.loadCodes();
        } else {
            planPresenter.loadPlanDetail(workPlanData.getIdx());
        }
    }

    /**
     * Type, period and start-date buttons open their pickers directly only when no chosen workers
     * would be affected. Otherwise a confirmation comes first, and its confirm action resets the
     * calendar and the worker choice before reopening the picker.
     */
    @OnClick({R.id.btn_delete, R.id.btn_init_plan, R.id.btn_start_date, R.id.btn_work_type, R.id.btn_work_period,
            R.id.btn_team, R.id.btn_team_member, R.id.btn_work_add, R.id.btn_work_manage, R.id.btn_work_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                dismissDialogs();
                currentDialog = DialogFactory.create(getActivity(), getString(R.string.text_delete_guide), getString(R.string.action_no), getString(R.string.action_yes),
                        null, () -> MakePlanFragment.this.deletePlan());
                currentDialog.show();
                break;
            case R.id.btn_init_plan:
                dismissDialogs();
                currentDialog = DialogFactory.create(getActivity(), getString(R.string.text_init_plan), getString(R.string.action_cancel), getString(R.string.action_confirm),
                        null, () -> MakePlanFragment.this.initPlan());
                currentDialog.show();
                break;
            case R.id.btn_start_date:
                // With no workers chosen, the date picker opens at once. Otherwise
                // confirmInitContent clears the calendar, totals and workers, and then reopens the
                // picker.
                if (ListUtil.isEmpty(selectedWorkers)) {
                    showStartDatePicker();
                } else {
                    dismissDialogs();
                    currentDialog = DialogFactory.create(getActivity(), getString(R.string.text_init_content), getString(R.string.action_cancel), getString(R.string.action_confirm),
                            null, () -> MakePlanFragment.this.confirmInitContent());
                    currentDialog.show();
                }
                break;
            case R.id.btn_work_type:
                // The type list opens directly only while the start date is still today and no
                // workers are chosen. Otherwise confirmWorkTypeChange restores the first work
                // type, today's start and a cleared plan, and then shows the list.
                if (isStartDateToday() && ListUtil.isEmpty(selectedWorkers)) {
                    dismissDialogs();
                    if (workTypeDialog != null) {
                        workTypeDialog.show();
                    }
                } else {
                    currentDialog = DialogFactory.create(getActivity(), getString(R.string.text_init_content), getString(R.string.action_cancel), getString(R.string.action_confirm),
                            null, () -> MakePlanFragment.this.confirmWorkTypeChange());
                    currentDialog.show();
                }
                break;
            case R.id.btn_work_period:
                // Same rule as the type button. confirmWorkPeriodChange keeps the type but returns
                // the period to the type's first term and the start date to today.
                if (isStartDateToday() && ListUtil.isEmpty(selectedWorkers)) {
                    dismissDialogs();
                    if (workPeriodDialog != null) {
                        workPeriodDialog.show();
                    }
                } else {
                    currentDialog = DialogFactory.create(getActivity(), getString(R.string.text_init_content), getString(R.string.action_cancel), getString(R.string.action_confirm),
                            null, () -> MakePlanFragment.this.confirmWorkPeriodChange());
                    currentDialog.show();
                }
                break;
            case R.id.btn_team:
                selectTeam();
                break;
            case R.id.btn_team_member:
                openWorkerPicker();
                break;
            case R.id.btn_work_add:
                // Both child screens report back with their own request code, and a RESULT_OK from
                // either reloads the plan times through syncPlanData.
                startActivityForResult(PlanAddActivity.newIntent(getActivity(), getArguments().getParcelable(ARGUMENT_USER_DATA)), REQUEST_CODE_PLAN_ADD);
                break;
            case R.id.btn_work_manage:
                startActivityForResult(PlanManageActivity.newIntent(getActivity(), getArguments().getParcelable(ARGUMENT_USER_DATA)), REQUEST_CODE_PLAN_MANAGE);
                break;
            case R.id.btn_work_time:
                // workTimeDialog exists only after showPlanTime saw a positive flexitime count,
                // hence the null check.
                if (!ListUtil.isEmpty(selectedWorkers)) {
                    dismissDialogs();
                    if (workTimeDialog != null) {
                        workTimeDialog.show();
                    }
                } else {
                    messageHelper.show(getString(R.string.text_select_worker_first));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Closes every dialog, including the progress dialog, before the views are unbound and the
        // presenter is detached.
        dismissDialogs();
        unbinder.unbind();
        planPresenter.detachView();
        DialogUtils.dismiss(progressDialog);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled result changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_WORKER:
                    if (data != null) {
                        // A picker result always counts as an individual member selection and
                        // replaces any team selection.
                        updateWorkerSelection(data.getParcelableArrayListExtra(EXTRA_WORKER_LIST), WORKER_TYPE_MEMBER);
                    }
                    break;
                case REQUEST_CODE_PLAN_ADD:
                case REQUEST_CODE_PLAN_MANAGE:
                    syncPlanData();
                    break;
            }
        }
    }

    @Override
    public void showLoading(boolean active) {
        showProgress(active);
    }

    @Override
    public void showProgress(boolean active) {
        if (active) {
            // The isShowing check keeps a repeated true from calling show again on a dialog
            // already up.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // Only a 401 status from an ApiException acts here, by opening MainActivity with a
        // MovePageData. Every other throwable is ignored by this method.
        if (throwable instanceof ApiException) {
            if (HttpURLConnection.HTTP_UNAUTHORIZED == ((ApiException) throwable).getStatusCode()) {
                startActivity(MainActivity.createMovePageIntent(getActivity(), new MovePageData(0)));
            }
        }
    }

    @Override
    public PublishSubject handleError(Throwable throwable) {
        Logger.error(throwable);

        dismissDialogs();
        final PublishSubject action = PublishSubject.create();
        currentDialog = DialogFactory.create(getActivity(), ErrorMessages.getErrorMessage(getActivity(), throwable), getString(R.string.action_close), getString(R.string.action_retry),
                () -> MakePlanFragment.this.onErrorDialogClose(action, throwable),
                () -> MakePlanFragment.this.onErrorDialogRetry(action));
        currentDialog.show();
        return action;
    }

    @Override
    public void showWorkers(List<WorkerData> workers) {
        // Only stored here; selectTeam and openWorkerPicker read it later.
        teamMembers = workers;
    }

    @Override
    public void onCodesLoaded() {
        // In create mode there is no saved plan, so the form is filled with defaults from the code
        // lists.
        bindPlanDetail(null);
    }

    @Override
    public void showPlanDetail(PlanDetailData s) {
        bindPlanDetail(s);
    }

    @Override
    public void showWorkLimitTime(PlanWorkLimitTimeData s) {
        // Limits can arrive after days were already picked, so the summary is recomputed against
        // the adapter's current months.
        workLimitTime = s;
        updateWorkTimeSummary(planAdapter.getMonthList());
    }

    @Override
    public void onPlanSaved() {
        // Saving, updating and deleting each show a toast and then close the host activity with
        // RESULT_OK.
        messageHelper.show(getString(R.string.text_register));
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onPlanUpdated() {
        messageHelper.show(getString(R.string.text_update_complete));
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onPlanDeleted() {
        messageHelper.show(getString(R.string.text_delete_complete));
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void showPlanTime(PlanTimeData s) {
        if (s != null && s.getFlexitimeCount() > 0) {
            mBtnWorkManage.setVisibility(View.VISIBLE);
            mBtnWorkTime.setVisibility(View.VISIBLE);
            workTimeDialog = new WorkTimeDialog(getActivity(), s.getDataList(), planTimeSub -> showCalendarPicker(planTimeSub));
        } else {
            mBtnWorkManage.setVisibility(View.GONE);
            mBtnWorkTime.setVisibility(View.GONE);
        }
        if (workTypeIdx == WORK_TYPE_CODE_TIME_DIFFERENCE) {
            mLlWorkTimeAddManage.setVisibility(View.GONE);
            mBtnWorkTime.setVisibility(View.VISIBLE);
        } else {
            mLlWorkTimeAddManage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the server limits beside totals that WorkLimitCalculator derives from the start and
     * end button texts, the given months and the user's weekly work days. Missing limits show and
     * compare as 0 hours.
     */
    private void updateWorkTimeSummary(List<PlanMonthData> monthList) {
        int maxSumHour = 0;
        int maxWeeklyHour = 0;

        if (workLimitTime != null) {
            maxSumHour = workLimitTime.getMaxSumHour();
            maxWeeklyHour = workLimitTime.getMaxWeeklyHour();
        }
        mTvLimitTotalWorkTime.setText(getString(R.string.text_slash_hour, maxSumHour));
        mTvLimitAvgWeekWorkTime.setText(getString(R.string.text_slash_hour, maxWeeklyHour));

        PlanWorkLimitTimeData workLimitTimeData = WorkLimitCalculator.computeWorkLimitTime(getActivity(), mBtnStartDate.getText().toString(), mBtnEndDate.getText().toString(), monthList,
                ((UserData) getArguments().getParcelable(ARGUMENT_USER_DATA)).getWeekWorkDay());
        mTvTotalWorkTime.setText(WorkTimeFormatter.formatWorkTimeParts(getContext(), new int[]{workLimitTimeData.getSumHour(), workLimitTimeData.getSumMinute()}, true));
        mTvAvgWeekWorkTime.setText(WorkTimeFormatter.formatWorkTimeParts(getContext(), new int[]{workLimitTimeData.getWeeklyHour(), workLimitTimeData.getWeeklyMinute()}, true));

        // Zero whole hours in both the total and the weekly average empties the adapter's months
        // and hides the calendar. Minutes alone, such as 0 h 30 min, still count as zero here.
        if (workLimitTimeData.getSumHour() == 0
                && workLimitTimeData.getWeeklyHour() == 0) {
            planAdapter.setMonthList(null);
            mLlPlanCalendar.setVisibility(View.GONE);
        } else {
            mLlPlanCalendar.setVisibility(View.VISIBLE);
        }

        // Marks a value as over its limit when the hours exceed the maximum, or equal it with
        // minutes left over. With a 40 hour limit, 40 h 0 min is not marked, while 40 h 15 min and
        // 41 h are. validateAndSave applies the same rule.
        mTvTotalWorkTime.setSelected(maxSumHour < workLimitTimeData.getSumHour() ||
                (maxSumHour <= workLimitTimeData.getSumHour() && workLimitTimeData.getSumMinute() > 0));
        mTvAvgWeekWorkTime.setSelected(maxWeeklyHour < workLimitTimeData.getWeeklyHour() ||
                (maxWeeklyHour <= workLimitTimeData.getWeeklyHour() && workLimitTimeData.getWeeklyMinute() > 0));
    }

    /**
     * A non-null plan fills every field from the plan and rebuilds the months from its saved days
     * between its start and end dates. A null plan uses today, the first work type and that type's
     * first term. When both the plan and the type list are empty, neither branch runs. The last
     * two calls must stay last: the type dialog checks the current workTypeIdx, and
     * refreshPeriodDates reads the start date and period set above.
     */
    private void bindPlanDetail(PlanDetailData planDetailData) {
        List<WorkTypeData> workTypeList = planPresenter.getWorkTypeList();
        if (planDetailData != null) {
            workTypeIdx = planDetailData.getWorkTypeDetailIdx();
            mBtnWorkType.setText(planDetailData.getWorkTypeDetailNm());
            workPeriodIdx = planDetailData.getTermIdx();
            mBtnWorkPeriod.setText(planDetailData.getTermNm());
            mBtnStartDate.setText(planDetailData.getStrtDate());
            mBtnEndDate.setText(planDetailData.getEndDate());
            planAdapter.setWorkTypeDetailIdx(workTypeIdx);
            planAdapter.setTermIdx(workPeriodIdx);

            Date startDate = DateFormats.parseDate(planDetailData.getStrtDate(), getString(R.string.date_format_view));
            Date endDate = DateFormats.parseDate(planDetailData.getEndDate(), getString(R.string.date_format_view));
            // The plan's saved days are spread over the range with a null existing-day map, then
            // grouped by month for the adapter.
            List<PlanMonthData> monthList = PlanCalendar.groupPlanByMonth(getActivity(), PlanCalendar.fillWeekDates(getActivity(), planDetailData.getDateList(), startDate, endDate, null));
            planAdapter.setStartDate(startDate);
            planAdapter.setEndDate(endDate);
            planAdapter.setMonthList(monthList);
            planAdapter.notifyDataSetChanged();

            updateWorkTimeSummary(monthList);
            // This also calls syncPlanData, so plan times are loaded for the saved workers.
            updateWorkerSelection(planDetailData.getUserList(), planDetailData.getUserTypeIdx());
            mEtMemo.setText(planDetailData.getAprvConts());
            mBtnDelete.setVisibility(View.VISIBLE);
            // The plan's own term list feeds the period dialog, so the saved period stays checked.
            setupWorkPeriodDialog(planDetailData.getTermList(), false);
        } else if (!ListUtil.isEmpty(workTypeList)) {
            Calendar calendar = Calendar.getInstance();
            mBtnStartDate.setText(DateFormats.formatDate(calendar.getTime(), getString(R.string.date_format_view)));

            WorkTypeData workTypeData = workTypeList.get(0);
            workTypeIdx = workTypeData.getWorkTypeDetailIdx();
            mBtnWorkType.setText(workTypeData.getWorkTypeDetailNm());

            List<TermsData> terms = workTypeData.getTermList();
            if (!ListUtil.isEmpty(terms)) {
                TermsData termsData = terms.get(0);
                workPeriodIdx = termsData.getTermIdx();
                mBtnWorkPeriod.setText(termsData.getTermNm());
            }
            planAdapter.setWorkTypeDetailIdx(workTypeIdx);
            planAdapter.setTermIdx(workPeriodIdx);
            updateWorkTimeSummary(null);
            // Clearing the workers here also triggers the first plan time load, with a null user
            // list.
            updateWorkerSelection(null, -1);
            setupWorkPeriodDialog(null, false);
        }
        buildWorkTypeDialog();
        refreshPeriodDates();
    }

    /**
     * A non-empty terms list is shown as given. Otherwise the terms of the work type matching
     * workTypeIdx are used. In both cases the item equal to workPeriodIdx is checked, and when no
     * type matches, the dialog is built empty.
     */
    private void setupWorkPeriodDialog(List<TermsData> terms, boolean isUpdate) {
        List<CheckTextData> termTypeItems = new ArrayList<>();
        if (ListUtil.isEmpty(terms)) {
            List<WorkTypeData> workTypeList = planPresenter.getWorkTypeList();
            int size = ListUtil.size(workTypeList);
            for (int position = 0; position < size; position++) {
                WorkTypeData workTypeData = workTypeList.get(position);
                if (workTypeIdx == workTypeData.getWorkTypeDetailIdx()) {
                    List<TermsData> termList = workTypeData.getTermList();
                    int termsCount = ListUtil.size(termList);

                    // isUpdate forces the first term even when a period is already set, so a type
                    // change always lands on a term of the new type. Without isUpdate, the first
                    // term is taken only when no period is chosen yet (-1).
                    if (!ListUtil.isEmpty(termList) && (isUpdate || workPeriodIdx == -1)) {
                        TermsData termsData = termList.get(0);
                        workPeriodIdx = termsData.getTermIdx();
                        mBtnWorkPeriod.setText(termsData.getTermNm());
                        planAdapter.setTermIdx(workPeriodIdx);
                    }

                    for (int idx = 0; idx < termsCount; idx++) {
                        TermsData termsData = termList.get(idx);
                        termTypeItems.add(new CheckTextData(termsData.getTermIdx(), termsData.getTermNm(), workPeriodIdx == termsData.getTermIdx()));
                    }
                    break;
                }
            }
        } else {
            for (TermsData termsData : terms) {
                termTypeItems.add(new CheckTextData(termsData.getTermIdx(), termsData.getTermNm(), workPeriodIdx == termsData.getTermIdx()));
            }
        }
        workPeriodDialog = new RadioListDialog(getActivity(), getString(R.string.text_work_divide), termTypeItems,
                workPeriodItem -> MakePlanFragment.this.onWorkPeriodSelected(workPeriodItem));
    }

    /**
     * Every team member must have both isBool1 and isBool2 set. One failure shows a message and
     * returns with the selection unchanged and without a reload. An empty or null team list skips
     * the selection but still reloads the plan times.
     */
    private void selectTeam() {
        if (!ListUtil.isEmpty(teamMembers)) {
            for (WorkerData workerData : teamMembers) {
                if (!workerData.isBool1() || !workerData.isBool2()) {
                    messageHelper.show(getString(R.string.text_can_not_select_team_member));
                    return;
                }
            }

            selectedWorkers = teamMembers;
            workerType = WORKER_TYPE_TEAM;
            mTvSelectedMember.setText(null);
            mTvSelectedMember.setVisibility(View.GONE);
            DeviceUtils.selectView(mBtnWorker, 1);
        }
        syncPlanData();
    }

    /**
     * Hands the picker the current type, the plan idx or -1, the date range, the team list and the
     * current selection. Its result returns under REQUEST_CODE_WORKER.
     */
    private void openWorkerPicker() {
        WorkPlanData workPlanData = getArguments().getParcelable(ARGUMENT_WORK_PLAN_DATA);
        startActivityForResult(WorkerActivity.createIntent(getActivity(), getArguments().getParcelable(ARGUMENT_USER_DATA),
                3, workTypeIdx, workPlanData != null ? workPlanData.getIdx() : -1,
                mBtnStartDate.getText().toString(), mBtnEndDate.getText().toString(), teamMembers, selectedWorkers), REQUEST_CODE_WORKER);
    }

    /**
     * Rebuilt from the presenter's list on every call, so the checked item follows workTypeIdx at
     * the time of the call.
     */
    private void buildWorkTypeDialog() {
        List<WorkTypeData> workTypeList = planPresenter.getWorkTypeList();
        int size = ListUtil.size(workTypeList);
        List<CheckTextData> workTypeItems = new ArrayList<>();
        for (int position = 0; position < size; position++) {
            WorkTypeData workTypeData = workTypeList.get(position);
            workTypeItems.add(new CheckTextData(workTypeData.getWorkTypeDetailIdx(), workTypeData.getWorkTypeDetailNm(), workTypeIdx == workTypeData.getWorkTypeDetailIdx()));
        }
        workTypeDialog = new RadioListDialog(getActivity(), getString(R.string.text_work_divide), workTypeItems,
                workTypeItem -> MakePlanFragment.this.onWorkTypeSelected(workTypeItem));
    }

    /**
     * Restores the first work type and, through resetStartDateToToday, that type's first term. The
     * start date is set to today once more at the end, so it is today even when the type list is
     * empty.
     */
    private void initWorkTypeDefault() {
        List<WorkTypeData> workTypeList = planPresenter.getWorkTypeList();
        if (!ListUtil.isEmpty(workTypeList)) {
            WorkTypeData workTypeData = workTypeList.get(0);
            workTypeIdx = workTypeData.getWorkTypeDetailIdx();
            mBtnWorkType.setText(workTypeData.getWorkTypeDetailNm());
            planAdapter.setWorkTypeDetailIdx(workTypeIdx);

            resetStartDateToToday();
        }
        buildWorkTypeDialog();
        Calendar calendar = Calendar.getInstance();
        mBtnStartDate.setText(DateFormats.formatDate(calendar.getTime(), getString(R.string.date_format_view)));
    }

    private void resetStartDateToToday() {
        // Passing true resets the period to the current type's first term before the start date
        // goes back to today.
        setupWorkPeriodDialog(null, true);
        Calendar calendar = Calendar.getInstance();
        mBtnStartDate.setText(DateFormats.formatDate(calendar.getTime(), getString(R.string.date_format_view)));
    }

    /**
     * First sets the type label and guide text, then derives the end date as start plus the period
     * length minus one day. Two weeks from the 10th gives the 24th and then the 23rd; one month
     * from the 1st ends on the last day of that month. When workPeriodIdx matches no code, only
     * the minus-one step runs.
     */
    private void refreshPeriodDates() {
        switch (workTypeIdx) {
            case WORK_TYPE_CODE_FULL:
                mTvWorkType.setText(getString(R.string.text_work_plan_full));
                mTvWorkTypeGuide.setText(getString(R.string.text_work_plan_full_guide));
                break;
            case WORK_TYPE_CODE_PART:
                mTvWorkType.setText(getString(R.string.text_work_plan_part));
                mTvWorkTypeGuide.setText(getString(R.string.text_work_plan_part_guide));
                break;
            case WORK_TYPE_CODE_TIME_DIFFERENCE:
                mTvWorkType.setText(getString(R.string.text_work_plan_time_difference));
                mTvWorkTypeGuide.setText(getString(R.string.text_work_plan_time_difference_guide));
                break;
            case WORK_TYPE_CODE_ELASTICITY:
                // Any code at or below the two-week code, including -1, picks the two-week texts.
                if (workPeriodIdx <= PERIOD_CODE_2WEEKS) {
                    mTvWorkType.setText(getString(R.string.text_work_plan_elasticity_two_weeks));
                    mTvWorkTypeGuide.setText(getString(R.string.text_work_plan_elasticity_two_weeks_guide));
                } else {
                    mTvWorkType.setText(getString(R.string.text_work_plan_elasticity));
                    mTvWorkTypeGuide.setText(getString(R.string.text_work_plan_elasticity_guide));
                }
                break;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateFormats.parseDate(mBtnStartDate.getText().toString(), getString(R.string.date_format_view)));
        switch (workPeriodIdx) {
            case PERIOD_CODE_2WEEKS:
                calendar.add(Calendar.DAY_OF_MONTH, 14);
                break;
            case PERIOD_CODE_4WEEKS:
                calendar.add(Calendar.DAY_OF_MONTH, 28);
                break;
            case PERIOD_CODE_1MONTH:
                calendar.add(Calendar.MONTH, 1);
                break;
            case PERIOD_CODE_2MONTHS:
                calendar.add(Calendar.MONTH, 2);
                break;
            case PERIOD_CODE_3MONTHS:
                calendar.add(Calendar.MONTH, 3);
                break;
            case PERIOD_CODE_4MONTHS:
                calendar.add(Calendar.MONTH, 4);
                break;
            case PERIOD_CODE_5MONTHS:
                calendar.add(Calendar.MONTH, 5);
                break;
            case PERIOD_CODE_6MONTHS:
                calendar.add(Calendar.MONTH, 6);
                break;
        }
        // Subtracting one day makes the range inclusive, with the start day counted as the first
        // day of the period.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        mBtnEndDate.setText(DateFormats.formatDate(calendar.getTime(), getString(R.string.date_format_view)));

        // Both loads read the start and end dates just written to the buttons, so they must stay
        // after the end date is set. Their results arrive in showWorkLimitTime and showWorkers.
        planPresenter.loadWorkLimitTime(mBtnStartDate.getText().toString(), mBtnEndDate.getText().toString(), workPeriodIdx);

        WorkPlanData workPlanData = getArguments().getParcelable(ARGUMENT_WORK_PLAN_DATA);
        planPresenter.loadWorkers(mBtnStartDate.getText().toString(), mBtnEndDate.getText().toString(), workTypeIdx,
                workPlanData != null ? workPlanData.getIdx() : -1);
    }

    private boolean isStartDateToday() {
        // Compares formatted strings, both produced with date_format_view.
        return mBtnStartDate.getText().toString().equals(DateFormats.formatDate(Calendar.getInstance().getTime(), getString(R.string.date_format_view)));
    }

    /**
     * Opens the picker on the current start date text; the chosen days go to onDatePicked.
     */
    private void showStartDatePicker() {
        dismissDialogs();
        String dateText = mBtnStartDate.getText().toString();
        calendarDialog = new CalendarPickerDialog(getActivity(), calendarDays -> MakePlanFragment.this.onDatePicked(calendarDays),
                35, 19, 1, dateText);
        calendarDialog.show();
    }

    /**
     * Returns 1 when o1 is before o2, so later days sort first.
     */
    private static int compareDatesDescending(CalendarDay o1, CalendarDay o2) {
        if (o1.isBefore(o2)) {
            return 1;
        }
        if (o1.isAfter(o2)) {
            return -1;
        }
        return 0;
    }

    /**
     * The first day after the descending sort, which is the latest picked day, becomes the new
     * start date. The end date, limits and worker list are then refreshed. An empty or null pick
     * changes nothing.
     */
    private void onDatePicked(List<CalendarDay> calendarDays) {
        if (!ListUtil.isEmpty(calendarDays)) {
            List<CalendarDay> tempCalendarDays = new ArrayList<>(calendarDays);
            Calendar calendar = Calendar.getInstance();

            Collections.sort(tempCalendarDays, (o1, o2) -> compareDatesDescending(o1, o2));
            calendar.set(Calendar.YEAR, tempCalendarDays.get(0).getYear());
            // CalendarDay months are zero-based like Calendar's.
            calendar.set(Calendar.MONTH, tempCalendarDays.get(0).getMonth());
            calendar.set(Calendar.DAY_OF_MONTH, tempCalendarDays.get(0).getDay());
            mBtnStartDate.setText(DateFormats.formatDate(calendar.getTime(), getString(R.string.date_format_view)));

            refreshPeriodDates();
        }
    }

    /**
     * Confirm action of the start-date warning. It clears the months, reopens the date picker,
     * zeroes the totals and clears the workers, which also reloads the plan times.
     */
    private void confirmInitContent() {
        resetCalendar();
        showStartDatePicker();
        updateWorkTimeSummary(null);
        updateWorkerSelection(null, -1);
    }

    /**
     * Clears only the calendar and the totals; type, period, dates and workers stay.
     */
    private void initPlan() {
        resetCalendar();
        updateWorkTimeSummary(null);
    }

    private void deletePlan() {
        WorkPlanData workPlanData = getArguments().getParcelable(ARGUMENT_WORK_PLAN_DATA);
        // Reads the plan idx from the edit-mode argument.
        planPresenter.deletePlan(workPlanData.getIdx());
    }

    /**
     * Title bar index 0 goes back and index 1 validates and saves. workPlanData was captured once
     * in onViewCreated.
     */
    private void onTitleBarClick(WorkPlanData workPlanData, int which) {
        switch (which) {
            case 0:
                getActivity().onBackPressed();
                break;
            case 1:
                validateAndSave(workPlanData);
                break;
        }
    }

    /**
     * Stops with a message when no workers or no calendar months exist. Only some type and period
     * pairs are then checked. A breach shows a warning whose confirm action saves anyway through a
     * saveAfter method, and the method returns. Unchecked pairs and passing checks fall through to
     * savePlan.
     */
    private void validateAndSave(WorkPlanData workPlanData) {
        if (ListUtil.isEmpty(selectedWorkers)) {
            messageHelper.show(getString(R.string.text_select_worker_first));
            return;
        } else if (ListUtil.isEmpty(planAdapter.getMonthList())) {
            messageHelper.show(getString(R.string.text_regist_work_time));
            return;
        }

        switch (workTypeIdx) {
            case WORK_TYPE_CODE_FULL:
            case WORK_TYPE_CODE_PART:
                switch (workPeriodIdx) {
                    case PERIOD_CODE_2WEEKS:
                    case PERIOD_CODE_4WEEKS:
                    case PERIOD_CODE_1MONTH:
                        // Same over-limit rule as the summary highlight. The server limits are
                        // copied into the computed data so that OverWorkTimeDialog receives the
                        // totals and the limits together.
                        PlanWorkLimitTimeData workLimitTimeData = WorkLimitCalculator.computeWorkLimitTime(getActivity(), mBtnStartDate.getText().toString(), mBtnEndDate.getText().toString(), planAdapter.getMonthList(),
                                ((UserData) getArguments().getParcelable(ARGUMENT_USER_DATA)).getWeekWorkDay());
                        int maxSumHour = 0;
                        int maxWeeklyHour = 0;
                        if (workLimitTime != null) {
                            maxSumHour = workLimitTime.getMaxSumHour();
                            maxWeeklyHour = workLimitTime.getMaxWeeklyHour();
                        }
                        workLimitTimeData.setMaxSumHour(maxSumHour);
                        workLimitTimeData.setMaxWeeklyHour(maxWeeklyHour);
                        if (maxSumHour < workLimitTimeData.getSumHour() ||
                                (maxSumHour <= workLimitTimeData.getSumHour() && workLimitTimeData.getSumMinute() > 0) ||
                                maxWeeklyHour < workLimitTimeData.getWeeklyHour() ||
                                (maxWeeklyHour <= workLimitTimeData.getWeeklyHour() && workLimitTimeData.getWeeklyMinute() > 0)) {
                            dismissDialogs();
                            overWorkTimeDialog = new OverWorkTimeDialog(getActivity(), workLimitTimeData, () -> MakePlanFragment.this.saveAfterSumHourLimit(workPlanData));
                            overWorkTimeDialog.show();
                            return;
                        }
                        break;
                }
                break;
            case WORK_TYPE_CODE_TIME_DIFFERENCE:
                switch (workPeriodIdx) {
                    case PERIOD_CODE_1MONTH:
                    case PERIOD_CODE_2MONTHS:
                    case PERIOD_CODE_3MONTHS:
                    case PERIOD_CODE_4MONTHS:
                    case PERIOD_CODE_5MONTHS:
                    case PERIOD_CODE_6MONTHS:
                        // The weekly limit passed here is Integer.MAX_VALUE, and only an OVER_DAY
                        // result against 8 hours stops the save.
                        if (OverTypeEnum.OVER_DAY.equals(WorkLimitCalculator.checkOverLimit(getActivity(), planAdapter.getAllUserPlans(), OVER_DAY_8HOUR, Integer.MAX_VALUE))) {
                            dismissDialogs();
                            currentDialog = DialogFactory.create(getActivity(), getString(R.string._text_work_day_over_time,
                                    OVER_DAY_8HOUR), getString(R.string.text_do_modify), getString(R.string.action_confirm),
                                    null, () -> MakePlanFragment.this.saveAfterDayLimit8(workPlanData));
                            currentDialog.show();
                            return;
                        }
                        break;
                }
                break;
            case WORK_TYPE_CODE_ELASTICITY:
                switch (workPeriodIdx) {
                    case PERIOD_CODE_4WEEKS:
                    case PERIOD_CODE_1MONTH:
                    case PERIOD_CODE_2MONTHS:
                    case PERIOD_CODE_3MONTHS:
                        // Handles OVER_WEEK before OVER_DAY, each with its own limit in the text.
                        // Any other result falls through to saving.
                        switch (WorkLimitCalculator.checkOverLimit(getActivity(), planAdapter.getAllUserPlans(), OVER_DAY_12HOUR, OVER_WEEK_52HOUR)) {
                            case OVER_WEEK:
                                dismissDialogs();
                                currentDialog = DialogFactory.create(getActivity(), getString(R.string._text_work_week_over_time,
                                        OVER_WEEK_52HOUR), getString(R.string.text_do_modify), getString(R.string.action_confirm),
                                        null, () -> MakePlanFragment.this.saveAfterWeekLimit52(workPlanData));
                                currentDialog.show();
                                return;
                            case OVER_DAY:
                                dismissDialogs();
                                currentDialog = DialogFactory.create(getActivity(), getString(R.string._text_work_day_over_time,
                                        OVER_DAY_12HOUR), getString(R.string.text_do_modify), getString(R.string.action_confirm),
                                        null, () -> MakePlanFragment.this.saveAfterDayLimit12(workPlanData));
                                currentDialog.show();
                                return;
                        }
                        break;
                    case PERIOD_CODE_2WEEKS:
                        // Day limit Integer.MAX_VALUE; only an OVER_WEEK result against 48 hours
                        // stops the save.
                        if (OverTypeEnum.OVER_WEEK.equals(WorkLimitCalculator.checkOverLimit(getActivity(), planAdapter.getAllUserPlans(), Integer.MAX_VALUE, OVER_WEEK_48HOUR))) {
                            dismissDialogs();
                            currentDialog = DialogFactory.create(getActivity(), getString(R.string._text_work_week_over_time,
                                    OVER_WEEK_48HOUR), getString(R.string.text_do_modify), getString(R.string.action_confirm),
                                    null, () -> MakePlanFragment.this.saveAfterWeekLimit48(workPlanData));
                            currentDialog.show();
                            return;
                        }
                        break;
                }
                break;
        }

        savePlan(workPlanData);
    }

    /**
     * Sends the type, the period, both date texts, a worker kind, the user ids, the adapter's days
     * with work times and the memo. It calls update when a plan was passed in and create
     * otherwise. The kind is MEMBER when the member button is selected, SUBORDINATE when that is
     * the stored kind, and TEAM in every other case, including -1.
     */
    private void savePlan(WorkPlanData workPlanData) {
        List<Integer> userIds = new ArrayList<>();
        for (WorkerData workerData : selectedWorkers) {
            userIds.add(workerData.getUserIdx());
        }
        MakePlanData makePlanData = new MakePlanData(workTypeIdx, workPeriodIdx, mBtnStartDate.getText().toString(), mBtnEndDate.getText().toString(),
                mBtnWorker[0].isSelected() ? WORKER_TYPE_MEMBER : (workerType == WORKER_TYPE_SUBORDINATE ? WORKER_TYPE_SUBORDINATE : WORKER_TYPE_TEAM),
                userIds, planAdapter.getPlansWithWorkTime(), mEtMemo.getText().toString());

        if (workPlanData != null) {
            planPresenter.updatePlan(workPlanData.getIdx(), makePlanData);
        } else {
            planPresenter.createPlan(makePlanData);
        }
    }

    /**
     * The saveAfter methods are the confirm actions of the limit warnings; each one saves without
     * checking again.
     */
    private void saveAfterSumHourLimit(WorkPlanData workPlanData) {
        savePlan(workPlanData);
    }

    private void saveAfterDayLimit8(WorkPlanData workPlanData) {
        savePlan(workPlanData);
    }

    private void saveAfterWeekLimit52(WorkPlanData workPlanData) {
        savePlan(workPlanData);
    }

    private void saveAfterDayLimit12(WorkPlanData workPlanData) {
        savePlan(workPlanData);
    }

    private void saveAfterWeekLimit48(WorkPlanData workPlanData) {
        savePlan(workPlanData);
    }

    /**
     * Empties the adapter and hides the calendar. The totals are not touched here; callers that
     * need them refresh them separately.
     */
    private void resetCalendar() {
        planAdapter.setMonthList(null);
        planAdapter.notifyDataSetChanged();
        mLlPlanCalendar.setVisibility(View.GONE);
    }

    private void onWorkPeriodSelected(CheckTextData workPeriodItem) {
        // A period change keeps the workers and picked days, then re-derives the end date and
        // reloads the limits and the worker list.
        workPeriodIdx = workPeriodItem.getId();
        mBtnWorkPeriod.setText(workPeriodItem.getText());
        planAdapter.setTermIdx(workPeriodIdx);
        refreshPeriodDates();
    }

    private void onWorkTypeSelected(CheckTextData workTypeItem) {
        // Order matters here. setupWorkPeriodDialog first moves the period to the new type's first
        // term, refreshPeriodDates then uses that term, and syncPlanData loads the times for the
        // new type.
        workTypeIdx = workTypeItem.getId();
        mBtnWorkType.setText(workTypeItem.getText());
        planAdapter.setWorkTypeDetailIdx(workTypeIdx);
        setupWorkPeriodDialog(null, true);
        refreshPeriodDates();
        syncPlanData();
    }

    /**
     * Stores the list and kind, updates both worker buttons and the name line, and always ends by
     * reloading the plan times. An empty or null list shows the plain label and no selection.
     * MEMBER shows the count and the comma-joined names. SUBORDINATE and TEAM mark the team
     * button. Any other kind with a non-empty list only stores the values.
     */
    private void updateWorkerSelection(List<WorkerData> workers, int userType) {
        selectedWorkers = workers;
        workerType = userType;

        int nSelects = ListUtil.size(selectedWorkers);
        if (nSelects <= 0) {
            mBtnWorker[0].setText(getString(R.string.text_selected));
            mTvSelectedMember.setText(null);
            mTvSelectedMember.setVisibility(View.GONE);
            DeviceUtils.selectView(mBtnWorker, -1);
        } else {
            switch (userType) {
                case WORKER_TYPE_MEMBER:
                    mBtnWorker[0].setText(getString(R.string._text_selected, nSelects));
                    List<String> userNames = new ArrayList<>();
                    for (WorkerData workerData : selectedWorkers) {
                        userNames.add(workerData.getUserNm());
                    }
                    mTvSelectedMember.setText(StringUtils.join(getString(R.string.text_comma_space), userNames));
                    mTvSelectedMember.setVisibility(View.VISIBLE);
                    DeviceUtils.selectView(mBtnWorker, 0);
                    break;
                case WORKER_TYPE_SUBORDINATE:
                case WORKER_TYPE_TEAM:
                    DeviceUtils.selectView(mBtnWorker, 1);
                    mTvSelectedMember.setVisibility(View.GONE);
                    break;
            }
        }
        syncPlanData();
    }

    private void syncPlanData() {
        // Sends null rather than an empty list when no workers are chosen.
        List<Integer> userIdx = null;
        if (!ListUtil.isEmpty(selectedWorkers)) {
            userIdx = new ArrayList<>();
            for (WorkerData workerData : selectedWorkers) {
                userIdx.add(workerData.getUserIdx());
            }
        }
        planPresenter.loadPlanTime(workTypeIdx, userIdx);
    }

    private void dismissDialogs() {
        // Closes every dialog this screen opens, including the progress dialog. Open paths call it
        // first to close whatever is showing.
        DialogUtils.dismiss(currentDialog, workTypeDialog, workPeriodDialog, calendarDialog, workTimeDialog, calendarWorkDialog, progressDialog, overWorkTimeDialog);
    }

    /**
     * Returns 1 when o1 is before o2, so later days sort first, the same order as
     * compareDatesDescending.
     */
    private static int compareDatesAscending(CalendarDay o1, CalendarDay o2) {
        if (o1.isBefore(o2)) {
            return 1;
        }
        if (o1.isAfter(o2)) {
            return -1;
        }
        return 0;
    }

    /**
     * Each picked day becomes a UserPlanData carrying the chosen time's idx, start, end, computed
     * time, work time and next-day flag. fillWeekDates merges these with the existing days in
     * dataMap over the range, and the result is grouped by month. An empty pick clears the months
     * and hides the calendar without recomputing the totals.
     */
    private void onCalendarPicked(PlanTimeSubData planTimeSub, Date startDate, Date endDate, Map<String, UserPlanData> dataMap, List<CalendarDay> dates) {
        List<PlanMonthData> monthList = null;
        if (!ListUtil.isEmpty(dates)) {
            List<CalendarDay> tempCalendarDays = new ArrayList<>(dates);
            Collections.sort(tempCalendarDays, (o1, o2) -> compareDatesAscending(o1, o2));

            List<UserPlanData> planDataList = new ArrayList<>();
            for (CalendarDay calendarDay : tempCalendarDays) {
                // CalendarDay's month is zero-based; the date text takes the 1-based month.
                planDataList.add(new UserPlanData(planTimeSub.getIdx(), planTimeSub.getWorkStrtTime(),
                        planTimeSub.getWorkEndTime(), planTimeSub.getCalcWorkTime(), planTimeSub.getWorkTime(),
                        getString(R.string._date_format_dot, calendarDay.getYear(), calendarDay.getMonth() + 1, calendarDay.getDay()), planTimeSub.getTmrYn()));
            }

            monthList = PlanCalendar.groupPlanByMonth(getActivity(), PlanCalendar.fillWeekDates(getActivity(), planDataList, startDate, endDate, dataMap));
            updateWorkTimeSummary(monthList);
            mLlPlanCalendar.setVisibility(View.VISIBLE);
        } else {
            mLlPlanCalendar.setVisibility(View.GONE);
        }
        planAdapter.setMonthList(monthList);
        planAdapter.setStartDate(startDate);
        planAdapter.setEndDate(endDate);
        planAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the days that already have a computed work time into dataMap. The picker receives
     * the map, and onCalendarPicked gets the same map and dates through the lambda, so those days
     * are kept when new ones are added.
     */
    private void showCalendarPicker(PlanTimeSubData planTimeSub) {
        dismissDialogs();

        Date startDate = DateFormats.parseDate(mBtnStartDate.getText().toString(), getString(R.string.date_format_view));
        Date endDate = DateFormats.parseDate(mBtnEndDate.getText().toString(), getString(R.string.date_format_view));

        List<PlanMonthData> monthList = planAdapter.getMonthList();
        // days that already have a work time, keyed by date
        Map<String, UserPlanData> dataMap = new HashMap<>();
        if (!ListUtil.isEmpty(monthList)) {
            for (PlanMonthData planMonthData : monthList) {
                for (UserPlanData planData : planMonthData.getDateList()) {
                    if (!StringUtils.isBlank(planData.getCalcWorkTime())) {
                        dataMap.put(planData.getDate(), planData);
                    }
                }
            }
        }

        calendarWorkDialog = new CalendarPickerWorkDialog(getActivity(), calendarDays -> MakePlanFragment.this.onCalendarPicked(planTimeSub, startDate, endDate, dataMap, calendarDays),
                startDate, endDate, 2, planTimeSub, dataMap);
        calendarWorkDialog.show();
    }

    /**
     * Emits the original throwable as an error on the subject returned by handleError.
     */
    private static void onErrorDialogClose(PublishSubject action, Throwable throwable) {
        action.onError(throwable);
    }

    /**
     * Emits the value 1 on the subject returned by handleError.
     */
    private static void onErrorDialogRetry(PublishSubject action) {
        action.onNext(1);
    }

    /**
     * Confirm action for a type change. It clears the months, restores the default type and
     * today's start, re-derives the dates, clears the workers, and then opens the type list for
     * the actual choice.
     */
    private void confirmWorkTypeChange() {
        dismissDialogs();
        resetCalendar();
        initWorkTypeDefault();
        refreshPeriodDates();
        updateWorkerSelection(null, -1);
        if (workTypeDialog != null) {
            workTypeDialog.show();
        }
    }

    /**
     * Confirm action for a period change. It keeps the type, resets the period to its first term
     * and the start to today, zeroes the totals, clears the workers, and then opens the period
     * list.
     */
    private void confirmWorkPeriodChange() {
        dismissDialogs();
        resetCalendar();
        resetStartDateToToday();
        refreshPeriodDates();
        updateWorkTimeSummary(null);
        updateWorkerSelection(null, -1);
        if (workPeriodDialog != null) {
            workPeriodDialog.show();
        }
    }

    /**
     * Clears the time fields on the object passed by the adapter listener and sets its idx to -1.
     * It then redraws and recomputes the totals from the adapter's months, so the day stays in the
     * calendar but empty.
     */
    private void removePlanDay(UserPlanData userPlanData) {
        userPlanData.setIdx(-1);
        userPlanData.setWorkStrtTime(null);
        userPlanData.setWorkEndTime(null);
        userPlanData.setCalcWorkTime(null);
        userPlanData.setWorkTime(null);
        planAdapter.notifyDataSetChanged();
        updateWorkTimeSummary(planAdapter.getMonthList());
    }

    /**
     * Only days with a non-blank computed work time ask for confirmation; a null or empty day does
     * nothing.
     */
    private void confirmDeleteDay(UserPlanData userPlanData) {
        if (userPlanData != null && !StringUtils.isBlank(userPlanData.getCalcWorkTime())) {
            dismissDialogs();
            currentDialog = DialogFactory.create(getActivity(), StringUtils.fromHtml(getString(R.string._text_delete_plan, userPlanData.getDate())),
                    getString(R.string.action_cancel), getString(R.string.action_confirm),
                    null, () -> MakePlanFragment.this.removePlanDay(userPlanData));
            currentDialog.show();
        }
    }
}
