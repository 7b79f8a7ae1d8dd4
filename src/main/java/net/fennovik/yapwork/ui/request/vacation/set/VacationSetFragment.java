/*
 * Builds and submits one vacation request: the user picks a vacation type, for some types a range,
 * and either today or a set of calendar dates, and each choice is written into a single
 * RequestReqData. Vacation types and range options come from the presenter's code lists and are
 * shown in radio list dialogs whose callbacks update both the request and the buttons. The title
 * bar's second action validates the request and hands it to the presenter, which reports back
 * through showProgress, onRequestSuccess and handleError. onViewCreated must run first, since it
 * attaches the presenter, creates the request and builds the dialogs the other handlers use.
 */
package net.fennovik.yapwork.ui.request.vacation.set;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import rx.subjects.PublishSubject;

import logging.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.base.BaseFragment;
import app.attendance.DateFormats;
import app.attendance.DeviceUtils;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ListUtil;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;

import code.CodePresenter;
import code.CodeView;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.CheckTextData;
import net.fennovik.yapwork.data.model.CodeData;
import net.fennovik.yapwork.data.model.RequestReqData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.dialog.CalendarPickerDialog;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.RadioListDialog;
import net.fennovik.yapwork.ui.views.TitleBar;

public class VacationSetFragment extends BaseFragment implements CodeView {

    /**
     * These three fields are package visible so that VacationSetFragmentAccessor can set them.
     */
    ProgressDialog progressDialog;
    ToastWrapper toast;
    CodePresenter presenter;

    @BindView(R.id.tb_header) TitleBar mTitleBar;
    @BindView(R.id.tv_select_date) TextView mTvSelectDate;
    @BindView(R.id.btn_vacation_type) Button mBtnVacationType;
    @BindView(R.id.btn_range) Button mBtnRange;
    @BindView(R.id.ll_range) LinearLayout mLlRange;
    /**
     * Order matters: index 0 is the today button and index 1 the calendar button, matching the
     * indices passed to DeviceUtils.selectView.
     */
    @BindViews({R.id.btn_today, R.id.btn_select_date}) Button mBtnDate[];

    private Dialog dialog;
    /**
     * Holds every selection made on screen and is replaced in each onViewCreated.
     */
    private RequestReqData request;
    private CalendarPickerDialog calendarDialog;
    private RadioListDialog vacationTypeDialog;
    /**
     * Null until the first selected type whose option flag is "Y" with range codes present; after
     * that it is built once and reused.
     */
    private RadioListDialog rangeDialog;
    /**
     * Vacation type codes from the presenter, searched by idx when a type is chosen and when the
     * request is validated.
     */
    private List<CodeData> codeList;

    private Unbinder unbinder;

    /**
     * The user data goes into the fragment arguments, so Android keeps it when it recreates the
     * fragment.
     */
    public static BaseFragment newInstance(UserData userData) {
        VacationSetFragment fragment = new VacationSetFragment();
        Bundle args = new Bundle();
        args.putParcelable("argument_user_data", userData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showProgress(boolean active) {
        if (active) {
            if(!progressDialog.isShowing()) {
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
    public void onRequestSuccess() {
        Activity activity = getActivity();
        activity.setResult(Activity.RESULT_OK);
        toast.show(getString(R.string.text_save_complete));
        activity.onBackPressed();
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public PublishSubject handleError(Throwable e) {
        Logger.error(e);
        PublishSubject errorAction = PublishSubject.create();
        dismissDialogs();
        String message = ErrorMessages.getErrorMessage(getActivity(), e);
        dialog = DialogFactory.create(getActivity(), message,
                getString(R.string.action_close),
                getString(R.string.action_retry),
                () -> onErrorDialogClose(errorAction, e),
                () -> onErrorDialogRetry(errorAction));
        dialog.show();
        return errorAction;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vacation_set, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbind clears the view fields, then the presenter is detached and the dialogs are closed
        // along with the view.
        unbinder.unbind();
        presenter.detachView();
        DialogUtils.dismiss(progressDialog);
        dismissDialogs();
        super.onDestroyView();
    }

    @OnClick({R.id.btn_vacation_type, R.id.btn_range, R.id.btn_today, R.id.btn_select_date})
    public void onViewClicked(View view) {
        // Type and range clicks do nothing until their dialogs exist; the range dialog exists only
        // after a type with option "Y" was picked.
        switch (view.getId()) {
            case R.id.btn_vacation_type:
                if(vacationTypeDialog != null) {
                    vacationTypeDialog.show();
                }
                break;

            case R.id.btn_range:
                if(rangeDialog != null) {
                    rangeDialog.show();
                }
                break;

            case R.id.btn_today:
                // Index 0 marks the today button as the selected one in mBtnDate.
                DeviceUtils.selectView(mBtnDate, 0);
                ArrayList<String> stringList = new ArrayList<>();
                String today = DateFormats.formatDate(new Date(), getString(R.string.date_format_view));
                stringList.add(today);
                // Replaces any calendar selection with one entry. date_format_view gives the same
                // dot form (yyyy.MM.dd) that the calendar path sends.
                request.setDateList(stringList);
                mTvSelectDate.setVisibility(View.GONE);
                break;

            case R.id.btn_select_date:
                // The picked dates come back through updateDateSelection.
                calendarDialog.show();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to happen before presenter is used on the next line.
        getComponent().inject(this);
        presenter.attachView(this);
        // A new request for each view, so selections from an earlier view are not carried over.
        request = new RequestReqData(277);

        List<CheckTextData> checkTextDataList = new ArrayList<>();
        // Each type is shown as its name with its holiday time formatted by
        // StringUtils.floatToString, keyed by idx so that onVacationTypeSelected can find it
        // again; an empty list gives a dialog with no rows.
        codeList = presenter.getOffCodes();
        if(!ListUtil.isEmpty(codeList)) {
            for (CodeData codeData : codeList) {
                String valueText = getString(R.string._text_vacation_type_between_parentheses,
                        codeData.getNm(), StringUtils.floatToString(codeData.getHolidayTime()));
                checkTextDataList.add(new CheckTextData(codeData.getIdx(), valueText));
            }
        }

        vacationTypeDialog = new RadioListDialog(getActivity(),
                getString(R.string.text_divide),
                checkTextDataList,
                this::onVacationTypeSelected);

        // Picked dates are delivered to updateDateSelection.
        calendarDialog = new CalendarPickerDialog(getActivity(),
                this::updateDateSelection,
                18,
                2);

        // Title bar actions arrive as an index: 0 goes back and 1 submits.
        mTitleBar.setOnTitleClickListener(this::handleTitleBarAction);
    }

    /**
     * Returns the code whose idx equals the request's holidayIdx, or null when the list is empty
     * or nothing matches.
     */
    private CodeData findSelectedHoliday() {
        if(!ListUtil.isEmpty(codeList)) {
            for (CodeData codeData : codeList) {
                if(codeData.getIdx() == request.getHolidayIdx()) return codeData;
            }
        }

        return null;
    }

    /**
     * The checks run in a fixed order and only the first failure is shown. A type must be chosen
     * (holidayIdx above 0), then a range when that type's option flag is "Y" (reasonIdx above 0),
     * then at least one date. The presenter sends the request only when all three pass. Example:
     * an option "Y" type with no range yet leaves reasonIdx at -1, so text_select_bound is shown.
     */
    private void handleTitleBarAction(int index) {
        switch (index) {
            case 0:
                getActivity().onBackPressed();
                break;

            case 1:
                List<String> dateList = request.getDateList();
                int holidayIdx = request.getHolidayIdx();
                CodeData selectedHoliday = findSelectedHoliday();
                if(holidayIdx <= 0) {
                    toast.show(getString(R.string.text_error_selected_divide));
                } else if((selectedHoliday != null) &&
                        "Y".equals(selectedHoliday.getOptionYn()) &&
                        (request.getReasonIdx() <= 0)) {
                    toast.show(getString(R.string.text_select_bound));
                } else if(ListUtil.isEmpty(dateList)) {
                    toast.show(getString(R.string.text_error_selected_date));
                } else {
                    presenter.sendRequest(request);
                }
                break;
        }
    }

    /**
     * Finds the chosen code by the dialog row id, which is the code's idx, and copies its reason,
     * idx and holiday time into the request.
     */
    private void onVacationTypeSelected(CheckTextData checkData) {
        CodeData selectedData = null;

        for (CodeData codeData : codeList) {
            if(codeData.getIdx() == checkData.getId()) {
                selectedData = codeData;
                break;
            }
        }

        request.setReasonIdx(selectedData.getReasonIdx());
        request.setHolidayIdx(selectedData.getIdx());
        request.setHolidayTime(selectedData.getHolidayTime());

        mBtnVacationType.setText(checkData.getText());
        mBtnVacationType.setSelected(true);
        // The range row is hidden on every type change and shown again only for an option "Y" type
        // that has range codes.
        mLlRange.setVisibility(View.GONE);
        if("Y".equals(selectedData.getOptionYn())) {
            // -1 clears any earlier range so that validation asks for a new one, and the button
            // goes back to its placeholder text.
            request.setReasonIdx(-1);
            mBtnRange.setSelected(false);
            mBtnRange.setText(R.string.text_range);

            List<CodeData> rangeCodeList = presenter.getRangeOffCodes();
            if(!ListUtil.isEmpty(rangeCodeList)) {
                // Range rows are keyed by reasonIdx, which onRangeSelected writes straight into
                // the request.
                if (rangeDialog == null) {
                    List<CheckTextData> checkTextDataList = new ArrayList<>();
                    for (CodeData rangeCodeData : rangeCodeList) {
                        checkTextDataList.add(new CheckTextData(rangeCodeData.getReasonIdx(), rangeCodeData.getNm()));
                    }

                    rangeDialog = new RadioListDialog(getActivity(), getString(R.string.text_range), checkTextDataList, this::onRangeSelected);
                }

                mLlRange.setVisibility(View.VISIBLE);
            } else {
                mLlRange.setVisibility(View.GONE);
            }
        }
    }

    private static void onErrorDialogClose(PublishSubject errorAction, Throwable e) {
        // Close fails the subject with the original error.
        errorAction.onError(e);
    }

    private static void onErrorDialogRetry(PublishSubject errorAction) {
        // Retry emits 1 without completing the subject.
        errorAction.onNext(1);
    }

    /**
     * Returns 1 or -1 from the two checks on com.prolificinteractive.materialcalendarview.CalendarDay, and 0 when neither holds.
     */
    private static int compareDates(com.prolificinteractive.materialcalendarview.CalendarDay one, com.prolificinteractive.materialcalendarview.CalendarDay other) {
        // Used as the comparator that sorts the picked days into ascending order.
        return one.isAfter(other) ? 1 : (one.isBefore(other) ? -1 : 0);
    }

    /**
     * Sorts a copy of the picked days into ascending order, then builds two things for each day:
     * the text sent with the request, from _date_format_dot, and the on-screen summary. An empty
     * pick clears the date list and deselects both date buttons with index -1.
     */
    private void updateDateSelection(List<com.prolificinteractive.materialcalendarview.CalendarDay> dateList) {
        if(!ListUtil.isEmpty(dateList)) {
            List<com.prolificinteractive.materialcalendarview.CalendarDay> sortedDates = new ArrayList<>(dateList);
            Collections.sort(sortedDates, VacationSetFragment::compareDates);

            ArrayList<String> sendDateList = new ArrayList<>();
            StringBuilder viewDate = new StringBuilder();
            for (com.prolificinteractive.materialcalendarview.CalendarDay calendarDay : sortedDates) {
                // getMonth() is zero based here, so +1 gives the month number; for example, month
                // 0 is sent as 1.
                sendDateList.add(getString(R.string._date_format_dot, calendarDay.getYear(),
                        calendarDay.getMonth() + 1, calendarDay.getDay()));

                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, calendarDay.getYear());

                // Calendar.month is 0~11 based.
                calendar.set(Calendar.MONTH, calendarDay.getMonth());
                calendar.set(Calendar.DAY_OF_MONTH, calendarDay.getDay());

                // The year is written again only when its digits are not yet in the summary. If
                // date_format_view_date prints the year, later days of the same year use the
                // shorter month-day form, and the first day of a new year gets the full form.
                if(viewDate.length() == 0) {
                    viewDate.append(DateFormats.formatDate(calendar.getTime(), getString(R.string.date_format_view_date)));
                } else {
                    viewDate.append(getString(R.string.text_comma_space));

                    if(!viewDate.toString().contains(String.valueOf(calendarDay.getYear()))) {
                        viewDate.append(DateFormats.formatDate(calendar.getTime(), getString(R.string.date_format_view_date)));
                    } else {
                        viewDate.append(DateFormats.formatDate(calendar.getTime(), getString(R.string.date_format_view_month_day_dot)));
                    }
                }
            }

            // Replaces any earlier selection, including the single entry set by the today button.
            request.setDateList(sendDateList);
            DeviceUtils.selectView(mBtnDate, 1);
            mTvSelectDate.setVisibility(View.VISIBLE);
            mTvSelectDate.setText(viewDate.toString());
        } else {
            DeviceUtils.selectView(mBtnDate, -1);
            request.setDateList(null);
            mTvSelectDate.setVisibility(View.GONE);
        }
    }

    private void onRangeSelected(CheckTextData data) {
        mBtnRange.setSelected(true);
        mBtnRange.setText(data.getText());
        // The id is the range code's reasonIdx, set when the range dialog rows were built.
        request.setReasonIdx(data.getId());
    }

    private void dismissDialogs() {
        // Closes the error, calendar, type and range dialogs; the progress dialog is closed
        // separately in onDestroyView.
        DialogUtils.dismiss(dialog, calendarDialog, vacationTypeDialog, rangeDialog);
    }

}
