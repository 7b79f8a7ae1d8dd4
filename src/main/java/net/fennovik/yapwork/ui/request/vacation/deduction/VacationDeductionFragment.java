/*
 * Builds and submits a vacation deduction request. On view creation it creates a RequestReqData,
 * builds a type picker from the presenter's codes and a calendar picker, then asks the presenter
 * to load data; showHoliday stores the balance that comes back. Type, range and date choices each
 * write into the shared request and refresh the figures through updateDeductionView. The deducted
 * amount is the type's holiday time times the number of chosen dates. Title action 1 validates the
 * request in a fixed order and passes it to presenter.submit, and onRequestComplete sets RESULT_OK
 * and leaves the screen.
 */
package net.fennovik.yapwork.ui.request.vacation.deduction;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import rx.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import vacationdeduction.VacationDeductionPresenter;
import vacationdeduction.VacationDeductionView;

import app.base.BaseFragment;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.CheckTextData;
import net.fennovik.yapwork.data.model.CodeData;
import net.fennovik.yapwork.data.model.Holiday;
import net.fennovik.yapwork.data.model.RequestReqData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.dialog.CalendarPickerDialog;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.RadioListDialog;
import net.fennovik.yapwork.ui.views.TitleBar;

import app.attendance.ByteLimitHelper;
import app.attendance.ColorUtils;
import app.attendance.DateFormats;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ListUtil;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;
import app.attendance.DeviceUtils;

import logging.Logger;

public class VacationDeductionFragment extends BaseFragment implements VacationDeductionView {

    /**
     * Used only after getComponent().inject(this) in onViewCreated.
     */
    VacationDeductionPresenter presenter;
    ProgressDialog progressDialog;
    ToastWrapper messageHelper;

    @BindView(R.id.tb_header)
    TitleBar mTitleBar;
    @BindView(R.id.btn_vacation_type)
    Button mBtnVacationType;
    @BindView(R.id.btn_range)
    Button mBtnRange;
    @BindView(R.id.ll_range)
    LinearLayout mLlRange;
    @BindViews({R.id.btn_today, R.id.btn_select_date})
    Button[] mBtnDate;
    @BindView(R.id.tv_select_date)
    TextView mTvSelectDate;
    @BindView(R.id.tv_to_be_deducted)
    TextView tvToBeDeducted;
    @BindView(R.id.tv_use_day)
    TextView tvUseDay;
    @BindView(R.id.tv_total_holidays)
    TextView tvTotalHolidays;
    @BindView(R.id.tv_remaining_days)
    TextView tvRemainingDays;
    @BindView(R.id.et_memo)
    EditText mEtMemo;
    @BindView(R.id.tv_bytes)
    TextView mTvBytes;

    private Unbinder unbinder;

    private Dialog dialog;
    /**
     * The request being built: every picker writes into it, and onTitleClick reads it back for
     * validation and submission.
     */
    private RequestReqData request;
    private RadioListDialog typeDialog;
    /**
     * Built only when a type with options is chosen for the first time, then reused for later
     * choices.
     */
    private RadioListDialog rangeDialog;
    private CalendarPickerDialog datePickerDialog;
    /**
     * The last balance passed to showHoliday. Until it arrives it is null, and updateDeductionView
     * then shows zero for used, total and remaining days.
     */
    private Holiday holiday;
    /**
     * Vacation type codes from the presenter; they build the type picker and are used again to
     * look up the chosen type by idx.
     */
    private List<CodeData> codes;

    public VacationDeductionFragment() {
    }

    public static BaseFragment newInstance(UserData userData) {
        VacationDeductionFragment fragment = new VacationDeductionFragment();

        Bundle args = new Bundle();
        args.putParcelable("argument_user_data", userData);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vacation_deduction, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        presenter.detachView();
        dismissDialogs();
        DialogUtils.dismiss(progressDialog);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getComponent().inject(this);

        presenter.attachView(this);

        // 요청 초기화
        request = new RequestReqData(277);

        // Called with a null balance before any data arrives, so every figure starts at zero.
        updateDeductionView(null, 0);

        // data
        List<CheckTextData> typeDatas = new ArrayList<>();
        codes = presenter.getCodes();
        // Each entry shows the code name with its holiday time in parentheses and takes the code
        // idx as its id, which onVacationTypeSelected later matches back against codes.
        if (!ListUtil.isEmpty(codes)) {
            for (CodeData codeData : codes) {
                typeDatas.add(new CheckTextData(codeData.getIdx(),
                        getString(R.string._text_vacation_type_between_parentheses,
                                codeData.getNm(), StringUtils.floatToString(codeData.getHolidayTime()))));
            }
        }

        // dialogs
        typeDialog = new RadioListDialog(getActivity(), getString(R.string.text_divide), typeDatas, this::onVacationTypeSelected);
        // Dates the user picks come back through onDatesSelected.
        datePickerDialog = new CalendarPickerDialog(getActivity(), this::onDatesSelected, 18, 2);

        // ByteLimitHelper links the memo field to its counter view mTvBytes and is given 256 as
        // the limit.
        ByteLimitHelper.setByteLimit(getActivity(), mEtMemo, mTvBytes, 256);
        mTitleBar.setOnTitleClickListener(this::onTitleClick);

        // Loading is started last, so showHoliday finds the views and pickers already set up.
        presenter.loadData();
    }

    @OnClick({R.id.btn_vacation_type, R.id.btn_range, R.id.btn_today, R.id.btn_select_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_vacation_type:
                if (typeDialog != null) {
                    typeDialog.show();
                }
                break;
            case R.id.btn_range:
                // rangeDialog stays null until a type with options is picked, so this tap does
                // nothing before then.
                if (rangeDialog != null) {
                    rangeDialog.show();
                }
                break;
            case R.id.btn_today:
                // Today replaces any calendar selection with a single date. That date is formatted
                // with date_format_view, a different resource from the _date_format_dot used for
                // calendar picks.
                DeviceUtils.selectView(mBtnDate, 0);

                // 선택일자 처리
                List<String> dateList = new ArrayList<String>();
                dateList.add(DateFormats.formatDate(new Date(), getString(R.string.date_format_view)));
                request.setDateList(dateList);
                mTvSelectDate.setVisibility(View.GONE);
                // 공제예정일수 등 변경처리
                updateDeductionView(holiday, request.getHolidayTime() * ListUtil.size(request.getDateList()));
                break;
            case R.id.btn_select_date:
                datePickerDialog.show();
                break;
        }
    }

    private void onTitleClick(int clickedId) {
        switch (clickedId) {
            case 0:
                getActivity().onBackPressed();
                break;
            // Id 1 submits. The checks run in the order type, option, dates, memo, and only the
            // first one that fails shows its message.
            case 1:
                // 입력된 정보를 불러온다.
                String content = mEtMemo.getText().toString();

                // 날짜가 선택되지 않은 경우
                List<String> dateList = request.getDateList();
                // 구분 목록이 설정되지 않은 경우
                int holidayIdx = request.getHolidayIdx();

                // Looked up on every submit, because the chosen type decides whether a range
                // choice is required.
                CodeData foundCodeData = findHolidayCode();

                // A holiday idx of zero or less counts as no type chosen.
                if (holidayIdx <= 0) {
                    messageHelper.show(getString(R.string.text_error_selected_divide));
                } else if (foundCodeData != null && "Y".equals(foundCodeData.getOptionYn()) && request.getReasonIdx() <= 0) { // 구분값은 선택되었으나 그 하위 옵션값이 있으면서 선택이 되지 않은 경우
                    messageHelper.show(getString(R.string.text_select_bound));
                } else if (ListUtil.isEmpty(dateList)) {
                    messageHelper.show(getString(R.string.text_error_selected_date));
                } else if (StringUtils.isBlank(content)) {
                    messageHelper.show(getString(R.string.text_error_input_content));
                } else {
                    // The memo text is copied into the request only after every check has passed.
                    request.setReqConts(content);

                    presenter.submit(request);
                }
                break;
        }
    }

    /**
     * Searches codes one by one for the request's current holiday idx; returns null when codes is
     * empty or nothing matches.
     */
    private CodeData findHolidayCode() {
        if (!ListUtil.isEmpty(codes)) {

            for (CodeData codeData : codes) {
                if (codeData.getIdx() == request.getHolidayIdx()) {
                    return codeData;
                }
            }
        }

        return null;
    }

    private void onVacationTypeSelected(CheckTextData checkTextData) {
        CodeData foundCodeData = null;

        // The picked entry's id is the code idx the type list was built with, so this finds its
        // CodeData.
        for (CodeData codeData : codes) {
            if (codeData.getIdx() == checkTextData.getId()) {
                foundCodeData = codeData;
                break;
            }
        }

        // 새로운 chk reason idx를 설정한다.
        request.setReasonIdx(foundCodeData.getReasonIdx());
        // The holiday time set here is the amount per day, later multiplied by the number of
        // chosen dates.
        request.setHolidayIdx(foundCodeData.getIdx());
        request.setHolidayTime(foundCodeData.getHolidayTime());

        mBtnVacationType.setText(checkTextData.getText());
        mBtnVacationType.setSelected(true);

        // 구분에서 선택된 구분에서 하위 옵션이 있는 경우 해당됨
        mLlRange.setVisibility(View.GONE);
        // For a type with options, the reason set above is overwritten with -1 and the range
        // button is reset. This blocks submission until a range is picked again.
        if ("Y".equals(foundCodeData.getOptionYn())) {
            // 일단은 선택되지 않음으로 설정
            request.setReasonIdx(-1);
            mBtnRange.setSelected(false);
            mBtnRange.setText(R.string.text_range);

            List<CodeData> reasonCodes = presenter.getReasonCodes();
            if (!ListUtil.isEmpty(reasonCodes)) {
                // The range list is built from reasonCodes only once; later selections of optioned
                // types reuse that dialog.
                if (rangeDialog == null) {
                    List<CheckTextData> rangeDatas = new ArrayList<>();
                    for (CodeData codeData : reasonCodes) {
                        rangeDatas.add(new CheckTextData(codeData.getReasonIdx(), codeData.getNm()));
                    }

                    rangeDialog = new RadioListDialog(getActivity(), getString(R.string.text_range), rangeDatas, this::onRangeSelected);
                }
                mLlRange.setVisibility(View.VISIBLE);
            } else {
                mLlRange.setVisibility(View.GONE);
            }
        }

        // 공제예정일수 등의 정보를 변경한다.
        updateDeductionView(holiday, request.getHolidayTime() * ListUtil.size(request.getDateList()));
    }

    private void onRangeSelected(CheckTextData checkTextData) {
        // Only the reason idx changes here; the deduction figures do not depend on the range.
        mBtnRange.setSelected(true);
        mBtnRange.setText(checkTextData.getText());

        // 항목셋의 id값은 reasonIdx에 해당된다.
        request.setReasonIdx(checkTextData.getId());
    }

    private void onDatesSelected(List<CalendarDay> dates) {
        // 선택된 일자가 없는 경우 deselect시킨다.
        if (ListUtil.isEmpty(dates)) {
            DeviceUtils.selectView(mBtnDate, -1);

            // With the date list cleared, the date check in onTitleClick fails until dates are
            // picked again.
            request.setDateList(null);
            mTvSelectDate.setVisibility(View.GONE);

            // 공제예정일수 등 변경처리
            updateDeductionView(holiday, 0);
        } else {
            DeviceUtils.selectView(mBtnDate, 1);

            // The list is copied before sorting so the picker's own list stays untouched;
            // compareDates puts the latest date first.
            List<CalendarDay> calendarDays = new ArrayList<>(dates);
            Collections.sort(calendarDays, VacationDeductionFragment::compareDates);

            List<String> stringDates = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            for (CalendarDay date : calendarDays) {
                // The request stores each date in the dot format with a one-based month, while
                // Calendar below takes the zero-based month unchanged.
                stringDates.add(getString(R.string._date_format_dot, date.getYear(), date.getMonth() + 1, date.getDay()));

                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, date.getYear());
                calendar.set(Calendar.MONTH, date.getMonth()); // month starts from zero
                calendar.set(Calendar.DAY_OF_MONTH, date.getDay());

                // The first date always gets the full format. Each later date gets the shorter
                // month-day format when its year's digits already appear in the text so far, and
                // the full format otherwise. Example: with the latest date first, a second date
                // from the same year is shortened, while one from the previous year is written in
                // full.
                if (builder.length() == 0) {
                    builder.append(DateFormats.formatDate(calendar.getTime(), getString(R.string.date_format_view_date)));
                } else {
                    builder.append(getString(R.string.text_comma_space));
                    if (builder.toString().contains(String.valueOf(date.getYear()))) {
                        builder.append(DateFormats.formatDate(calendar.getTime(), getString(R.string.date_format_view_month_day_dot)));
                    } else {
                        builder.append(DateFormats.formatDate(calendar.getTime(), getString(R.string.date_format_view_date)));
                    }
                }
            }

            request.setDateList(stringDates);
            mTvSelectDate.setVisibility(View.VISIBLE);
            mTvSelectDate.setText(builder.toString());

            // 공제예정일수 등 변경처리
            updateDeductionView(holiday, request.getHolidayTime() * ListUtil.size(request.getDateList()));
        }
    }

    /**
     * Returns 1 when date1 is earlier, so Collections.sort puts later dates first; equal days
     * compare as 0.
     */
    private static int compareDates(CalendarDay date1, CalendarDay date2) {
        if (date1.isBefore(date2)) {
            return 1;
        } else if (date1.isAfter(date2)) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public void showHoliday(Holiday holiday) {
        // Stored so that later type and date changes can recompute against the same balance. The
        // deduction shown resets to zero here even if dates are already chosen.
        this.holiday = holiday;
        updateDeductionView(holiday, 0);
    }

    /**
     * Shows addedDay as the days to be deducted and projects the balance: used plus addedDay,
     * total unchanged, remaining minus addedDay. Example: used 3, remaining 4, holiday time 1.5
     * and two dates give addedDay 3, used 6 and remaining 1. With three dates, remaining is -0.5
     * and turns red.
     */
    private void updateDeductionView(Holiday holiday, float addedDay) {
        tvToBeDeducted.setText(getString(R.string._text_day, StringUtils.floatToString(addedDay)));

        float useDay = 0;
        float totalHolidays = 0;
        float remainingDays = 0;
        if (holiday != null) {
            useDay = holiday.getUseDay() + addedDay;
            totalHolidays = holiday.getMaxHoliday();
            remainingDays = holiday.getRemHoliday() - addedDay;
        }

        tvUseDay.setText(getString(R.string._text_day, StringUtils.floatToString(useDay)));
        tvTotalHolidays.setText(getString(R.string._text_slash_day, StringUtils.floatToString(totalHolidays)));
        tvRemainingDays.setText(getString(R.string._text_day, StringUtils.floatToString(remainingDays)));
        if (remainingDays < 0) {
            tvRemainingDays.setTextColor(ColorUtils.getColor(getActivity(), R.color.red_eb6f6f_ff));
        } else {
            tvRemainingDays.setTextColor(ColorUtils.getColor(getActivity(), R.color.blue_749bfa_ff));
        }
    }

    @Override
    public void setLoading(boolean active) {
        if (active) {
            // The isShowing guard stops a repeated active call from showing the dialog again;
            // deactivation dismisses it unconditionally.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showLoading(boolean active) {

    }

    @Override
    public void onRequestComplete() {
        // The result is set before leaving, so the calling screen sees RESULT_OK when this one
        // closes through onBackPressed.
        getActivity().setResult(Activity.RESULT_OK);

        messageHelper.show(getString(R.string.text_request_complete));

        getActivity().onBackPressed();
    }

    @Override
    public PublishSubject showError(Throwable error) {
        Logger.error(error);

        // The dialog later resolves this action: close hands the error back, retry emits 1.
        PublishSubject action = PublishSubject.create();

        // 모든 다이얼로그를 정리한다.
        dismissDialogs();

        // create error dialog
        dialog = DialogFactory.create(getActivity(), ErrorMessages.getErrorMessage(getActivity(), error),
                getString(R.string.action_close), getString(R.string.action_retry),
                () -> onErrorDialogClose(action, error),
                () -> onErrorDialogRetry(action));
        // The earlier dialogs were dismissed above because the dialog field has now been
        // overwritten and could no longer close the old one.
        dialog.show();

        return action;
    }

    /**
     * Static, so the lambdas capture only the subject and the error and not the fragment.
     */
    private static void onErrorDialogClose(PublishSubject action, Throwable error) {
        action.onError(error);
    }

    private static void onErrorDialogRetry(PublishSubject action) {
        action.onNext(1);
    }

    @Override
    public void onError(Throwable error) {

    }

    private void dismissDialogs() {
        // Covers the error dialog and all three pickers, so none of them stays on screen after the
        // view is gone or once an error dialog replaces them.
        DialogUtils.dismiss(dialog, rangeDialog, typeDialog, datePickerDialog);
    }
}
