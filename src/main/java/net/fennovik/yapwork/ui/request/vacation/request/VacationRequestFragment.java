/*
 * Collects one vacation request and sends it to the presenter. The user picks a type, an optional
 * range, one or more dates and a memo, and each dialog callback writes its choice into the shared
 * requestData object. Views are injected and the presenter is attached in onViewCreated. Title bar
 * position 1 checks the fields in a fixed order and hands the request to the presenter only when
 * every check passes. On success the activity gets RESULT_OK and closes. On failure onRequestError
 * gives the caller a subject that signals whether the user retried or closed. onDestroyView undoes
 * the setup.
 */
package net.fennovik.yapwork.ui.request.vacation.request;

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

import javax.inject.Inject;

import app.vacation.VacationRequestPresenter;
import app.vacation.VacationRequestView;

import app.base.BaseFragment;

import app.attendance.ByteLimitHelper;
import app.attendance.DateFormats;
import app.attendance.DeviceUtils;
import app.attendance.DialogUtils;
import app.attendance.ErrorMessages;
import app.attendance.ListUtil;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.CheckTextData;
import net.fennovik.yapwork.data.model.CodeData;
import net.fennovik.yapwork.data.model.RequestReqData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.dialog.CalendarPickerDialog;
import net.fennovik.yapwork.ui.dialog.DialogFactory;
import net.fennovik.yapwork.ui.dialog.RadioListDialog;
import net.fennovik.yapwork.ui.views.TitleBar;

public class VacationRequestFragment extends BaseFragment implements VacationRequestView {

    private static final String ARG_USER_DATA = "argument_user_data";

    @Inject
    VacationRequestPresenter presenter;

    @Inject
    ToastWrapper messageHelper;

    @Inject
    ProgressDialog progressDialog;

    @BindView(R.id.tb_header)
    TitleBar mTitleBar;

    @BindView(R.id.tv_select_date)
    TextView mTvSelectDate;

    @BindView(R.id.btn_vacation_type)
    Button mBtnVacationType;

    @BindView(R.id.btn_range)
    Button mBtnRange;

    @BindView(R.id.ll_range)
    LinearLayout mLlRange;

    @BindView(R.id.et_memo)
    EditText mEtMemo;

    @BindView(R.id.tv_bytes)
    TextView mTvBytes;

    @BindViews({R.id.btn_today, R.id.btn_select_date})
    Button[] mBtnDate;

    private Unbinder unbinder;

    /**
     * Created again in each onViewCreated, so choices do not survive a re-created view. The dialog
     * callbacks fill it and onTitleBarAction checks and submits it.
     */
    private RequestReqData requestData;
    private RadioListDialog typeDialog;
    /**
     * Stays null until a type whose option flag is "Y" is picked, because onTypeSelected builds it
     * only then.
     */
    private RadioListDialog rangeDialog;
    private CalendarPickerDialog dateDialog;
    /**
     * The error dialog currently shown, kept so dismissDialogs can close it.
     */
    private Dialog dialog;
    /**
     * Holiday codes from the presenter, used to map a selected dialog id back to its CodeData.
     */
    private List<CodeData> codeList;

    /**
     * Returns 1 when isAfter holds, -1 when isBefore holds and 0 otherwise, in the shape Collections.sort
     * expects.
     */
    private static int compareDates(com.prolificinteractive.materialcalendarview.CalendarDay d1, com.prolificinteractive.materialcalendarview.CalendarDay d2) {

        return d1.isAfter(d2) ? 1 : d1.isBefore(d2) ? -1 : 0;
    }

    @Override
    public void setLoading(boolean show) {

    }

    @Override
    public void showProgress(boolean show) {

        if (show) {
            // The isShowing check keeps repeated show requests from calling show on a dialog that
            // is already up.
            if (!progressDialog.isShowing())
                progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRequestSuccess() {

        // The result is set before the back press, so it is already in place if that press
        // finishes the activity.
        getActivity().setResult(Activity.RESULT_OK);
        messageHelper.show(getString(R.string.text_request_complete));
        getActivity().onBackPressed();
    }

    @Override
    public void onLoadError(Throwable error) {

    }

    /**
     * Shows an error dialog with close and retry and returns the action those buttons settle: close
     * passes the error to onError, retry calls onNext(1).
     */
    @Override
    public PublishSubject onRequestError(Throwable error) {

        timber.log.Timber.e(error);

        PublishSubject action = PublishSubject.create();

        // Closes any open dialog, including an earlier error dialog, before the field is
        // overwritten and loses its reference.
        dismissDialogs();

        dialog = DialogFactory.create(getActivity(),
                ErrorMessages.getErrorMessage(getActivity(), error),
                getString(R.string.action_close),
                getString(R.string.action_retry),
                () -> onErrorDialogClose(action, error),
                () -> onErrorDialogRetry(action)
        );
        dialog.show();

        // A PublishSubject emits only to subscribers it already has, so the caller must subscribe
        // before the user taps a button or the choice is lost.
        return action;
    }

    private static void onErrorDialogClose(PublishSubject action, Throwable t) {

        // onError ends the subject, so no retry can be emitted after the dialog is closed.
        action.onError(t);
    }

    private static void onErrorDialogRetry(PublishSubject action) {

        action.onNext(1);
    }

    public static BaseFragment newInstance(UserData data) {

        VacationRequestFragment fragment = new VacationRequestFragment();

        Bundle args = new Bundle();
        // Arguments survive fragment re-creation, unlike fields set through a constructor.
        args.putParcelable(ARG_USER_DATA, data);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_vacation_request, container, false);

        // Kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {

        // Views are unbound and the presenter detached first, so nothing writes to views that are
        // going away. Dialogs are closed before super, so none outlives the view.
        unbinder.unbind();
        presenter.detachView();

        dismissDialogs();
        DialogUtils.dismiss(progressDialog);

        super.onDestroyView();
    }

    private void dismissDialogs() {

        DialogUtils.dismiss(dialog, rangeDialog, typeDialog, dateDialog);
    }

    @OnClick({R.id.btn_vacation_type, R.id.btn_range, R.id.btn_today, R.id.btn_select_date})
    public void onViewClicked(View view) {

        switch(view.getId()) {

            case R.id.btn_vacation_type:
                // The null check only guards the click; onViewCreated always assigns typeDialog
                // before any click, even when the code list is empty.
                if(typeDialog != null)
                    typeDialog.show();
                break;

            case R.id.btn_range:
                // A click here does nothing until an option type has created the dialog.
                if(rangeDialog != null)
                    rangeDialog.show();
                break;

            case R.id.btn_today:
                // Index 0 is btn_today, following the @BindViews order.
                DeviceUtils.selectView(mBtnDate, 0);

                List<String> dateList = new ArrayList<>();
                // Today's date is stored as a one-item list, replacing any dates picked earlier.
                dateList.add(DateFormats.formatDate(new Date(), getString(R.string.date_format_view)));
                requestData.setDateList(dateList);
                mTvSelectDate.setVisibility(View.GONE);
                break;

            case R.id.btn_select_date:
                // dateDialog is built in onViewCreated, which runs before any click can arrive, so
                // there is no null check.
                dateDialog.show();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Injection must run before attachView, because the presenter field is filled by this
        // call.
        getComponent().inject(this);
        presenter.attachView(this);

        requestData = new RequestReqData(277);

        List<CheckTextData> typeList = new ArrayList<>();

        // Holiday codes are read once per view. Later lookups in onTypeSelected and
        // findHolidayCode use this stored list.
        codeList = presenter.getHolidayCodes();
        if(!ListUtil.isEmpty(codeList)) {
            for (CodeData code : codeList) {
                // Each item id is the code's idx, which onTypeSelected and findHolidayCode compare
                // against later. The text puts the name and the formatted holiday time into the
                // string resource.
                typeList.add(new CheckTextData(code.getIdx(),
                        getString(R.string._text_vacation_type_between_parentheses, code.getNm(),
                                StringUtils.floatToString(code.getHolidayTime()))));
            }
        }

        typeDialog = new RadioListDialog(getActivity(), getString(R.string.text_divide), typeList,
                this::onTypeSelected);

        dateDialog = new CalendarPickerDialog(getActivity(), this::onDatesSelected,
                18, 2);

        // Ties the memo field and the byte counter text to ByteLimitHelper with 256 as the limit.
        ByteLimitHelper.setByteLimit(getActivity(), mEtMemo, mTvBytes, 256);

        // Title bar clicks go to onTitleBarAction as a position index.
        mTitleBar.setOnTitleClickListener(this::onTitleBarAction);
    }

    private void onDatesSelected(List<com.prolificinteractive.materialcalendarview.CalendarDay> dates) {

        // A null or empty result clears the date selection.
        if(!ListUtil.isEmpty(dates)) {

            // Sorting a copy leaves the dialog's own list in its order.
            List<com.prolificinteractive.materialcalendarview.CalendarDay> dateSet = new ArrayList<>(dates);
            // Sorts ascending, so the first day printed carries the full format.
            Collections.sort(dateSet, VacationRequestFragment::compareDates);

            StringBuilder sb = new StringBuilder();
            List<String> dateList = new ArrayList<>();

            for(com.prolificinteractive.materialcalendarview.CalendarDay day : dateSet) {
                // The stored strings use a 1-based month, so month 0 is written as 1.
                dateList.add(getString(R.string._date_format_dot, day.getYear(),
                        day.getMonth() + 1, day.getDay()));

                // A fresh Calendar keeps the current time of day; only the date fields change.
                // MONTH gets the day's month as is, because both start at 0.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, day.getYear());
                calendar.set(Calendar.MONTH, day.getMonth());
                calendar.set(Calendar.DATE, day.getDay());

                if(sb.length() == 0) {
                    sb.append(DateFormats.formatDate(calendar.getTime(), getString(R.string.date_format_view_date)));

                } else {
                    // Every day after the first is joined with the comma resource.
                    sb.append(getString(R.string.text_comma_space));

                    // leave out the year once it already appears in the text
                    if(sb.toString().contains(String.valueOf(day.getYear()))) {
                        sb.append(DateFormats.formatDate(calendar.getTime(), getString(R.string.date_format_view_month_day_dot)));
                    } else {
                        sb.append(DateFormats.formatDate(calendar.getTime(), getString(R.string.date_format_view_date)));
                    }
                }
            }

            // The stored list is in ascending order and matches the text shown.
            requestData.setDateList(dateList);
            // Index 1 is btn_select_date.
            DeviceUtils.selectView(mBtnDate, 1);
            mTvSelectDate.setVisibility(View.VISIBLE);
            mTvSelectDate.setText(sb.toString());

        } else {
            // -1 matches neither button index.
            DeviceUtils.selectView(mBtnDate, -1);
            // A null list fails the ListUtil.isEmpty check on submit, so the user sees the date
            // error.
            requestData.setDateList(null);
            mTvSelectDate.setVisibility(View.GONE);
        }
    }

    private void onTypeSelected(CheckTextData type) {

        CodeData selectedCode = null;

        // type.getId() holds the code's idx, as set when the type list was built.
        for(CodeData code : codeList) {
            if(code.getIdx() == type.getId()) {
                selectedCode = code;
                break;
            }
        }

        // The reason, holiday idx and holiday time are copied from the chosen code. An option type
        // resets the reason just below.
        requestData.setReasonIdx(selectedCode.getReasonIdx());
        requestData.setHolidayIdx(selectedCode.getIdx());
        requestData.setHolidayTime(selectedCode.getHolidayTime());

        mBtnVacationType.setText(type.getText());
        mBtnVacationType.setSelected(true);
        // The range row is hidden by default and shown again only for an option type that has
        // range codes.
        mLlRange.setVisibility(View.GONE);

        if("Y".equals(selectedCode.getOptionYn()))
        {
            // -1 forces a new range choice, because submission needs a reason index above 0 for an
            // option type.
            requestData.setReasonIdx(-1);
            mBtnRange.setSelected(false);
            mBtnRange.setText(R.string.text_range);

            List<CodeData> rangeList = presenter.getRangeCodes();

            if(!ListUtil.isEmpty(rangeList)) {

                // The range dialog is built only once, from the range codes the presenter returns
                // at that moment.
                if(rangeDialog == null) {

                    List<CheckTextData> checkRangeList = new ArrayList<>();
                    for(CodeData range : rangeList) {
                        // Range item ids are reason indexes, so onRangeSelected can store its id
                        // directly as the reason.
                        checkRangeList.add(new CheckTextData(range.getReasonIdx(), range.getNm()));
                    }

                    rangeDialog = new RadioListDialog(getActivity(), getString(R.string.text_range),
                            checkRangeList, this::onRangeSelected);
                }

                mLlRange.setVisibility(View.VISIBLE);

            } else {
                mLlRange.setVisibility(View.GONE);
            }
        }
    }

    private void onRangeSelected(CheckTextData range) {

        mBtnRange.setSelected(true);
        mBtnRange.setText(range.getText());
        // This overwrites the -1 set by onTypeSelected, which lets the range check on submit pass.
        requestData.setReasonIdx(range.getId());
    }

    private void onTitleBarAction(int position) {

        // Position 0 goes back and position 1 submits. Checks run in order, and only the first one
        // that fails shows its message.
        switch(position) {

            case 0:
                getActivity().onBackPressed();
                break;

            case 1:

                String content = mEtMemo.getText().toString();
                List<String> dateList = requestData.getDateList();

                // Any holiday index at or below 0 counts as no type chosen.
                int selectedType = requestData.getHolidayIdx();

                CodeData selectedCode = findHolidayCode();

                if(selectedType <= 0) {
                    messageHelper.show(getString(R.string.text_error_selected_divide));
                }
                else if (selectedCode != null && "Y".equals(selectedCode.getOptionYn())
                        && requestData.getReasonIdx() <= 0) {
                    messageHelper.show(getString(R.string.text_select_bound));
                }
                else if(ListUtil.isEmpty(dateList)) {
                    messageHelper.show(getString(R.string.text_error_selected_date));

                } else if(StringUtils.isBlank(content)) {
                    messageHelper.show(getString(R.string.text_error_input_content));

                } else {
                    // The memo is copied into the request only here, at submit time.
                    requestData.setReqConts(content);
                    presenter.requestVacation(requestData);
                }
                break;
        }
    }

    /**
     * Returns null when the list is empty or no code has the request's holiday index.
     */
    private CodeData findHolidayCode() {

        if(!ListUtil.isEmpty(codeList)) {
            for (CodeData code : codeList) {
                if (code.getIdx() == requestData.getHolidayIdx())
                    return code;
            }
        }

        return null;
    }
}
