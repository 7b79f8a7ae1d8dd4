/*
 * Screen for registering a work plan: the user enters a task name and picks start and end times,
 * and the screen shows the resulting working time after breaks are subtracted. Once views are
 * bound and dependencies injected, the presenter loads plan settings, which arrive in
 * showPlanTimeAddInfo and can preset the times to a required core window. Each picker result goes
 * through applyTime, which recalculates the total and either commits the time or rejects spans
 * over 20 hours. An end time on the next day is stored as hour plus 24 alongside the isEndNextDay
 * flag. Saving from the title bar checks the name, then the start and end order, then core-time
 * coverage, before the presenter sends the request.
 */
package net.fennovik.yapwork.ui.request.plan.request.add;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import rx.subjects.PublishSubject;

import app.plantime.PlanTimeAddView;
import app.plantime.PlanTimeAddPresenter;

import app.base.BaseFragment;

import logging.Logger;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.PlanTimeAddInfo;
import net.fennovik.yapwork.data.model.PlanTimeAddReq;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.IntervalTimePickerDialog;
import net.fennovik.yapwork.ui.views.TitleBar;

import app.attendance.ByteLimitHelper;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;
import app.attendance.WorkTimeFormatter;

/**
 * 근무 계획 등록 화면
 */
public class PlanAddFragment extends BaseFragment implements PlanTimeAddView {

    @BindView(R.id.tb_header)
    TitleBar mTitleBar;
    @BindView(R.id.et_work_name)
    EditText mEtWorkName;
    @BindView(R.id.btn_time_start)
    Button mBtnTimeStart;
    @BindView(R.id.btn_time_end)
    Button mBtnTimeEnd;
    @BindView(R.id.tv_work_time)
    TextView mTvWorkTime;

    @BindView(R.id.rl_core_time)
    RelativeLayout mRlCoreTime;
    @BindView(R.id.tv_core_time)
    TextView mTvCoreTime;

    @Inject
    PlanTimeAddPresenter presenter;
    @Inject
    ToastWrapper messageHelper;
    @Inject
    ProgressDialog progressDialog;

    /**
     * Created in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Task name read from the edit box when save is tapped, then sent by requestAdd.
     */
    private String workName;
    /**
     * Committed next-day flag; while true, endTime[0] holds the hour plus 24.
     */
    private boolean isEndNextDay = false;                        // 퇴근 시간 +24시
    /**
     * Tentative next-day flag set by onEndTimePicked before it calls applyTime. applyTime copies
     * it into isEndNextDay on success or restores it from isEndNextDay on rejection, and
     * calcRealWorkHours reads it.
     */
    private boolean isTmpNextDate = false;
    /**
     * Each time array is {hour, minute}, and all four are null until resetForm creates them; the
     * hour in endTime can range from 24 to 47 for an overnight end.
     */
    private int[] startTime = null;                             // 출근 시간
    private int[] endTime = null;                               // 퇴근 시간
    private boolean hasCoreTime = false;                        // 코어타임 여부
    private int[] coreStartTime = null;                         // 코어타임 출근시간
    private int[] coreEndTime = null;                           // 코어타임 퇴근시간
    /**
     * Only one message dialog is tracked, so dismissDialogs closes the previous one before a new
     * one is assigned.
     */
    private Dialog dialog;
    /**
     * Settings from the last load; null until the first response arrives. resetForm leaves it in
     * place so that resetAndReload can reapply it.
     */
    private PlanTimeAddInfo addInfo;
    private IntervalTimePickerDialog timePickerDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_add, container, false);
        // Views must be bound here because onViewCreated and resetForm use the bound fields right
        // after.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Views are unbound, the presenter is detached and any open dialogs are closed, so nothing
        // stays attached past this view's lifetime.
        unbinder.unbind();
        presenter.detachView();
        dismissDialogs();
        DialogUtils.dismiss(progressDialog);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to come before attachView, since presenter, messageHelper and
        // progressDialog are null until then.
        getComponent().inject(this);

        presenter.attachView(this);

        mTitleBar.setOnTitleClickListener(index -> {
            onTitleClick(index);
        });

        // Limits the work name input through ByteLimitHelper, with a limit of 36.
        ByteLimitHelper.setByteLimit(getActivity(), mEtWorkName, null, 36);
        // resetForm must run before loading, because it creates the time arrays that
        // showPlanTimeAddInfo and applyTime index into.
        resetForm();

        presenter.loadPlanTimeAddInfo();
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            // show is skipped when the dialog is already visible.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showProgress(boolean show) {
    }

    @Override
    public void showError(Throwable throwable) {
    }

    @Override
    public void showPlanTimeAddInfo(PlanTimeAddInfo response) {
        // A null response leaves addInfo and the form as they were, but the total is still
        // recalculated below.
        if (response != null) {
            addInfo = response;

            String coreYn = response.getCoreTimeYn();
            // Any value other than "Y", including null, means there is no core time.
            hasCoreTime = "Y".equals(coreYn);

            if (hasCoreTime) {
                mRlCoreTime.setVisibility(View.VISIBLE);
                String strtCoreTime = response.getStrtCoreTime();
                String endCoreTime = response.getEndCoreTime();

                mTvCoreTime.setText(getString(R.string._text_between_swag, strtCoreTime, endCoreTime));

                // With a core time, start and end are preset to the core window, and separately
                // parsed core bounds are kept for isInCoreTime to compare against.
                startTime = WorkTimeFormatter.splitWorkTime(getActivity(), strtCoreTime);
                coreStartTime = WorkTimeFormatter.splitWorkTime(getActivity(), strtCoreTime);
                endTime = WorkTimeFormatter.splitWorkTime(getActivity(), endCoreTime);
                coreEndTime = WorkTimeFormatter.splitWorkTime(getActivity(), endCoreTime);

                mBtnTimeStart.setText(getString(R.string._text_between_colon_number
                        , coreStartTime[0], coreStartTime[1]));

                mBtnTimeEnd.setText(getString(R.string._text_between_colon_number
                        , coreEndTime[0], coreEndTime[1]));
            }
        }

        // 0 is not a button id, so applyTime uses the stored start and end times. If no settings
        // have loaded yet, the total shows as 0.
        applyTime(0, 0, 0);
    }

    @Override
    public PublishSubject handleError(Throwable throwable) {
        Logger.error(throwable);

        // Dismissing first keeps a single dialog reference. The returned action gets onError with
        // the original throwable on close, or onNext(1) on retry.
        PublishSubject action = PublishSubject.create();
        dismissDialogs();

        dialog = DialogFactory.create(getActivity()
                , ErrorMessages.getErrorMessage(getActivity(), throwable)
                , getString(R.string.action_close)
                , getString(R.string.action_retry)
                , () -> {
                    onErrorDialogClose(action, throwable);
                }, () -> {
                    onErrorDialogRetry(action);
                });

        dialog.show();

        return action;
    }

    @Override
    public void onPlanTimeAddSuccess() {
        // The OK result is set before the dialog opens, so it holds whether the user exits or
        // continues adding.
        getActivity().setResult(Activity.RESULT_OK);
        dismissDialogs();

        // Exit goes back; continue clears the form and reapplies the cached settings without
        // loading them again.
        dialog = DialogFactory.create(getActivity(), getString(R.string.text_plan_add_success)
                , getString(R.string.action_exit)
                , getString(R.string.action_continue)
                , () -> {
                    goBack();
                }, () -> {
                    resetAndReload();
                });
        dialog.show();
    }

    @OnClick({R.id.btn_time_start,
            R.id.btn_time_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_time_start:
            case R.id.btn_time_end:
                // Both time buttons open the same picker routine, which tells them apart by id.
                showTimePicker(view.getId());
                break;
        }
    }

    private void dismissDialogs() {
        DialogUtils.dismiss(dialog, timePickerDialog);
    }

    private static void onErrorDialogRetry(PublishSubject action) {
        action.onNext(1);
    }

    private static void onErrorDialogClose(PublishSubject action, Throwable throwable) {
        action.onError(throwable);
    }

    /**
     * 주어진 시간정보를 적용한다.
     *
     * @param changedBtn 변경하려는 버튼구분(시작/종료)
     * @param hourOfDay  시
     * @param minute     분
     */
    private void applyTime(int changedBtn, int hourOfDay, int minute) {
        int startWorkHour;
        int startWorkMinute;
        int endWorkHour;
        int endWorkMinute;

        // The changed side comes from the arguments and the other side from the stored arrays, so
        // the picked value is evaluated before it is saved.
        if (changedBtn == R.id.btn_time_start) {
            // 출근 시간을 변경할때
            startWorkHour = hourOfDay;
            startWorkMinute = minute;
            endWorkHour = endTime[0];
            endWorkMinute = endTime[1];
        } else if (changedBtn == R.id.btn_time_end) {
            // 퇴근 시간을 변경할때
            startWorkHour = startTime[0];
            startWorkMinute = startTime[1];
            endWorkHour = hourOfDay;
            endWorkMinute = minute;
        } else {
            // 처음에 폼을 생성하거나 리셋할때
            startWorkHour = startTime[0];
            startWorkMinute = startTime[1];
            endWorkHour = endTime[0];
            endWorkMinute = endTime[1];
        }

        Logger.debug("isTmpNextDate = " + isTmpNextDate);
        Logger.debug("startWorkHour = " + startWorkHour);
        Logger.debug("endWorkHour = " + endWorkHour);
        // 분 단위로 근무시간을 계산한다.
        int totalWorkMinutes = (endWorkHour * 60 + endWorkMinute) - (startWorkHour * 60 + startWorkMinute);
        int workHour = totalWorkMinutes / 60;
        int workMin = Math.abs(totalWorkMinutes % 60);
        Logger.debug("workHour = " + workHour);
        Logger.debug("workMin = " + workMin);

        if (addInfo != null) {
            // Break-type index 433 subtracts the fixed break window taken from addInfo, 434
            // subtracts a total break length, and any other value keeps the raw span.
            if (433 == addInfo.getBreakTypeIdx()) {
                // 고정-휴식시간이 있는 경우

                String bsnsStrtTime = addInfo.getBreakStrtTime();
                String bsnsEndTime = addInfo.getBreakEndTime();

                // Break times are split on the text_colon string resource into hour and minute
                // parts.
                String[] breakStartTime = bsnsStrtTime.split(getString(R.string.text_colon));
                String[] breakEndTime = bsnsEndTime.split(getString(R.string.text_colon));

                int break_start_hour = StringUtils.parseInt(breakStartTime[0]);
                int break_start_min = StringUtils.parseInt(breakStartTime[1]);

                int break_end_hour = StringUtils.parseInt(breakEndTime[0]);
                int break_end_min = StringUtils.parseInt(breakEndTime[1]);

                // Times become fractional hours, so 9:30 is 9.5.
                double swt = startWorkHour + ((double) startWorkMinute / 60);
                double sbt = break_start_hour + ((double) break_start_min / 60);
                double ebt = break_end_hour + ((double) break_end_min / 60);
                double ewt = endWorkHour + ((double) endWorkMinute / 60);

                Logger.debug("swt = " + swt);
                Logger.debug("ewt = " + ewt);
                Logger.debug("sbt = " + sbt);
                Logger.debug("ebt = " + ebt);

                double total = calcRealWorkHours(swt, ewt, sbt, ebt);

                // Rounding to three decimals before truncating keeps a value like 7.9999999 from
                // becoming 7. For example, 9:00 to 18:00 with a 12:00 to 13:00 break gives 8.0,
                // which is 8 h 0 min.
                workHour = (int) (Math.round(total * 1000) / 1000.0);
                workMin = toMinutes(total);
            } else if (434 == addInfo.getBreakTypeIdx()) {
                // 선택-휴식시간을 입력받아야 하는 경우
                String totalBreakTime = addInfo.getTotalBreakTime();

                String[] breakTime = totalBreakTime.split(getString(R.string.text_colon));

                int breakHour = StringUtils.parseInt(breakTime[0]);
                int breakMin = StringUtils.parseInt(breakTime[1]);

                // A 9 h raw span with a total break of 1 h 30 min gives 7.5, so realHour is 7 and
                // realMin is 30.
                double total = workHour + ((double) workMin / 60) - (breakHour + ((double) breakMin / 60));

                int realHour = (int) (Math.round(total * 1000) / 1000.0);
                int realMin = toMinutes(total);

                Logger.debug("workHour = " + workHour + " / workMin = " + workMin);
                Logger.debug("breakHour = " + breakHour + " / breakMin = " + breakMin);
                Logger.debug("realHour = " + realHour + " / realMin = " + realMin);

                workHour = realHour;
                workMin = realMin;
            }
        } else {
            // Without loaded settings, the total is reported as zero.
            workHour = 0;
            workMin = 0;
        }

        // The most that is accepted is exactly 20 h 0 min, so 20 h 30 min and 21 h are both
        // rejected. Negative totals pass here and are caught at save time by checkEndTimeAndSave.
        if (workHour <= 20 && (workHour < 20 || workMin <= 0)) {
            if (workMin == 0) {
                mTvWorkTime.setText(getString(R.string._text_time, workHour));
            } else {
                mTvWorkTime.setText(getString(R.string._text_total_work, workHour, workMin));
            }

            // Accepted: the tentative next-day flag becomes the committed one.
            isEndNextDay = isTmpNextDate;

            // Only the changed side is written back; in the reset case (0), nothing is stored.
            if (changedBtn == R.id.btn_time_start) {
                startTime[0] = hourOfDay;
                startTime[1] = minute;
                mBtnTimeStart.setText(getString(R.string._text_between_colon_number, startTime[0], startTime[1]));
            } else if (changedBtn == R.id.btn_time_end) {
                endTime[0] = hourOfDay;
                endTime[1] = minute;
                // The end button shows the 0–23 hour even when endTime[0] holds the hour plus 24.
                mBtnTimeEnd.setText(getString(R.string._text_between_colon_number, getEndHourOfDay(), endTime[1]));
            }
        } else {
            messageHelper.show(getString(R.string.text_work_time_over_warning));
            // Rejected: the stored times stay as they were, and the tentative flag reverts to the
            // committed one.
            isTmpNextDate = isEndNextDay;
        }
    }

    /**
     * 입력된 작업명과 작업시간을 API 파라미터와 함께 전송한다.
     */
    private void requestAdd() {
        // The end is sent as a 0–23 hour, with the Y/N flag marking it as next day, so a stored
        // 26:00 goes out as hour 2 with "Y".
        String endTime24Hours = getString(R.string._text_between_colon_number, getEndHourOfDay(), endTime[1]);
        String workStartTime = getString(R.string._text_between_colon_number, startTime[0], startTime[1]);

        PlanTimeAddReq req = new PlanTimeAddReq(isEndNextDay ? "Y" : "N"
                , endTime24Hours, workName, workStartTime);
        presenter.addPlanTime(req);
    }

    /**
     * 코어타임 여부를 확인한다. 밤샘의 경우 +24시를 해준다.
     *
     * @return 코어타임 충족 여부
     */
    private boolean isInCoreTime() {
        // The plan must start at or before the core start and end at or after the core end.
        // Without a core time this returns false, but checkCoreTimeAndSave only calls it when one
        // exists.
        if (hasCoreTime) {
            // 코어타임이 존재할때

            int startCoreTime = coreStartTime[0];
            int endCoreTime = coreEndTime[0];
            int endTime = this.endTime[0];

            // An overnight plan that starts after the core start is compared against the next
            // day's core window. For example, with core 10:00–16:00, a start at 22:00 and an end
            // at 17:00 the next day (stored as 41), the window becomes 34–40 and the check passes.
            if (isEndNextDay && startTime[0] * 60 + startTime[1] > coreStartTime[0] * 60 + coreStartTime[1]) {
                startCoreTime = coreStartTime[0] + 24;
                endCoreTime = coreEndTime[0] + 24;
                // endTime already holds the +24 (onEndTimePicked)
            }

            Logger.debug("startTimes[0] = " + startTime[0] + " / endTime = " + endTime);
            Logger.debug("startCoreTime = " + startCoreTime + " / endCoreTime = " + endCoreTime);

            // Hours are compared first, and minutes matter only when hours are equal, so a 9:50
            // start against a 10:00 core start passes on the hour alone. A start hour later than
            // the core start hour falls through to false.
            if (startTime[0] < startCoreTime) {
                if (endTime > endCoreTime) {
                    return true;
                } else if (endTime == endCoreTime && this.endTime[1] >= coreEndTime[1]) {
                    return true;
                } else {
                    return false;
                }
            } else if (startTime[0] == startCoreTime) {
                if (startTime[1] <= coreStartTime[1]) {
                    if (endTime > endCoreTime) {
                        return true;
                    } else if (endTime == endCoreTime && this.endTime[1] >= coreEndTime[1]) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }

        return false;
    }

    /**
     * 입력된 퇴근 시간교차검사 후 등록 절차 시작
     */
    private void checkEndTimeAndSave() {
        // 밤샘인경우 종료시간 24시간을 더하므로 통과
        if (isEndNextDay) {
            checkCoreTimeAndSave();
        } else if (endTime[0] < startTime[0]) {
            messageHelper.show(getString(R.string.text_error_end_time));
            // 종료시간이 출근시간보다 빠른경우 에러
        } else if (endTime[0] == startTime[0]) {
            if (endTime[1] <= startTime[1]) {
                messageHelper.show(getString(R.string.text_error_end_time));
                // 종료시간이 출근시간보다 빠른경우 에러
            } else {
                checkCoreTimeAndSave();
            }
        } else {
            checkCoreTimeAndSave();
        }
    }

    /**
     * 코어타임을 체크한 후 등록 시작
     */
    private void checkCoreTimeAndSave() {
        if (hasCoreTime) {
            // 코어타임이 존재할때
            if (isInCoreTime()) {
                // 코어타임 존재하면서 코어타임을 충족한 경우
                requestAdd();
            } else {
                messageHelper.show(getString(R.string.text_core_time_warning));
            }
        } else {
            // 코어타임이 존재하지 않을때
            requestAdd();
        }
    }

    /**
     * 밤샘으로 +24시된 퇴근시간을 0~23시 범위로 되돌린다.
     *
     * @return 퇴근시간의 시
     */
    private int getEndHourOfDay() {
        // For example, 26 returns 2; hours below 24 are returned unchanged.
        return endTime[0] >= 24 ? endTime[0] - 24 : endTime[0];
    }

    /**
     * 출근/퇴근/휴식 시작/휴식 종료 시간(소수 시간)으로 휴식시간을 제외한 실제 근무시간을 계산한다.
     * 출근시간이 퇴근시간보다 늦으면 휴식시간을 다음날로 보정하고,
     * 밤샘인 경우 휴식시간을 24시간씩 옮겨가며 근무시간에 걸친 휴식시간을 모두 뺀다.
     *
     * @param swt 출근시간
     * @param ewt 퇴근시간
     * @param sbt 휴식 시작시간
     * @param ebt 휴식 종료시간
     * @return 실제 근무시간
     */
    private double calcRealWorkHours(double swt, double ewt, double sbt, double ebt) {
        double time = 0.0;
        double totalBreakTime = 0.0;

        // When the start is later than the end, a break starting before 1:00, and a break ending
        // before it starts, are moved to the next day so the interval comparisons line up.
        if (swt > ewt) {
            if (sbt < 1) {
                sbt = sbt + 24;
            }
            if (sbt > ebt) {
                ebt = ebt + 24;
            }
        }

        // Each pass checks one placement of the break against the work span and recomputes time
        // from the break total so far. Only one pass runs unless isTmpNextDate is set; then the
        // break moves forward 24 h each pass until it starts at or after the end.
        do {
            Logger.debug("do");
            if ((swt <= sbt) && (ewt >= ebt) && (ebt > swt)) {
                // 총 근무시간에 휴식시간 시작부터 종료시간까지 포함되는경우.
                // ex) 1 ~ 4시
                // [휴식시간 2-3]
                Logger.debug("포함 totalBreakTime = " + totalBreakTime);
                totalBreakTime += (ebt - sbt);
                time = (ewt - swt) - totalBreakTime;
            } else if ((sbt < swt) && (ewt > ebt) && (ebt > swt)) {
                // 휴식시간이 출근시간에 걸쳐있는 경우
                // ex 3 ~ 9시
                // [휴식시간 2-6시]
                Logger.debug("시작에 걸쳤을때 totalBreakTime = " + totalBreakTime);
                totalBreakTime += (ebt - swt); // 6-3 = 3
                time = (ewt - swt) - totalBreakTime; // (9-3)-(6-3)
            } else if ((ebt > ewt) && (swt < sbt) && (sbt < ewt)) {
                // 휴식시간이 퇴근시간에 걸쳐있는 경우
                // ex) 1 ~ 4시
                // [휴식시간 2 - 6시]
                Logger.debug("종료에 걸쳤을때 totalBreakTime = " + totalBreakTime);
                totalBreakTime += (ewt - sbt);
                time = (ewt - swt) - totalBreakTime;
            } else if ((sbt <= swt) && (ebt >= ewt) && ewt > sbt) {
                // 휴게시간 >= 근무시간
                Logger.debug("근무시간 < 휴게시간");
                time = 0;
            } else {
                // 휴식시간이 근무시간에 포함되지않을때
                Logger.debug("휴식시간이 근무시간에 포함되지않을때");
                time = ewt - swt;
            }

            if (!isTmpNextDate) {
                break;
            }
            // Example: start 22.0, end next day 31.0, break 2–3. Pass one finds no overlap (time
            // 9), the break moves to 26–27, pass two subtracts it (time 8), and the next move to
            // 50–51 ends the loop because 31 is not above 50.
            sbt = sbt + 24;
            ebt = ebt + 24;
            Logger.debug("ewt = " + ewt + " / ebt = " + ebt);

        } while (ewt > sbt);

        Logger.debug("realTime = " + time);
        Logger.debug("totalBreakTime = " + totalBreakTime);

        return time;
    }

    /**
     * 소수점으로 계산된 시간을 분으로 변환한다.
     *
     * @param time 소수점 시간
     * @return 분
     */
    private int toMinutes(double time) {
        double rounded = Math.round(time * 1000) / 1000.0;
        // Takes the fraction of the rounded hours, multiplies by 60, rounds to a tenth and then
        // truncates: 7.5 gives 30 and 8.25 gives 15.
        return (int) (Math.round((rounded - (int) rounded) * 60 * 10) / 10.0);
    }

    /**
     * Time Picker에서 출근 시간이 선택되었을 때
     */
    private void onStartTimePicked(int btnId, boolean isTomorrow, int hour, int minute) {
        // The picker's next-day choice is ignored for the start, so the start always stays within
        // the same day.
        applyTime(btnId, hour, minute);
    }

    /**
     * Time Picker에서 퇴근 시간이 선택되었을 때
     */
    private void onEndTimePicked(int btnId, boolean isTomorrow, int hour, int minute) {
        // 야간 여부를 체크한다.
        // 밤샘인 경우 (isTomorrow = true) 내부적으로 +24시간을 더하여 계산한다.
        isTmpNextDate = isTomorrow;
        Logger.info("isNextDate = " + isTomorrow);
        // The flag is set before applyTime because applyTime either commits it or rolls it back.
        if (isTomorrow) {
            applyTime(btnId, hour + 24, minute); // 1일을 더한다.
        } else {
            applyTime(btnId, hour, minute);
        }
    }

    /**
     * 시간 선택 팝업을 출력한다.
     *
     * @param btnId 시작/종료 버튼 구분
     */
    private void showTimePicker(int btnId) {
        // Only called with the two time button ids from onViewClicked; each call replaces the
        // tracked picker with a new one.
        if (btnId == R.id.btn_time_start) {
            // 출근 시간 설정 화면에서 리스너를 연결한다.
            timePickerDialog = new IntervalTimePickerDialog(getActivity()
                    , (isTomorrow, hour, minute) -> {
                onStartTimePicked(btnId, isTomorrow, hour, minute);
            }
                    , isEndNextDay, startTime[0], startTime[1]
                    , true, false, true);
        } else if (btnId == R.id.btn_time_end) {
            // 퇴근 시간 설정 화면에서 리스너를 연결한다.
            timePickerDialog = new IntervalTimePickerDialog(getActivity()
                    , (isTomorrow, hour, minute) -> {
                onEndTimePicked(btnId, isTomorrow, hour, minute);
            }
                    , isEndNextDay, getEndHourOfDay(), endTime[1]
                    , true, true, true);
        }

        timePickerDialog.show();
    }

    /**
     * 타이틀바 버튼 클릭 이벤트를 처리한다.
     */
    private void onTitleClick(int index) {
        switch (index) {
            // Index 0 leaves the screen, and index 1 starts the save checks.
            case 0:
                getActivity().onBackPressed();
                break;

            case 1:
                // 사용자가 입력한 작업명 (할 일) 가져옴
                workName = mEtWorkName.getText().toString();

                if (StringUtils.isBlank(workName)) {
                    messageHelper.show(getString(R.string.text_work_name_hint));
                } else {
                    checkEndTimeAndSave();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 전 화면 이동
     */
    private void goBack() {
        getActivity().onBackPressed();
    }

    /**
     * 폼 상태를 재시작한다.
     */
    private void resetAndReload() {
        resetForm();
        // addInfo survives resetForm, so this reapplies the last loaded settings, core-time
        // presets included, without a new request.
        showPlanTimeAddInfo(addInfo);
    }

    /**
     * 폼 상태를 초기화한다.
     */
    private void resetForm() {
        isEndNextDay = false;
        isTmpNextDate = false;
        // Fresh arrays are created rather than cleared, and the form returns to 9:00–18:00 with no
        // core time and no next-day end.
        startTime = new int[2];
        endTime = new int[2];
        hasCoreTime = false;
        coreStartTime = new int[2];
        coreEndTime = new int[2];

        startTime[0] = 9;
        startTime[1] = 0;
        endTime[0] = 18;
        endTime[1] = 0;

        mRlCoreTime.setVisibility(View.GONE);
        mTvWorkTime.setText(getString(R.string._text_total_work, 0, 0));
        mBtnTimeStart.setText(getString(R.string._text_between_colon_number, startTime[0], startTime[1]));
        mBtnTimeEnd.setText(getString(R.string._text_between_colon_number, endTime[0], endTime[1]));
        mEtWorkName.setText(null);
    }

    public static BaseFragment newInstance(UserData userData) {
        PlanAddFragment fragment = new PlanAddFragment();
        Bundle bundle = new Bundle();
        // The user data goes into the arguments bundle under "argument_user_data", which Android
        // keeps when it recreates the fragment.
        bundle.putParcelable("argument_user_data", userData);
        fragment.setArguments(bundle);
        return fragment;
    }
}
