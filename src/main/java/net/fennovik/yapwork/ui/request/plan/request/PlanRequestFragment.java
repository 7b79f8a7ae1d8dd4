/*
 * Drives the screen where a user builds or edits a work plan: a work period (term), a start date,
 * and work-time slots placed on calendar days, then submits it. It acts as the PlanScheduleView
 * for a presenter: onViewCreated either binds an existing plan from the arguments or asks for plan
 * types, whose callback then requests limit times and the available work-time slots. The choices
 * live in workTypeIdx, termIdx, histDateMap and the adapter's month list, and the start and end
 * date button texts serve as the stored dates. Submitting runs limit checks chosen by work type,
 * may ask the user to confirm, and then calls the presenter's create or update.
 */
package net.fennovik.yapwork.ui.request.plan.request;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;

import rx.subjects.PublishSubject;

import planschedule.PlanSchedulePresenter;
import planschedule.PlanScheduleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.net.HttpURLConnection;

import javax.inject.Inject;

import api.ApiException;

import app.base.BaseFragment;

import app.attendance.ByteLimitHelper;
import app.attendance.DateFormats;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ListUtil;
import app.attendance.PlanCalendar;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;
import app.attendance.UserDataChecks;
import app.attendance.WorkLimitCalculator;
import app.attendance.WorkTimeFormatter;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import logging.Logger;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.CheckTextData;
import net.fennovik.yapwork.data.model.MakePlanData;
import net.fennovik.yapwork.data.model.MovePageData;
import net.fennovik.yapwork.data.model.OverTypeEnum;
import net.fennovik.yapwork.data.model.PlanDetailData;
import net.fennovik.yapwork.data.model.PlanMonthData;
import net.fennovik.yapwork.data.model.PlanTimeData;
import net.fennovik.yapwork.data.model.PlanTimeSubData;
import net.fennovik.yapwork.data.model.PlanTypeData;
import net.fennovik.yapwork.data.model.PlanWorkLimitTimeData;
import net.fennovik.yapwork.data.model.TermsData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.UserPlanData;
import net.fennovik.yapwork.ui.dialog.CalendarPickerDialog;
import net.fennovik.yapwork.ui.dialog.CalendarPickerWorkDialog;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.OverWorkTimeDialog;
import net.fennovik.yapwork.ui.dialog.RadioListDialog;
import net.fennovik.yapwork.ui.dialog.WorkTimeDialog;
import net.fennovik.yapwork.ui.main.MainActivity;
import net.fennovik.yapwork.ui.request.plan.request.add.PlanAddActivity;
import net.fennovik.yapwork.ui.request.plan.request.manage.PlanManageActivity;
import net.fennovik.yapwork.ui.supervision.plan.detail.PlanDetailAdapter;
import net.fennovik.yapwork.ui.views.CustomButton;
import net.fennovik.yapwork.ui.views.TitleBar;

/**
 * The arguments carry the user under argument_user_data and, in edit mode, the existing plan under
 * argument_work_plan_data; newInstance sets both keys, and several methods read them back
 * directly.
 */
public class PlanRequestFragment extends BaseFragment implements PlanScheduleView {

  @BindView(R.id.textView_header) TitleBar mTbHeader;

  @BindView(R.id.recyclerView_list) RecyclerView mRvList;
  @BindView(R.id.btn_work_add) CustomButton mBtnWorkAdd;
  @BindView(R.id.btn_work_manage) CustomButton mBtnWorkManage;
  /**
   * Container for the month calendar; it is shown only while there are planned days with work time
   * and hidden on every reset path.
   */
  @BindView(R.id.linearLayout_planCalendar) LinearLayout mLlPlanCalendar;

  @BindView(R.id.textInputEditText_memo) TextInputEditText mEtMemo;
  @BindView(R.id.textView_bytes) TextView mTvBytes;
  @BindView(R.id.textView_total_work_time) TextView mTvTotalWorkTime;
  @BindView(R.id.textView_limit_total_work_time) TextView mTvLimitTotalWorkTime;
  @BindView(R.id.textView_avg_week_work_time) TextView mTvAvgWeekWorkTime;
  @BindView(R.id.textView_limit_avg_week_work_time) TextView mTvLimitAvgWeekWorkTime;

  @BindView(R.id.btn_delete) CustomButton mBtnDelete;

  @BindView(R.id.button_work_type) CustomButton mBtnWorkType;
  @BindView(R.id.textView_work_type) TextView mTvWorkType;
  /**
   * Row holding the add and manage buttons; it is hidden for work type 430, where only
   * mBtnWorkTime is offered.
   */
  @BindView(R.id.linearLayout_add_manage) LinearLayout mLlWorkTimeAddManage;
  @BindView(R.id.btn_work_time) CustomButton mBtnWorkTime;
  @BindView(R.id.btn_work_period) CustomButton mBtnWorkPeriod;
  /**
   * Its text is the plan start date in date_format_view, or the date_format_bar placeholder when
   * unset; isStartDateEmpty and every date parse depend on that.
   */
  @BindView(R.id.btn_start_date) CustomButton mBtnStartDate;
  @BindView(R.id.button_end_date) CustomButton mBtnEndDate;
  @BindView(R.id.textView_work_type_guide) TextView mTvWorkTypeGuide;

  /**
   * The adapter's month list is the working plan: submission, limit checks and summaries all read
   * the days from it.
   */
  @Inject PlanDetailAdapter adapter;
  @Inject PlanSchedulePresenter presenter;
  @Inject ProgressDialog progressDialog;
  @Inject ToastWrapper toastHelper;

  /******************************************************************************************/
  private int workTypeIdx = -1; // 근무형태:
  /**
   * Both indexes stay -1 until showPlanTypes or bindPlanData sets them, and while they are -1 the
   * switches in refreshWorkType and validateOverWork match no case.
   */
  private int termIdx = -1; // 근무구분:

  /**
   * Null until loaded; its first entry is the default term chosen by showPlanTypes and
   * resetPeriod.
   */
  private List<TermsData> termList = null;
  /**
   * While null, updateSummary and validateOverWork treat both limits as 0 hours.
   */
  private PlanWorkLimitTimeData workLimitTime; // 근로시간 제한
  /**
   * Keys must use the same format as date_format_view, because rejectBookedDate looks them up with
   * that format; only showPlanTypes fills the map.
   */
  private Map<String, UserPlanData> histDateMap = new HashMap<>(); // 신청 제한 날짜들

  private CalendarPickerDialog calendarPickerDialog; // 달력 선택 dialog
  private CalendarPickerWorkDialog calendarWorkDialog; // 달력 선택 dialog
  private RadioListDialog termListDialog; // 근무구분 선택 dialog
  private WorkTimeDialog workTimeDialog; // 근무시간 선택 dialog
  private OverWorkTimeDialog overWorkTimeDialog; // 근로시간 초과 dialog
  /**
   * Holds the most recent generic dialog so that dismissDialogs can close it before another one
   * opens.
   */
  private Dialog currentDialog;

  private Unbinder unbinder;
  /******************************************************************************************/

  //region 헬퍼
  private static int compareDates(CalendarDay a, CalendarDay b) {
    // Orders days ascending for Collections.sort: it returns 1 when a is later, -1 when a is
    // earlier and 0 for the same day.
    if (a.isAfter(b)) {
      return 1;
    }
    return a.isBefore(b) ? -1 : 0;
  }

  /**
   * Gives the same ascending order as compareDates and is used by onDatesPicked, where index 0
   * must be the earliest day.
   */
  private static int compareDatesAscending(CalendarDay a, CalendarDay b) {
    if (a.isAfter(b)) {
      return 1;
    }
    return a.isBefore(b) ? -1 : 0;
  }

  private static void onErrorDialogClose(PublishSubject action, Throwable t) {
    // Ends the subject with the original error, so a subscriber receives onError instead of a
    // retry.
    action.onError(t);
  }

  private static void onErrorDialogRetry(PublishSubject action) {
    action.onNext(1);
  }

  private void dismissDialogs() {
    // Called before each new dialog so only one is on screen; fields that were never built are
    // passed as well.
    DialogUtils.dismiss(
        currentDialog,
        termListDialog,
        calendarPickerDialog,
        workTimeDialog,
        calendarWorkDialog,
        progressDialog,
        overWorkTimeDialog);
  }
  //endregion


  //region 제출 결과 처리
  @Override
  public void onPlanSaved() {
    // Presenter callback for a successful save; RESULT_OK tells the launching activity that a plan
    // changed, and then this screen closes.
    toastHelper.show(getString(R.string.text_register));
    getActivity().setResult(Activity.RESULT_OK);
    getActivity().finish();
  }

  @Override
  public void onPlanUpdated() {
    // Same close-with-RESULT_OK path as onPlanSaved, after an update.
    toastHelper.show(getString(R.string.text_update_complete));
    getActivity().setResult(Activity.RESULT_OK);
    getActivity().finish();
  }
  //endregion

  //region 데이터 변환 & 저장
  private void submitPlan(PlanDetailData planDetailData) {
    // The dates come straight from the button texts in date_format_view and the days from
    // adapter.getPlansWithWorkTime, so the adapter must already hold the user's choices.
    MakePlanData planRequest =
        new MakePlanData(
            workTypeIdx,
            termIdx,
            mBtnStartDate.getText().toString(),
            mBtnEndDate.getText().toString(),
            adapter.getPlansWithWorkTime(),
            mEtMemo.getText().toString());

    // A non-null plan means edit mode, so that plan's idx is updated; otherwise a new plan is
    // created.
    if (planDetailData != null) {
      presenter.updatePlan(planDetailData.getIdx(), planRequest);
    } else {
      presenter.createPlan(planRequest);
    }
  }

  /**
   * Adds the term's length to startDate and then steps back one day, which makes the end
   * inclusive: term 437 from day D ends on D+13, and term 441 from the 15th ends on the 14th of
   * the next month.
   */
  private Calendar calcEndDate(Date startDate) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(startDate);
    switch (termIdx) {
      case 437: // 2 week
        cal.add(Calendar.DATE, 14);
        break;
      case 438: // 4 week
        cal.add(Calendar.DATE, 28);
        break;
      case 441: // 1개월
        cal.add(Calendar.MONTH, 1);
        break;
      case 442: // 2개월
        cal.add(Calendar.MONTH, 2);
        break;
      case 443: // 3개월
        cal.add(Calendar.MONTH, 3);
        break;
      case 444: // 4개월
        cal.add(Calendar.MONTH, 4);
        break;
      case 445: // 5개월
        cal.add(Calendar.MONTH, 5);
        break;
      case 446: // 6개월
        cal.add(Calendar.MONTH, 6);
        break;
    }
    // For any termIdx that is not listed nothing was added, so this step alone yields the day
    // before startDate.
    cal.add(Calendar.DATE, -1);

    return cal;
  }
  //endregion


  //region 달력 & 기간 관리
  private void resetCalendar() {
    // Clears the planned days and hides the calendar, but leaves the dates and the term as they
    // are.
    adapter.setMonthList(null);
    adapter.notifyDataSetChanged();
    mLlPlanCalendar.setVisibility(View.GONE);
  }

  private void resetPeriod() {
    // Falls back to the first term, the same default that showPlanTypes picks; with no terms,
    // termIdx keeps its current value.
    if (!ListUtil.isEmpty(termList)) {
      TermsData termsData = termList.get(0);
      termIdx = termsData.getTermIdx();
      mBtnWorkPeriod.setText(termsData.getTermNm());
      adapter.setTermIdx(termIdx);
    }

    // The placeholder marks both dates as unset, so the next start date pick or term change starts
    // from scratch.
    mBtnStartDate.setText(getString(R.string.date_format_bar));
    mBtnEndDate.setText(getString(R.string.date_format_bar));

    // Rebuilt after termIdx changes so the radio list checks the new default.
    buildTermDialog();
  }

  private boolean isStartDateEmpty() {
    // The placeholder text is the only marker of an unset start date; any other text counts as a
    // chosen date.
    return mBtnStartDate.getText().toString().equals(getString(R.string.date_format_bar));
  }

  private void applyWorkTimeSelection(
      PlanTimeSubData selectedItem,
      Date startDate,
      Date endDate,
      HashMap<String, UserPlanData> savedMap,
      List<CalendarDay> selectedDates) {
    // 달력 적용
    List<PlanMonthData> monthList = null;
    // An empty selection stores a null month list and hides the calendar, so any days shown before
    // are dropped.
    if (!ListUtil.isEmpty(selectedDates)) {
      // Copied before sorting, so the list the dialog handed over is not reordered.
      selectedDates = new ArrayList<>(selectedDates);
      Collections.sort(selectedDates, PlanRequestFragment::compareDates);

      List<UserPlanData> list = new ArrayList<>();
      // Each picked day gets the same slot idx, times and tmrYn; adding 1 to getMonth() turns the
      // 0-based CalendarDay month into a calendar month for the dot-formatted date.
      for (CalendarDay selectedDate : selectedDates) {
        list.add(
            new UserPlanData(
                selectedItem.getIdx(),
                selectedItem.getWorkStrtTime(),
                selectedItem.getWorkEndTime(),
                selectedItem.getCalcWorkTime(),
                selectedItem.getWorkTime(),
                getString(
                    R.string._date_format_dot,
                    selectedDate.getYear(),
                    selectedDate.getMonth() + 1,
                    selectedDate.getDay()),
                selectedItem.getTmrYn()));
      }

      // fillWeekDates receives the new entries together with savedMap and the period bounds, and
      // groupPlanByMonth splits its result into the month blocks the adapter shows.
      monthList =
          PlanCalendar.groupPlanByMonth(
              getActivity(),
              PlanCalendar.fillWeekDates(getActivity(), list, startDate, endDate, savedMap));
      // updateSummary may clear the month list and hide the calendar again when both hour totals
      // come out as zero.
      updateSummary(monthList);
      mLlPlanCalendar.setVisibility(View.VISIBLE);
    } else {
      mLlPlanCalendar.setVisibility(View.GONE);
    }

    // The period bounds are stored on the adapter together with the month list so that it can draw
    // the period.
    adapter.setMonthList(monthList);
    adapter.setStartDate(startDate);
    adapter.setEndDate(endDate);
    adapter.notifyDataSetChanged();
  }

  /**
   * Runs the limit check chosen by workTypeIdx and termIdx. When a limit is exceeded it shows a
   * dialog whose confirm button submits anyway; otherwise it submits at once. Combinations with no
   * case, such as type 427 with terms 444 to 446, skip the checks and submit directly.
   */
  private void validateOverWork(PlanDetailData planDetailData) {
    // With no planned days the user gets a toast and nothing is submitted.
    if (ListUtil.isEmpty(adapter.getMonthList())) {
      toastHelper.show(getString(R.string.text_regist_work_time));
    } else {
      boolean overWork = false;

      switch (workTypeIdx) {
        case 427: // 탄력 근로
          switch (termIdx) {
            case 437: // 2 week
              // Passes Integer.MAX_VALUE and 48 and acts only on OVER_WEEK, so the two-week term
              // is checked only against the weekly figure of 48 shown in the dialog.
              OverTypeEnum weekOverTime =
                  WorkLimitCalculator.checkOverLimit(getActivity(), adapter.getAllUserPlans(), Integer.MAX_VALUE, 48);
              if (OverTypeEnum.OVER_WEEK.equals(weekOverTime)) {
                overWork = true;
                dismissDialogs();
                // The modify button gets a null action, so it only closes the dialog; confirm
                // submits the plan unchanged.
                currentDialog =
                    DialogFactory.create(
                        getActivity(),
                    getString(R.string._text_work_week_over_time, 48),
                            getString(R.string.text_do_modify),
                            getString(R.string.action_confirm),
                            null,
                            () -> PlanRequestFragment.this.confirmWeekOverTime48(planDetailData));
                currentDialog.show();
              }
              break;
            case 438: // 4 week
            case 441: // 1개월
            case 442: // 2개월
            case 443: // 3개월
              // Same call with 12 and 52; a single enum value comes back, and OVER_DAY is tested
              // first, so it picks the day message over the week message.
              OverTypeEnum overTime =
                  WorkLimitCalculator.checkOverLimit(getActivity(), adapter.getAllUserPlans(), 12, 52);
              if (OverTypeEnum.OVER_DAY.equals(overTime)) {
                overWork = true;
                dismissDialogs();
                currentDialog =
                    DialogFactory.create(
                        getActivity(),
                    getString(R.string._text_work_day_over_time, 12),
                            getString(R.string.text_do_modify),
                            getString(R.string.action_confirm),
                            null,
                            () -> PlanRequestFragment.this.confirmDayOverTime12(planDetailData));
                currentDialog.show();
              } else if (OverTypeEnum.OVER_WEEK.equals(overTime)) {
                overWork = true;
                dismissDialogs();
                currentDialog =
                    DialogFactory.create(
                        getActivity(),
                    getString(R.string._text_work_week_over_time, 52),
                            getString(R.string.text_do_modify),
                            getString(R.string.action_confirm),
                            null,
                            () -> PlanRequestFragment.this.confirmWeekOverTime52(planDetailData));
                currentDialog.show();
              }
              break;
          }
          break;
        case 428: // 전일 근로
        case 429: // 일부 근로
          // For these two types only terms 437, 438 and 441 are checked, against the
          // server-provided limits in workLimitTime.
          if (termIdx == 437 || termIdx == 438 || termIdx == 441) {
            // 제한 근로 시간 삽입
            int sumHour = 0;
            int weeklyHour = 0;
            if (workLimitTime != null) {
              sumHour = workLimitTime.getMaxSumHour();
              weeklyHour = workLimitTime.getMaxWeeklyHour();
            }

            // The totals are recomputed from the date texts and the adapter's month list, using
            // the user's weekly work days taken from the arguments.
            UserData userData = getArguments().getParcelable("argument_user_data");
            PlanWorkLimitTimeData data =
                WorkLimitCalculator.computeWorkLimitTime(
                    getActivity(),
                    mBtnStartDate.getText().toString(),
                    mBtnEndDate.getText().toString(),
                    adapter.getMonthList(),
                    userData.getWeekWorkDay());
            // The limits are copied into the result so that OverWorkTimeDialog receives the limits
            // and the totals in one object.
            data.setMaxSumHour(sumHour);
            data.setMaxWeeklyHour(weeklyHour);

            // 초과 체크
            if (sumHour < data.getSumHour()
                || (sumHour <= data.getSumHour() && data.getSumMinute() > 0)
                || weeklyHour < data.getWeeklyHour()
                || (weeklyHour <= data.getWeeklyHour() && data.getWeeklyMinute() > 0)) {
              // Reached when hours exceed a limit, or equal it with minutes left over: a 40-hour
              // total limit flags 40h30m but not 40h0m. With workLimitTime null both limits are 0,
              // so any worked time counts as over.
              overWork = true;
              dismissDialogs();
              overWorkTimeDialog =
                  new OverWorkTimeDialog(
                      getActivity(), data, () -> PlanRequestFragment.this.confirmOverWorkTime(planDetailData));
              overWorkTimeDialog.show();
            }
          }
          break;
        case 430: // 시차 근로
          switch (termIdx) {
            case 441: // 1개월
            case 442: // 2개월
            case 443: // 3개월
            case 444: // 4개월
            case 445: // 5개월
            case 446: // 6개월
              // For type 430 only terms 441 to 446 are checked, with 8 as the daily argument and
              // Integer.MAX_VALUE as the weekly one; shorter terms submit unchecked.
              OverTypeEnum overTime =
                  WorkLimitCalculator.checkOverLimit(getActivity(), adapter.getAllUserPlans(), 8, Integer.MAX_VALUE);
              if (OverTypeEnum.OVER_DAY.equals(overTime)) {
                overWork = true;
                dismissDialogs();
                currentDialog =
                    DialogFactory.create(
                        getActivity(),
                    getString(R.string._text_work_day_over_time, 8),
                            getString(R.string.text_do_modify),
                            getString(R.string.action_confirm),
                            null,
                            () -> PlanRequestFragment.this.confirmDayOverTime8(planDetailData));
                currentDialog.show();
              }
              break;
          }
          break;
      }

      // Submits directly only when no over-limit dialog was opened; otherwise that dialog's
      // confirm action submits.
      if (!overWork) {
        submitPlan(planDetailData);
      }
    }
  }
  //endregion

  //region 근로시간 계산 & 표시
  private void updateSummary(List<PlanMonthData> monthList) {
    // 제한 근로 시간
    int sumHour = 0;
    // Shows the limits and totals for monthList; the limits read as 0 until workLimitTime is
    // loaded, and the reset paths pass a null monthList.
    int weeklyHour = 0;
    if (workLimitTime != null) {
      sumHour = workLimitTime.getMaxSumHour();
      weeklyHour = workLimitTime.getMaxWeeklyHour();
    }
    mTvLimitTotalWorkTime.setText(getString(R.string.text_slash_hour, sumHour));
    mTvLimitAvgWeekWorkTime.setText(getString(R.string.text_slash_hour, weeklyHour));

    // 총 근로시간 반영
    UserData userData = getArguments().getParcelable("argument_user_data");
    PlanWorkLimitTimeData data =
        WorkLimitCalculator.computeWorkLimitTime(
            getActivity(),
            mBtnStartDate.getText().toString(),
            mBtnEndDate.getText().toString(),
            monthList,
            userData.getWeekWorkDay());
    mTvTotalWorkTime.setText(
        WorkTimeFormatter.formatWorkTimeParts(
            getContext(), new int[] {data.getSumHour(), data.getSumMinute()}, true));
    mTvAvgWeekWorkTime.setText(
        WorkTimeFormatter.formatWorkTimeParts(
            getContext(), new int[] {data.getWeeklyHour(), data.getWeeklyMinute()}, true));

    // 근로시간 있으면 달력 표시
    if (data.getSumHour() == 0 && data.getWeeklyHour() == 0) {
      // Both hour totals at zero count as empty even when minutes remain, so a plan totalling
      // 0h30m is cleared from the adapter here.
      adapter.setMonthList(null);
      mLlPlanCalendar.setVisibility(View.GONE);
    } else {
      mLlPlanCalendar.setVisibility(View.VISIBLE);
    }

    // 색상 반영
    mTvTotalWorkTime.setSelected(
        sumHour < data.getSumHour() || (sumHour <= data.getSumHour() && data.getSumMinute() > 0));
    // The selected state marks an exceeded value, using the same rule as validateOverWork: hours
    // above the limit, or equal to it with minutes left over.
    mTvAvgWeekWorkTime.setSelected(
        weeklyHour < data.getWeeklyHour()
            || (weeklyHour <= data.getWeeklyHour() && data.getWeeklyMinute() > 0));
  }

  /**
   * Updates the labels for the current type and term, then recomputes the end date and requests
   * limits; the presenter's answer arrives in showWorkLimitTime, which refreshes the summary.
   */
  private void refreshWorkType() {
    // 형식명 변경
    switch (workTypeIdx) {
      case 427: // 탄력 근로
        // Term 437 and any lower index use the two-week labels; higher terms use the general
        // elastic labels.
        if (termIdx <= 437) { // 2 week
          mTvWorkType.setText(getString(R.string.text_work_plan_elasticity_two_weeks));
          mTvWorkTypeGuide.setText(getString(R.string.text_work_plan_elasticity_two_weeks_guide));
        } else {
          mTvWorkType.setText(getString(R.string.text_work_plan_elasticity));
          mTvWorkTypeGuide.setText(getString(R.string.text_work_plan_elasticity_guide));
        }
        break;
      case 428: // 전일 근로
        mTvWorkType.setText(getString(R.string.text_work_plan_full));
        mTvWorkTypeGuide.setText(getString(R.string.text_work_plan_full_guide));
        break;
      case 429: // 일부 근로
        mTvWorkType.setText(getString(R.string.text_work_plan_part));
        mTvWorkTypeGuide.setText(getString(R.string.text_work_plan_part_guide));
        break;
      case 430: // 시차 근로
        mTvWorkType.setText(getString(R.string.text_work_plan_time_difference));
        mTvWorkTypeGuide.setText(getString(R.string.text_work_plan_time_difference_guide));
        break;
    }

    // 종료일 계산
    if (!isStartDateEmpty()) {
      // Parses the shown start date, so the text must be in date_format_view whenever it is not
      // the placeholder.
      Date startDate =
          DateFormats.parseDate(
              mBtnStartDate.getText().toString(), getString(R.string.date_format_view));
      Calendar endDate = calcEndDate(startDate);
      mBtnEndDate.setText(
          DateFormats.formatDate(endDate.getTime(), getString(R.string.date_format_view)));

      // Limits are fetched for the period just computed and the current term.
      presenter.loadWorkLimitTime(
          mBtnStartDate.getText().toString(), mBtnEndDate.getText().toString(), termIdx);
    } else {
      mBtnEndDate.setText(getString(R.string.date_format_bar));

      // Without a start date, terms of 441 and above clear the limits through
      // showWorkLimitTime(null), which updateSummary then shows as 0.
      if (termIdx >= 441) { // 1개월 이상
        showWorkLimitTime(null);
      } else {
        // Shorter terms still fetch limits for a period starting today, so limits appear before
        // any date is picked.
        Calendar today = Calendar.getInstance();
        String startDate =
            DateFormats.formatDate(today.getTime(), getString(R.string.date_format_view));
        String endDate =
            DateFormats.formatDate(
                calcEndDate(today.getTime()).getTime(), getString(R.string.date_format_view));

        presenter.loadWorkLimitTime(startDate, endDate, termIdx);
      }
    }
  }
  //endregion

  //region 다이얼로그 구성
  private void buildTermDialog() {
    // Builds one radio entry per term, checked where it matches termIdx; it has to be rerun
    // whenever termList or termIdx changes, because the entries are built only here.
    List<CheckTextData> termCheckList = new ArrayList<>();
    int index = 0;
    int count = ListUtil.size(termList);
    while (index < count) {
      TermsData data = termList.get(index);
      termCheckList.add(
          new CheckTextData(data.getTermIdx(), data.getTermNm(), termIdx == data.getTermIdx()));
      index++;
    }
    termListDialog =
        new RadioListDialog(
            getActivity(), getString(R.string.text_work_divide), termCheckList, this::onTermSelected);
  }
  //endregion

  /********************************************************************************************************
   * 화면 생성 & 라이프사이클
   ********************************************************************************************************/
  public static BaseFragment newInstance(UserData userData, PlanDetailData planDetailData) {
    // Parcels the user and the optional plan into the arguments; a null plan makes the screen
    // create a new plan.
    PlanRequestFragment fragment = new PlanRequestFragment();
    Bundle args = new Bundle();
    args.putParcelable("argument_user_data", userData);
    args.putParcelable("argument_work_plan_data", planDetailData);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void showLoading(boolean loading) {}

  @Override
  public void showProgress(boolean progress) {
    // Shows the dialog only if it is not already visible, so repeated true calls do not call
    // show() again.
    if (progress) {
      if (!progressDialog.isShowing()) {
        progressDialog.show();
      }
    } else {
      progressDialog.dismiss();
    }
  }

  @Override
  public void showError(Throwable throwable) {
    // Only an ApiException with HTTP 401 is acted on, by opening MainActivity with
    // MovePageData(0); any other error does nothing here.
    if (throwable instanceof ApiException) {
      ApiException apiException = (ApiException) throwable;
      if (HttpURLConnection.HTTP_UNAUTHORIZED == apiException.getCode()) {
        MovePageData movePageData = new MovePageData(0);
        Intent intent = MainActivity.createMovePageIntent(getActivity(), movePageData);
        startActivity(intent);
      }
    }
  }

  @Override
  public PublishSubject handleError(Throwable e) {
    // Logs the error and closes the other dialogs before the close/retry dialog opens, leaving
    // currentDialog pointing at it.
    Logger.error(e);
    dismissDialogs();
    // The returned action is resolved by the dialog, close ending with the same error and retry
    // choosing option 1.
    PublishSubject action = PublishSubject.create();
    currentDialog =
        DialogFactory.create(
            getActivity(),
            ErrorMessages.getErrorMessage(getActivity(), e),
            getString(R.string.action_close),
            getString(R.string.action_retry),
            () -> PlanRequestFragment.onErrorDialogClose(action, e),
            () -> PlanRequestFragment.onErrorDialogRetry(action));
    currentDialog.show();
    return action;
  }

  @Override
  public void showWorkLimitTime(PlanWorkLimitTimeData planWorkLimitTimeData) {
    // Stores the limits, where null clears them, and redraws the summary with the current month
    // list.
    workLimitTime = planWorkLimitTimeData;
    updateSummary(adapter.getMonthList());
  }

  @Override
  public void showPlanTypes(PlanTypeData planTypeData) {
    // Sets the type and the default first term from the response, then rebuilds dependent state in
    // order: term dialog, labels and limits, booked-day map, and finally the work-time slots
    // through loadPlanTime.
    workTypeIdx = planTypeData.getWorkTypeDetailIdx();
    mBtnWorkType.setText(planTypeData.getWorkTypeDetailNm());

    termList = planTypeData.getTermList();
    if (!ListUtil.isEmpty(termList)) {
      TermsData termsData = termList.get(0);
      termIdx = termsData.getTermIdx();
      mBtnWorkPeriod.setText(termsData.getTermNm());
    }

    adapter.setWorkTypeDetailIdx(workTypeIdx);
    adapter.setTermIdx(termIdx);

    buildTermDialog();
    refreshWorkType();

    // Cleared first so a repeated response leaves no stale entries; each booked day is keyed by
    // its getDate() string, and a later duplicate replaces an earlier one.
    histDateMap.clear();
    List<UserPlanData> histDateList = planTypeData.getHistDateList();
    if (!ListUtil.isEmpty(histDateList)) {
      for (UserPlanData userPlanData : histDateList) {
        histDateMap.put(userPlanData.getDate(), userPlanData);
      }
    }

    if (workTypeIdx == 430) { // 시차 근로 응답
      mLlWorkTimeAddManage.setVisibility(View.GONE);
      mBtnWorkTime.setVisibility(View.VISIBLE);
    }
    presenter.loadPlanTime(workTypeIdx);
  }

  @Override
  public void showPlanTime(final PlanTimeData planTimeData) {
    // A null response or a zero flexitime count hides both buttons and leaves workTimeDialog as it
    // was.
    if (planTimeData != null && planTimeData.getFlexitimeCount() > 0) {
      mBtnWorkManage.setVisibility(View.VISIBLE);
      mBtnWorkTime.setVisibility(View.VISIBLE);

      // Picking a slot in this dialog opens showCalendarPicker with that slot.
      workTimeDialog =
          new WorkTimeDialog(
              getActivity(), planTimeData.getDataList(), this::showCalendarPicker);
    } else {
      mBtnWorkManage.setVisibility(View.GONE);
      mBtnWorkTime.setVisibility(View.GONE);
    }

    // Type 430 shows mBtnWorkTime even when the branch above hid it; its click handler checks
    // workTimeDialog for null before showing it.
    if (workTypeIdx == 430) { // 시차 근로
      mLlWorkTimeAddManage.setVisibility(View.GONE);
      mBtnWorkTime.setVisibility(View.VISIBLE);
    } else {
      mLlWorkTimeAddManage.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Request codes 32 and 33 come from the add and manage screens; on success the slot list is
    // reloaded, since those screens change it.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 32:
        case 33:
          presenter.loadPlanTime(workTypeIdx);
          break;
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_plan_request, container, false);
    // The Unbinder is kept so that onDestroyView can release the bound views.
    unbinder = ButterKnife.bind(this, view);

    return view;
  }

  @Override
  public void onDestroyView() {
    // Dialogs are closed and the views unbound before the presenter is detached.
    dismissDialogs();
    unbinder.unbind();
    presenter.detachView();
    DialogUtils.dismiss(progressDialog);
    super.onDestroyView();
  }

  @OnClick({
    R.id.btn_init_plan,
    R.id.btn_work_add,
    R.id.btn_work_manage,
    R.id.btn_work_time,
    R.id.btn_start_date,
    R.id.btn_work_period,
    R.id.btn_delete
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_init_plan: // 근무계획 초기화
        dismissDialogs();
        currentDialog =
            DialogFactory.create(
                getActivity(),
                getString(R.string.text_init_plan),
                    getString(R.string.action_cancel),
                    getString(R.string.action_confirm),
                    null,
                    PlanRequestFragment.this::confirmPlanInit);
        currentDialog.show();
        break;
      case R.id.btn_work_add: // 근무일정 등록
        Intent addIntent =
            PlanAddActivity.newIntent(
                getActivity(), getArguments().getParcelable("argument_user_data"));
        // Request code 32 is matched in onActivityResult to reload the slots.
        startActivityForResult(addIntent, 32);
        break;
      case R.id.btn_work_manage: // 근무일정 관리
        Intent manageIntent =
            PlanManageActivity.newIntent(
                getActivity(), getArguments().getParcelable("argument_user_data"));
        startActivityForResult(manageIntent, 33);
        break;
      case R.id.btn_work_time: // 근로시간 선택
        // A start date is required because showCalendarPicker parses both date buttons.
        if (!isStartDateEmpty()) {
          dismissDialogs();
          if (workTimeDialog != null) {
            workTimeDialog.show();
          }
        } else {
          toastHelper.show(getString(R.string.text_work_time_select_error));
        }
        break;
      case R.id.btn_start_date: // 시작 날짜 선택
        // With no planned days the picker opens directly; otherwise the user must first confirm
        // that the plan will be reset.
        if (ListUtil.isEmpty(adapter.getMonthList())) { // 근무시간 없음
          showStartDatePicker();
        } else {
          dismissDialogs();
          currentDialog =
              DialogFactory.create(
                  getActivity(),
                  getString(R.string.text_init_content),
                      getString(R.string.action_cancel),
                      getString(R.string.action_confirm),
                      null,
                      PlanRequestFragment.this::confirmStartDateChange);
          currentDialog.show();
        }
        break;
      case R.id.btn_work_period: // 근무구분: 근무구분_다이얼로그 호출
        // The term can be changed freely only before a start date is set; after that,
        // confirmPeriodChange resets the plan first.
        if (isStartDateEmpty()) {
          dismissDialogs();
          if (termListDialog != null) {
            termListDialog.show();
          }
        } else {
          currentDialog =
              DialogFactory.create(
                  getActivity(),
                  getString(R.string.text_init_content),
                  getString(R.string.action_cancel),
                  getString(R.string.action_confirm),
                  null,
                  PlanRequestFragment.this::confirmPeriodChange);
          currentDialog.show();
        }
        break;
      case R.id.btn_delete:
        dismissDialogs();
        // Deletion needs an explicit yes; the no button gets a null action.
        currentDialog =
            DialogFactory.create(
                getActivity(),
                    getString(R.string.text_delete_guide),
                    getString(R.string.action_no),
                    getString(R.string.action_yes),
                    null,
                    PlanRequestFragment.this::deletePlan);
        currentDialog.show();
        break;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Injection has to run before attachView and before any use of the adapter or the presenter
    // below.
    getComponent().inject(this);
    presenter.attachView(this);

    PlanDetailData planDetailData =
        getArguments().getParcelable("argument_work_plan_data");
    UserData userData = getArguments().getParcelable("argument_user_data");

    // 화면 헤더 처리
    if (planDetailData != null) {
      mTbHeader.setTitleText(getString(R.string.text_modify_plan));
    } else {
      // A new plan is titled as a request when the user needs admin approval, and as a
      // registration otherwise.
      if (UserDataChecks.isAdminApproval(userData)) {
        mTbHeader.setTitleText(getString(R.string.text_request_plan));
      } else {
        mTbHeader.setTitleText(getString(R.string.text_regist_plan));
      }
    }

    // Title index 0 closes the screen and index 1 submits, passing the plan from the arguments,
    // which is null for a new plan.
    mTbHeader.setOnTitleClickListener(index -> onTitleAction(planDetailData, index));

    // 근무 계획 설정
    adapter.setListener(this::confirmDeleteDate);
    // The adapter listener set just above routes taps on a day to confirmDeleteDate.
    mRvList.setAdapter(adapter);

    // 메모 글자수 설정
    ByteLimitHelper.setByteLimit(getActivity(), mEtMemo, mTvBytes, 256);

    // Edit mode restores everything from the stored plan; a new plan starts by loading the plan
    // types.
    if (planDetailData != null) {
      bindPlanData(planDetailData);
    } else {
      presenter.loadPlanTypes();
    }
  }

  private void bindPlanData(PlanDetailData planDetailData) {
    // Edit mode restores type, term, dates, days and memo from the stored plan. histDateMap is not
    // filled on this path, so rejectBookedDate finds no booked days.
    if (planDetailData != null) {
      workTypeIdx = planDetailData.getWorkTypeDetailIdx();
      mBtnWorkType.setText(planDetailData.getWorkTypeDetailNm());
      termIdx = planDetailData.getTermIdx();
      termList = planDetailData.getTermList();
      mBtnWorkPeriod.setText(planDetailData.getTermNm());
      mBtnStartDate.setText(planDetailData.getStrtDate());
      mBtnEndDate.setText(planDetailData.getEndDate());
      adapter.setWorkTypeDetailIdx(workTypeIdx);
      adapter.setTermIdx(termIdx);

      Date startDate =
          DateFormats.parseDate(planDetailData.getStrtDate(), getString(R.string.date_format_view));
      Date endDate =
          DateFormats.parseDate(planDetailData.getEndDate(), getString(R.string.date_format_view));
      // The stored days are passed as the entries, with null as the saved map.
      List<PlanMonthData> monthList =
          PlanCalendar.groupPlanByMonth(
              getActivity(),
              PlanCalendar.fillWeekDates(getActivity(), planDetailData.getDateList(), startDate, endDate, null));

      adapter.setStartDate(startDate);
      adapter.setEndDate(endDate);
      adapter.setMonthList(monthList);
      adapter.notifyDataSetChanged();
      updateSummary(monthList);
      buildTermDialog();

      mEtMemo.setText(planDetailData.getConts());

      if (workTypeIdx == 430) {
        mLlWorkTimeAddManage.setVisibility(View.GONE);
        mBtnWorkTime.setVisibility(View.VISIBLE);
      }

      // The delete button appears only in edit mode, which is the only way to reach deletePlan.
      mBtnDelete.setVisibility(View.VISIBLE);
    }
    // refreshWorkType recomputes mBtnEndDate from the start date and the term, replacing the
    // stored end date text, and then requests the limits.
    refreshWorkType();
    presenter.loadPlanTime(workTypeIdx);
  }

  @Override
  public void onPlanDeleted() {
    toastHelper.show(getString(R.string.text_delete_complete));
    getActivity().setResult(Activity.RESULT_OK);
    getActivity().finish();
  }

  // OK 선택 (현재 근무계획을 리셋한다.)
    private void confirmPlanInit() {
      // Clears the days and shows 0 totals, but keeps the term and both dates.
      resetCalendar();
      updateSummary(null);
    }

  private void deletePlan() {
    // Reads the plan from the arguments again; it is present because the delete button is only
    // shown in edit mode.
    PlanDetailData planDetailData = getArguments().getParcelable("argument_work_plan_data");
    presenter.deletePlan(planDetailData.getIdx());
  }

  // 주48 근로시간초과
  private void confirmWeekOverTime48(PlanDetailData planDetailData) {
    // Each over-limit confirm callback below submits the plan unchanged; they differ only in which
    // dialog calls them.
    submitPlan(planDetailData);
  }

  // 일12, 주52 근로시간초과
  private void confirmDayOverTime12(PlanDetailData planDetailData) {
    submitPlan(planDetailData);
  }
  private void confirmWeekOverTime52(PlanDetailData planDetailData) {
    submitPlan(planDetailData);
  }

  // 일부/전일 근로 근로시간 초과
  private void confirmOverWorkTime(PlanDetailData planDetailData) {
    submitPlan(planDetailData);
  }

  // 시차 근로 OK 선택
  private void confirmDayOverTime8(PlanDetailData planDetailData) {
    submitPlan(planDetailData);
  }

  // 근무구분 보기
  private void confirmPeriodChange() {
    // Clears the days and totals, returns the term to the first entry, recomputes labels and
    // limits, and then opens the term list so a new term can be picked.
    resetCalendar();
    updateSummary(null);
    resetPeriod();
    refreshWorkType();

    dismissDialogs();
    if (termListDialog != null) {
      termListDialog.show();
    }
  }

  // 시작 날짜 변경시
  private void confirmStartDateChange() {
    // Clears the days and totals before reopening the start date picker, so no days remain from
    // the old period.
    resetCalendar();
    updateSummary(null);
    showStartDatePicker();
  }

  // 달력에서 삭제 처리
  private void deleteDate(UserPlanData item) {
    // The entry is blanked in place inside the adapter's month data rather than removed; with idx
    // -1 and a null calcWorkTime, showCalendarPicker and confirmDeleteDate treat it as an empty
    // day.
    item.setIdx(-1);
    item.setWorkStrtTime(null);
    item.setWorkEndTime(null);
    item.setCalcWorkTime(null);
    item.setWorkTime(null);
    adapter.notifyDataSetChanged();
    updateSummary(adapter.getMonthList());
  }

  private void confirmDeleteDate(UserPlanData item) {
    // Only days that carry a work time can be deleted; null items and empty days are ignored.
    if (item != null && !StringUtils.isBlank(item.getCalcWorkTime())) { // 근로시간 있으면 삭제 가능
      dismissDialogs();
      currentDialog =
          DialogFactory.create(
              getActivity(),
              StringUtils.fromHtml(getString(R.string._text_delete_plan, item.getDate())),
                  getString(R.string.action_cancel),
                  getString(R.string.action_confirm),
                  null,
                  () -> PlanRequestFragment.this.deleteDate(item));
      currentDialog.show();
    }
  }

  // 달력 open
  private void showStartDatePicker() {
    dismissDialogs();

    // 설정된 시작날짜 복원
    String firstDate = null;
    // A start date that is already set is handed to the picker; otherwise null is passed.
    if (!isStartDateEmpty()) {
      firstDate = mBtnStartDate.getText().toString();
    }

    // The picker gets histDateMap and rejectBookedDate for booked days, and onDatesPicked receives
    // the chosen days.
    calendarPickerDialog =
        new CalendarPickerDialog(
            getActivity(),
            35,
            19,
            1,
            firstDate,
            histDateMap,
            this::rejectBookedDate,
            this::onDatesPicked);
    calendarPickerDialog.show();
  }

  /**
   * Returns true and shows a toast when any day from calendarDay through its calcEndDate end is in
   * histDateMap, so the whole period that start would cover must be free.
   */
  private boolean rejectBookedDate(CalendarDay calendarDay) {
    String dateStr =
        getString(
            R.string._date_format_dot, calendarDay.getYear(), calendarDay.getMonth() + 1, calendarDay.getDay());
    Date tempDate = DateFormats.parseDate(dateStr, getString(R.string.date_format_view));
    Calendar startDate = Calendar.getInstance();
    startDate.setTime(tempDate);
    // Starting at the day's first hour and ending at the last hour of the end day makes the loop
    // visit the end day too; with term 437 it checks 14 days.
    startDate.set(Calendar.HOUR_OF_DAY, startDate.getActualMinimum(Calendar.HOUR_OF_DAY));

    Calendar endDate = calcEndDate(tempDate);
    endDate.set(Calendar.HOUR_OF_DAY, endDate.getActualMaximum(Calendar.HOUR_OF_DAY));

    while (startDate.before(endDate)) {
      if (histDateMap.containsKey(
          DateFormats.formatDate(startDate.getTime(), getString(R.string.date_format_view)))) {
        toastHelper.show(getString(R.string.text_work_time_date_select_error));
        return true;
      }
      startDate.add(Calendar.DATE, 1);
    }
    return false;
  }

  // 근무시간 설정
  private void showCalendarPicker(final PlanTimeSubData selectedItem) {
    dismissDialogs();

    // 시작, 종료 날짜
    Date startDate =
        DateFormats.parseDate(mBtnStartDate.getText().toString(), getString(R.string.date_format_view));
    Date endDate =
        DateFormats.parseDate(mBtnEndDate.getText().toString(), getString(R.string.date_format_view));

    // 이미 할당된 날짜
    List<PlanMonthData> monthList = adapter.getMonthList();
    // Collects only days that already carry a work time, keyed by date string, and passes them to
    // both the work dialog and applyWorkTimeSelection.
    HashMap<String, UserPlanData> savedMap = new HashMap<>();
    if (!ListUtil.isEmpty(monthList)) {
      for (PlanMonthData monthData : monthList) {
        for (UserPlanData userPlanData : monthData.getDateList()) {
          if (StringUtils.isBlank(userPlanData.getCalcWorkTime())) {
            continue;
          }

          savedMap.put(userPlanData.getDate(), userPlanData);
        }
      }
    }

    // The start date, end date and savedMap are captured when the dialog opens and reused when it
    // returns its selection.
    calendarWorkDialog =
        new CalendarPickerWorkDialog(
            getActivity(),
            dates -> PlanRequestFragment.this.applyWorkTimeSelection(selectedItem, startDate, endDate, savedMap, dates),
            startDate,
            endDate,
            2,
            selectedItem,
            savedMap);
    calendarWorkDialog.show();
  }

  // 달력 선택 완료
  private void onDatesPicked(List<CalendarDay> selectedDates) {
    // An empty selection changes nothing, and the previous start date stays.
    if (!ListUtil.isEmpty(selectedDates)) {
      selectedDates = new ArrayList<>(selectedDates);

      Calendar selDate = Calendar.getInstance();
      Collections.sort(selectedDates, PlanRequestFragment::compareDatesAscending);
      // CalendarDay months and Calendar.MONTH are both 0-based. Only the earliest picked day is
      // used, as the plan start.
      selDate.set(Calendar.YEAR, selectedDates.get(0).getYear());
      selDate.set(Calendar.MONTH, selectedDates.get(0).getMonth());
      selDate.set(Calendar.DATE, selectedDates.get(0).getDay());

      // Setting a new start date and then calling refreshWorkType recomputes the end date and
      // reloads the limits.
      mBtnStartDate.setText(
          DateFormats.formatDate(selDate.getTime(), getString(R.string.date_format_view)));

      refreshWorkType();
    }
  }

  private void onTitleAction(PlanDetailData planDetailData, int index) {
    // Close goes through onBackPressed, so the activity handles it like the back key.
    if (index == 0) { // 닫기 선택
      getActivity().onBackPressed();
    } else if (index == 1) { // 제출 선택
      validateOverWork(planDetailData);
    }
  }

  // 근무 구분 설정
  private void onTermSelected(CheckTextData selectedItem) {
    // refreshWorkType then recomputes the end date when a start date is set, so the period matches
    // the new term.
    termIdx = selectedItem.getId();
    mBtnWorkPeriod.setText(selectedItem.getText());
    adapter.setTermIdx(termIdx);
    refreshWorkType();
  }
}
