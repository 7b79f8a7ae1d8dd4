/*
 * Builds an exception-work request for the user passed in arguments, collecting request type,
 * kind, time slot, start and end times, dates and a memo into the single RequestReqData held in
 * requestData. Selection dialogs built in onViewCreated call back into handlers that write into
 * requestData and mark their buttons selected. setRequestType replaces requestData whenever the
 * type changes and keeps only the chosen dates. The title bar's save action runs submitRequest,
 * which checks the fields in a fixed order, shows the first failure as a toast, or hands the
 * request to the injected repository. The repository reports back through the RequestView methods
 * for week totals, progress, success and errors.
 */
package net.fennovik.yapwork.ui.request.except.request;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import rx.subjects.PublishSubject;

import exceptrequest.ExceptRequestRepository;
import exceptrequest.RequestView;

import logging.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import app.base.BaseFragment;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.CheckTextData;
import net.fennovik.yapwork.data.model.CodeData;
import net.fennovik.yapwork.data.model.RequestReqData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.data.model.WorkWeekTimeData;
import net.fennovik.yapwork.ui.dialog.CalendarPickerDialog;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.IntervalTimePickerDialog;
import net.fennovik.yapwork.ui.dialog.RadioListDialog;
import net.fennovik.yapwork.ui.views.CustomButton;
import net.fennovik.yapwork.ui.views.TitleBar;

import app.attendance.ByteLimitHelper;
import app.attendance.DateFormats;
import app.attendance.DeviceUtils;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ListUtil;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;
import app.attendance.UserDataChecks;
import app.attendance.WorkTimeFormatter;

/**
 * 예외 근무 신청
 */
public class ExceptRequestFragment extends BaseFragment implements
        RequestView {
    /**
     * The today button sits at index 0 and the select-date button at index 1;
     * DeviceUtils.selectView highlights the date buttons by this index.
     */
    @BindViews({R.id.btn_today, R.id.btn_select_date})
    Button[] mBtnDate;
    @BindView(R.id.tv_select_date)
    TextView mTvSelectDate;
    @BindView(R.id.tv_swag)
    TextView mTvSwag;
    @BindView(R.id.ll_select_time)
    LinearLayout mLlSelectTime;
    @BindView(R.id.btn_start_time)
    Button mBtnStartTime;
    @BindView(R.id.btn_end_time)
    Button mBtnEndTime;
    @BindView(R.id.svScroll)
    NestedScrollView mSvScroll;
    @BindView(R.id.tvWarning)
    TextView mTvWarning;
    @BindView(R.id.btn_work_type)
    CustomButton mBtnWorkType;
    @BindView(R.id.btn_except_type)
    Button mBtnExceptType;
    @BindView(R.id.btn_except_time)
    Button mBtnExceptTime;
    @BindView(R.id.etMemo)
    EditText mEtMemo;
    @BindView(R.id.tvBytes)
    TextView mTvBytes;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.rlOvertimeWarning)
    RelativeLayout mRlOvertimeWarning;
    @BindView(R.id.llOvertimeWarning)
    LinearLayout mLlOvertimeWarning;
    @BindView(R.id.tv_this_week_time)
    TextView mTvThisWeekTime;
    @BindView(R.id.tv_next_week_time)
    TextView mTvNextWeekTime;

    /**
     * Acts as the presenter: it is attached to this fragment as its RequestView in onViewCreated
     * and detached in onDestroyView, supplies the kind code list and sends the finished request.
     */
    @Inject
    ExceptRequestRepository presenter;
    @Inject
    ToastWrapper toastHelper;
    @Inject
    ProgressDialog progressDialog;

    private Unbinder unbinder;
    private Dialog errorDialog;
    /**
     * Stays null until setRequestType first runs, because its arguments depend on the type; the
     * select-date click checks for this.
     */
    private CalendarPickerDialog calendarDialog;
    /**
     * Built only for users who may choose between the two types; for everyone else it stays null
     * and its button is disabled.
     */
    private RadioListDialog workTypeDialog;
    private RadioListDialog exceptTypeDialog;
    private RadioListDialog exceptTimeDialog;
    /**
     * Replaced by setRequestType on every type change, so handlers read this field each time
     * rather than keeping an older reference.
     */
    private RequestReqData requestData;

    /**
     * ExceptRequestFragment.
     *
     * @param userData {@link UserData}
     * @return ExceptRequestFragment
     */
    public static BaseFragment newInstance(UserData userData) {
        Bundle args = new Bundle();
        // Same key is read back in onViewCreated, setRequestType and submitRequest.
        args.putParcelable("argument_user_data", userData);
        ExceptRequestFragment fragment = new ExceptRequestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to happen before attach and before presenter, toastHelper or
        // progressDialog are used.
        getComponent().inject(this);
        presenter.attach(this);

        // Type -1 marks that no type is chosen yet; the kind and time buttons test for it.
        // setRequestType below may replace this object at once.
        requestData = new RequestReqData(-1);
        presenter.load();

        UserData userData = getArguments().getParcelable("argument_user_data");

        if (UserDataChecks.isWorkStyle321(userData)) {
            mTvWarning.setText(getString(R.string.text_request_except_guide_free));
        } else {
            mTvWarning.setText(getString(R.string.text_request_except_guide));
        }

        // Extended users also flagged by isExcept pick a type from a dialog offering 276 (outside
        // work) and 279 (overtime); other extended users are fixed to 279; everyone else is fixed
        // to 276.
        if (UserDataChecks.isExtend(userData)) { // 연장자라면
            if (UserDataChecks.isExcept(userData)) { //예외적용대기라면
                mBtnWorkType.setEnabled(true);
                mBtnWorkType.setText(getString(R.string.text_update_commute_select));
                List<CheckTextData> workTypes = new ArrayList<>();
                workTypes.add(new CheckTextData(276, getString(R.string.text_outside_work)));
                workTypes.add(new CheckTextData(279, getString(R.string.text_work_overtime)));

                workTypeDialog = new RadioListDialog(getActivity(), getString(R.string.text_type), workTypes,
                        checkTextData -> onWorkTypeSelected(checkTextData));

            } else {
                mBtnWorkType.setEnabled(false);
                mBtnWorkType.setText(getString(R.string.text_work_overtime));
                // This first call runs before the kind and time dialogs below exist, so
                // setRequestType's null checks on those dialogs are what let it run here.
                setRequestType(279);
            }

        } else { // 연장자가 아니라면
            mBtnWorkType.setEnabled(false);
            mBtnWorkType.setText(getString(R.string.text_outside_work));
            setRequestType(276);
        }

        // 예외신청 종류
        List<CheckTextData> exceptTypes = new ArrayList<>();

        // Reads whatever code list the repository holds right after load(); if the list is empty,
        // the kind dialog has no options.
        List<CodeData> codeList = presenter.getCodeList();
        if (!ListUtil.isEmpty(codeList)) {
            for (CodeData kind : codeList) {
                exceptTypes.add(new CheckTextData(kind.getIdx(), kind.getNm()));
            }
        }
        exceptTypeDialog = new RadioListDialog(getActivity(), getString(R.string.text_kind), exceptTypes,
                checkTextData -> onExceptTypeSelected(checkTextData));

        // 예외신청 시간
        List<CheckTextData> exceptTimes = new ArrayList<>();
        // Slot ids: 194 is the start-place slot, 195 the end-place slot and 196 all day. The value
        // 197 is not offered here and is only preset by the overtime type.
        exceptTimes.add(new CheckTextData(194, getString(R.string.text_go_work_place)));
        exceptTimes.add(new CheckTextData(195, getString(R.string.text_go_home_place)));
        exceptTimes.add(new CheckTextData(196, getString(R.string.text_all_day)));
        // userData is captured so that the handler can apply the work-style-321 check.
        exceptTimeDialog = new RadioListDialog(getActivity(), getString(R.string.text_time), exceptTimes,
                checkTextData -> onExceptTimeSelected(userData, checkTextData));

        // Ties the memo field to mTvBytes with a limit of 256.
        ByteLimitHelper.setByteLimit(getActivity(), mEtMemo, mTvBytes, 256);
        // The listener is tied to the view's lifecycle owner, so it stops with the view; opening
        // the keyboard scrolls down to the memo.
        net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent.setEventListener(getActivity(), getViewLifecycleOwner(), isOpened -> onKeyboardVisibilityChanged(isOpened));
        mTitleBar.setOnTitleClickListener((i) -> onTitleClicked(i));
    }

    /**
     * Resets the form for a new request type. For example, 279 presets the reason to 420, the slot
     * to 197 and the start time to the user's work end time, and shows the overtime warning. 276
     * enables the kind button, shows the slot button in place of the time row and hides the
     * warning.
     */
    private void setRequestType(int type) {
        UserData userData = getArguments().getParcelable("argument_user_data");

        requestData.setReqTypeIdx(type);
        mBtnWorkType.setSelected(true);

        // Outside work lets the user pick a kind and a slot; any other type disables the kind
        // button and shows the start and end row directly.
        boolean isOutsideWork = (type == 276);
        mBtnExceptType.setEnabled(isOutsideWork);
        mLlSelectTime.setVisibility(isOutsideWork ? View.GONE : View.VISIBLE);
        mBtnExceptTime.setVisibility(isOutsideWork ? View.VISIBLE : View.GONE);

        if (exceptTimeDialog != null) {
            exceptTimeDialog.clearSelection();
        }
        if (exceptTypeDialog != null) {
            exceptTypeDialog.clearSelection();
        }

        // Dates are taken from the old request before it is replaced, then put back below.
        List<String> dates = requestData.getDateList();
        requestData = new RequestReqData(type);

        mBtnExceptType.setSelected(false);
        mBtnExceptTime.setSelected(false);
        mBtnStartTime.setSelected(false);
        mBtnEndTime.setSelected(false);

        mBtnStartTime.setText(getString(R.string.text_empty_time));
        mBtnEndTime.setText(getString(R.string.text_empty_time));

        requestData.setDateList(dates);
        mBtnExceptType.setText(getString(R.string.text_selected));
        mBtnExceptTime.setText(getString(R.string.text_selected));

        // Clears the highlight on both date buttons.
        DeviceUtils.selectView(mBtnDate, View.NO_ID);

        switch (type) {
            case 276:
                if (UserDataChecks.isWorkStyle321(userData)) {
                    // For work-style-321 users the row follows the fresh request's slot; any value
                    // outside 194–197 hides the start and end row until a slot is chosen.
                    updateTimeVisibility(requestData.getWorkTypeIdx());
                }
                mRlOvertimeWarning.setVisibility(View.GONE);
                mLlOvertimeWarning.setVisibility(View.GONE);
                break;

            case 279:
                mBtnExceptType.setText(getString(R.string.text_over_work_time));
                // Presetting kind 420 and slot 197 lets submitRequest's kind and slot checks pass
                // without user choices; slot 197 then requires both a start and an end time.
                requestData.setReasonIdx(420);
                requestData.setWorkTypeIdx(197);

                // With the start time preset to the user's work end time, only the end time is
                // left to pick.
                requestData.setStrtTime(userData.getWorkEndTm());
                mBtnStartTime.setText(userData.getWorkEndTm());
                mBtnStartTime.setSelected(true);

                mRlOvertimeWarning.setVisibility(View.VISIBLE);
                mLlOvertimeWarning.setVisibility(View.VISIBLE);
                break;
        }

        // Rebuilt on each type change because its third argument depends on the type: 33 for
        // overtime, 34 otherwise.
        calendarDialog = new CalendarPickerDialog(getActivity(), dates1 -> onDatesSelected(dates1),
                type == 279 ? 33
                        : 34,
                18, 2);
    }

    /**
     * Shows the start and end row for slots 194–197 and clears any stored start, end and tmrYn, so
     * a slot change never keeps times from the previous slot. Slot 194 keeps only the start
     * button, 195 only the end button, 196 both plus mTvSwag, and 197 both.
     */
    private void updateTimeVisibility(int workTypeIdx) {
        if (workTypeIdx >= 194 && workTypeIdx <= 197) {
            mLlSelectTime.setVisibility(View.VISIBLE);
            mBtnStartTime.setVisibility(View.VISIBLE);
            mBtnEndTime.setVisibility(View.VISIBLE);
            mTvSwag.setVisibility(View.GONE);

            mBtnStartTime.setText(getString(R.string.text_empty_time));
            mBtnEndTime.setText(getString(R.string.text_empty_time));

            requestData.setEndTime(null);
            requestData.setStrtTime(null);
            requestData.setTmrYn(null);

            switch (workTypeIdx) {
                case 194: // 출근장소미기입
                    mBtnEndTime.setVisibility(View.GONE);
                    break;

                case 195: // 퇴근장소미기입
                    mBtnStartTime.setVisibility(View.GONE);
                    break;

                case 196:
                    mTvSwag.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            mLlSelectTime.setVisibility(View.GONE);
        }
    }

    private void onKeyboardVisibilityChanged(boolean isOpened) {
        if (isOpened && mEtMemo != null && mSvScroll != null) {
            // Posting defers the scroll until after the current layout work, so fullScroll runs
            // against the view as resized for the keyboard.
            mEtMemo.post(() -> scrollToMemo());
        }
    }

    private void scrollToMemo() {
        mSvScroll.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Index 0 is the back action and index 1 is save.
     */
    private void onTitleClicked(int index) {
        switch (index) {
            case 0: // back
                getActivity().onBackPressed();
                break;
            case 1: // 저장
                submitRequest();
                break;
        }
    }

    private void onWorkTypeSelected(CheckTextData checkTextData) {
        int type = checkTextData.getId();
        mBtnWorkType.setText(checkTextData.getText());
        // Changing type discards the current kind, slot and times but keeps the chosen dates.
        setRequestType(type);
    }

    private void onExceptTypeSelected(CheckTextData checkTextData) {
        // The chosen option's id becomes the request's reason.
        requestData.setReasonIdx(checkTextData.getId());
        mBtnExceptType.setSelected(true);
        mBtnExceptType.setText(checkTextData.getText());
    }

    private void onExceptTimeSelected(UserData userData, CheckTextData checkTextData) {
        int type = checkTextData.getId();
        if (UserDataChecks.isWorkStyle321(userData)) {
            // For work-style-321 users this clears stored times before the new slot is recorded.
            updateTimeVisibility(type);
        }
        requestData.setWorkTypeIdx(type);
        mBtnExceptTime.setSelected(true);
        mBtnExceptTime.setText(checkTextData.getText());
    }

    /**
     * Sorts a copy oldest first and stores each date in requestData in _date_format_dot form. It
     * also builds display text in which the first date uses the full date format and later dates
     * drop the year when that year already appears in the text. For example, three dates in one
     * year show one full date and two month-day entries; a following date in a new year is shown
     * in full again. An empty selection clears the dates and hides the text.
     */
    private void onDatesSelected(List<com.prolificinteractive.materialcalendarview.CalendarDay> calendarDays) {
        if (!ListUtil.isEmpty(calendarDays)) {

            // A copy is sorted so the list handed in by the dialog is left in its order.
            List<com.prolificinteractive.materialcalendarview.CalendarDay> sortDates = new ArrayList<>(calendarDays);
            Collections.sort(sortDates, (date1, date2) -> compareDates(date1, date2));

            List<String> dates = new ArrayList<>();
            StringBuilder sbDates = new StringBuilder();
            for (com.prolificinteractive.materialcalendarview.CalendarDay calendarDay : sortDates) {
                // Adding 1 turns the zero-based month into the calendar month for the stored
                // string.
                dates.add(getString(R.string._date_format_dot, calendarDay.getYear(), calendarDay.getMonth() + 1, calendarDay.getDay()));

                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, calendarDay.getYear());
                // Calendar months and the day's month value are both zero-based.
                c.set(Calendar.MONTH, calendarDay.getMonth());
                c.set(Calendar.DAY_OF_MONTH, calendarDay.getDay());
                if (sbDates.length() == 0) {
                    sbDates.append(DateFormats.formatDate(c.getTime(), getString(R.string.date_format_view_date)));

                } else {
                    sbDates.append(getString(R.string.text_comma_space));

                    if (sbDates.toString().contains(String.valueOf(calendarDay.getYear()))) {
                        sbDates.append(DateFormats.formatDate(c.getTime(), getString(R.string.date_format_view_month_day_dot)));
                    } else {
                        sbDates.append(DateFormats.formatDate(c.getTime(), getString(R.string.date_format_view_date)));
                    }
                }
            }

            requestData.setDateList(dates);
            // Highlights the select-date button (index 1).
            DeviceUtils.selectView(mBtnDate, 1);
            mTvSelectDate.setVisibility(View.VISIBLE);
            mTvSelectDate.setText(sbDates.toString());

        } else {
            DeviceUtils.selectView(mBtnDate, -1);
            requestData.setDateList(null);
            mTvSelectDate.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the picker at the time shown on the button when the text parses with
     * date_format_time, otherwise at the current time. Type 0 is the start button and 1 is the end
     * button.
     */
    private void showTimePicker(Button button, int type) {
        Calendar c = Calendar.getInstance();

        String timeValue = button.getText().toString();
        if (!StringUtils.isBlank(timeValue) && !getString(R.string.text_empty_time).equals(timeValue)) {
            Date initTime = DateFormats.parseDate(timeValue, getString(R.string.date_format_time));
            if (initTime != null) {
                c.setTime(initTime);
            }
        }

        // Outside work starts with next-day off and routes the result to applyStartEndTime, which
        // records no next-day flag; other types start from the stored tmrYn and record the new
        // one.
        if (requestData.getReqTypeIdx() == 276) {
            // 예외신청시간
            new IntervalTimePickerDialog(getActivity(), (isNextDay, hour, minute) -> applyStartEndTime(type, button, isNextDay, hour, minute),
                    false, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true, false, false).show();

        } else {
            IntervalTimePickerDialog dialog = new IntervalTimePickerDialog(getActivity(), (isNextDay, hour, minute) -> applyTomorrowTime(type, button, isNextDay, hour, minute),
                    "Y".equals(requestData.getTmrYn()), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true, type == 1, true);
            dialog.show();
        }
    }

    /**
     * Stores the formatted time as the start for type 0 or the end otherwise, and shows it on the
     * button.
     */
    private void applyStartEndTime(int type, Button button, boolean isTomorrow, int hour, int minute) {
        String time = getString(R.string._text_between_colon_number, hour, minute);
        if (type == 0) {
            requestData.setStrtTime(time);
        } else {
            requestData.setEndTime(time);
        }
        button.setSelected(true);
        button.setText(time);
    }

    private void applyTomorrowTime(int type, Button button, boolean isTomorrow, int hour, int minute) {
        // Each pick overwrites tmrYn, so the flag follows whichever start or end pick came last.
        requestData.setTmrYn(isTomorrow ? "Y" : "N");
        String time = getString(R.string._text_between_colon_number, hour, minute);
        if (type == 0) { // 시작시간은 0, 종료시간은 1
            requestData.setStrtTime(time);
        } else {
            requestData.setEndTime(time);
        }
        button.setSelected(true);
        button.setText(time);
    }

    /**
     * Runs the checks in order (type, slot, required times, time order, kind, dates, memo) and
     * stops at the first failure with a toast; only when every check passes is the request sent.
     */
    private void submitRequest() {
        String content = mEtMemo.getText().toString();
        List<String> dateList = requestData.getDateList();

        requestData.setReqConts(content);

        UserData userData = getArguments().getParcelable("argument_user_data");
        int requestType = requestData.getReqTypeIdx();
        int exceptWorkType = requestData.getWorkTypeIdx();
        String isTomorrow = requestData.getTmrYn();

        // Times are checked only for work-style-321 users or for extended users on overtime (279);
        // all other users skip every time rule.
        boolean isAvailableToinputTime = (UserDataChecks.isWorkStyle321(userData)
                || (UserDataChecks.isExtend(userData) && requestType == 279));

        int startTime = 0;
        if (isAvailableToinputTime && !StringUtils.isBlank(requestData.getStrtTime())) {
            // Strips the text_colon separator and reads the rest as one integer; with a ":"
            // separator, 09:30 and 18:00 compare as 930 and 1800.
            startTime = StringUtils.parseInt(requestData.getStrtTime().replace(getString(R.string.text_colon), ""));
        }

        int endTime = 0;
        if (isAvailableToinputTime && !StringUtils.isBlank(requestData.getEndTime())) {
            endTime = StringUtils.parseInt(requestData.getEndTime().replace(getString(R.string.text_colon), ""));
        }

        // A time counts as missing when it is blank or still shows the placeholder text.
        boolean isEmptyStartTime = (getString(R.string.text_empty_time).equals(requestData.getStrtTime()) || StringUtils.isBlank(requestData.getStrtTime()));
        boolean isEmptyEndTime = (getString(R.string.text_empty_time).equals(requestData.getEndTime()) || StringUtils.isBlank(requestData.getEndTime()));

        // Also catches the initial -1 when no type was ever chosen.
        if (requestData.getReqTypeIdx() <= 0) {
            toastHelper.show(getString(R.string.text_error_selected_type));

        } else if (exceptWorkType <= 0) {
            toastHelper.show(getString(R.string.text_error_selected_time));

        } else if (isAvailableToinputTime && (exceptWorkType == 194
                || exceptWorkType == 197) && isEmptyStartTime) {
            // Slots 194 and 197 need a start time, 195 and 197 an end time, and 196 and 197 need
            // both.
            toastHelper.show(getString(R.string.text_error_input_time));

        } else if (isAvailableToinputTime && (exceptWorkType == 195
                || exceptWorkType == 197) && isEmptyEndTime) {
            toastHelper.show(getString(R.string.text_error_input_time));

        } else if (isAvailableToinputTime && (exceptWorkType == 196 || exceptWorkType == 197) && (isEmptyStartTime || isEmptyEndTime)) {
            toastHelper.show(getString(R.string.text_error_input_time));

        } else if (isAvailableToinputTime && (exceptWorkType == 196 || exceptWorkType == 197) && startTime > endTime && !"Y".equals(isTomorrow)) {
            // For example, start 22:00 and end 06:00 give 2200 > 600 and fail unless tmrYn is "Y".
            // Equal times such as 09:00 and 09:00 fail on the next check, again unless tmrYn is
            // "Y".
            toastHelper.show(getString(R.string.text_error_end_time));
        } else if (isAvailableToinputTime && (exceptWorkType == 196 || exceptWorkType == 197) && startTime == endTime && !"Y".equals(isTomorrow)) {
            toastHelper.show(getString(R.string.text_error_same_start_time_end_time));

        } else if (requestData.getReasonIdx() <= 0) {
            toastHelper.show(getString(R.string.text_error_selected_kind));

        } else if (ListUtil.isEmpty(dateList)) {
            toastHelper.show(getString(R.string.text_error_selected_date));

        } else if (StringUtils.isBlank(content)) {
            toastHelper.show(getString(R.string.text_error_input_content));

        } else {
            // On success the repository calls back into onRequestSuccess.
            presenter.send(requestData);
        }
    }

    @Override
    public void showWeekWorkTime(WorkWeekTimeData workWeekTimeData) {
        if (workWeekTimeData != null) {
            int[] firstWeek = WorkTimeFormatter.splitWorkTime(getActivity(), workWeekTimeData.getWeekOverTime());
            int[] secondWeek = WorkTimeFormatter.splitWorkTime(getActivity(), workWeekTimeData.getNextWeekOverTime());
            mTvThisWeekTime.setText(WorkTimeFormatter.formatWorkTimeParts(getActivity(), firstWeek, true));
            mTvNextWeekTime.setText(WorkTimeFormatter.formatWorkTimeParts(getActivity(), secondWeek, true));
            // Marks a week whose first part is above 12, or exactly 12 with a nonzero second part;
            // {12,0} is not marked, while {12,5} and {13,0} are.
            mTvThisWeekTime.setSelected(firstWeek[0] > 12 || (firstWeek[0] >= 12 && firstWeek[1] > 0));
            mTvNextWeekTime.setSelected(secondWeek[0] > 12 || (secondWeek[0] >= 12 && secondWeek[1] > 0));
        }
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            // The isShowing check keeps repeated show calls from re-showing an open dialog.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onLoadFailed(Throwable e) {

    }

    @Override
    public void onResult(boolean success) {

    }

    @Override
    public void onRequestSuccess() {
        // Sets RESULT_OK before leaving, so the screen that opened this activity can see the
        // success.
        getActivity().setResult(Activity.RESULT_OK);
        toastHelper.show(getString(R.string.text_request_complete));
        getActivity().onBackPressed();
    }

    @Override
    public PublishSubject showError(Throwable e) {
        // The returned subject is how the caller learns the choice: Close passes the original
        // error through onError, while Retry emits 1 through onNext. Open dialogs are dismissed
        // first so the error dialog does not stack over them.
        Logger.error(e);
        PublishSubject errorAction = PublishSubject.create();
        dismissDialogs();

        errorDialog = DialogFactory.create(getActivity(),
                ErrorMessages.getErrorMessage(getActivity(), e),
                getString(R.string.action_close),
                getString(R.string.action_retry),
                () -> onErrorDialogClose(errorAction, e),
                () -> onErrorDialogRetry(errorAction));

        errorDialog.show();

        return errorAction;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_except_request, container, false);
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Views are unbound and the presenter detached first, so that no later callback reaches
        // released views; the dialogs are then dismissed so none outlives the view.
        unbinder.unbind();
        presenter.detach();
        dismissDialogs();
        DialogUtils.dismiss(progressDialog);
        super.onDestroyView();
    }

    @OnClick({R.id.btn_today, R.id.btn_select_date, R.id.btn_work_type, R.id.btn_except_type,
            R.id.btn_except_time, R.id.btn_start_time, R.id.btn_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_today:
                // Today replaces any calendar selection with a one-item list in date_format_view
                // form and hides the selected-dates text.
                DeviceUtils.selectView(mBtnDate, 0);
                List<String> dates = new ArrayList<>();
                dates.add(DateFormats.formatDate(new Date(), getString(R.string.date_format_view)));
                requestData.setDateList(dates);
                mTvSelectDate.setVisibility(View.GONE);
                break;

            case R.id.btn_select_date:
                // The calendar exists only after a type is set, so a missing type is reported
                // instead.
                if (calendarDialog != null) {
                    calendarDialog.show();
                } else {
                    toastHelper.show(getString(R.string.text_error_selected_type));
                }
                break;

            case R.id.btn_work_type:
                if (workTypeDialog != null) {
                    workTypeDialog.show();
                }
                break;

            case R.id.btn_except_type:
                // Type -1 is the placeholder set in onViewCreated and means no type has been
                // chosen.
                if (requestData.getReqTypeIdx() == -1) {
                    toastHelper.show(getString(R.string.text_error_selected_type));
                } else {
                    if (exceptTypeDialog != null) {
                        exceptTypeDialog.show();
                    }
                }
                break;

            case R.id.btn_except_time:
                if (requestData.getReqTypeIdx() == -1) {
                    toastHelper.show(getString(R.string.text_error_selected_type));
                } else {
                    if (exceptTimeDialog != null) {
                        exceptTimeDialog.show();
                    }
                }
                break;

            case R.id.btn_start_time:   // 출근시간
                // The numbers 0 and 1 match the start and end branches in applyStartEndTime and
                // applyTomorrowTime.
                showTimePicker(mBtnStartTime, 0);
                break;

            case R.id.btn_end_time: // 퇴근시간
                showTimePicker(mBtnEndTime, 1);
                break;

        }
    }

    private void dismissDialogs() {
        DialogUtils.dismiss(errorDialog, calendarDialog, workTypeDialog, exceptTypeDialog, exceptTimeDialog);
    }

    /**
     * Orders calendar days ascending for the sort in onDatesSelected.
     */
    private static int compareDates(com.prolificinteractive.materialcalendarview.CalendarDay date1, com.prolificinteractive.materialcalendarview.CalendarDay date2) {
        if (date1.isAfter(date2)) {
            return 1;
        } else if (date1.isBefore(date2)) {
            return -1;
        } else {
            return 0;
        }
    }

    private static void onErrorDialogClose(PublishSubject errorAction, Throwable e) {
        // Passes the original error to the subscriber when the dialog is closed.
        errorAction.onError(e);
    }

    private static void onErrorDialogRetry(PublishSubject errorAction) {
        // Signals a retry to the subscriber.
        errorAction.onNext(1);
    }
}
