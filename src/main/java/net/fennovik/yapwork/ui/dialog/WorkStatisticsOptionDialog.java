package net.fennovik.yapwork.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Calendar;
import java.util.List;

import app.base.BaseBottomSheetDialog;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.CheckTextData;
import net.fennovik.yapwork.ui.views.TitleBar;

import app.attendance.DateFormats;
import app.attendance.DateHelper;
import app.attendance.DeviceUtils;
import app.attendance.DialogUtils;
import app.attendance.ListUtil;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;

/**
 * Bottom sheet for the work statistics options: the period (this month, next month, last month,
 * or start and end days picked on the calendar) and, in mode 2, the team member. Title position 1
 * reports the choice.
 */
public class WorkStatisticsOptionDialog extends BaseBottomSheetDialog {

    @BindView(R.id.tb_header)
    TitleBar mTitleBar;

    @BindView(R.id.btn_team)
    Button mBtnTeam;

    @BindViews({R.id.v_one, R.id.v_two})
    View[] mDividerDate;

    /**
     * Index 0 is the start date and 1 the end date. Their texts are what the listener receives.
     */
    @BindViews({R.id.btn_start_date, R.id.btn_end_date})
    Button[] mBtnDate;

    /**
     * Array position equals the period type: 0 this month, 1 next month, 2 last month. Type 3, days
     * picked on the calendar, has no button.
     */
    @BindViews({R.id.btn_this_month, R.id.btn_next_month, R.id.btn_last_month})
    Button[] mBtnPeriod;

    private ToastWrapper toast;

    private CalendarPickerDialog calendarDialog;
    private RadioListDialog radioListDialog;

    private int mode;
    private String startDate, endDate;
    private CheckTextData selectedMember;
    private int periodType;
    private List<CheckTextData> members;
    private OnOptionSelectedListener listener;

    /**
     * mode 1 is the user's own statistics and shows no member button; mode 2 is the team's.
     */
    public WorkStatisticsOptionDialog(Context context, int mode, String startDate, String endDate,
                                      CheckTextData selectedMember, int periodType,
                                      List<CheckTextData> members, OnOptionSelectedListener listener) {
        super(context);
        this.mode = mode;
        this.startDate = startDate;
        this.endDate = endDate;
        this.selectedMember = selectedMember;
        this.periodType = periodType;
        this.members = members;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_work_statistics_option);
        ButterKnife.bind(this);

        final Context context = getContext();
        toast = new ToastWrapper(context);

        mBtnTeam.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        if (selectedMember != null) {
            mBtnTeam.setText(selectedMember.getText());
        }

        mBtnDate[0].setText(startDate);
        mBtnDate[1].setText(endDate);

        mTitleBar.setOnTitleClickListener(position -> onTitleAction(position));

        // Types 0 to 2 replace the passed dates with that month's first and last day.
        applyPeriodDates(periodType);
        setPeriodType(periodType);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any picker or member list that is still open so it does not outlive this sheet.
        DialogUtils.dismiss(calendarDialog, radioListDialog);
    }

    @OnClick({R.id.btn_team, R.id.btn_start_date, R.id.btn_end_date, R.id.btn_this_month,
            R.id.btn_next_month, R.id.btn_last_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_this_month: applyPeriodDates(0); setPeriodType(0); break;
            case R.id.btn_next_month: applyPeriodDates(1); setPeriodType(1); break;
            case R.id.btn_last_month: applyPeriodDates(2); setPeriodType(2); break;
            case R.id.btn_start_date: showCalendarPicker(mBtnDate[0], mBtnDate[1], 0); break;
            case R.id.btn_end_date: showCalendarPicker(mBtnDate[1], mBtnDate[0], 1); break;
            case R.id.btn_team:
                // Until the worker list has loaded there is nothing to pick.
                if (!ListUtil.isEmpty(members)) {
                    Context context = getContext();
                    DialogUtils.dismiss(radioListDialog);
                    radioListDialog = new RadioListDialog(context,
                            context.getString(R.string.text_selected_worker), members, this::selectMember);
                    radioListDialog.show();
                }
                break;
        }
    }

    // 0: 닫기, 1: 선택한 기간 적용
    private void onTitleAction(int position) {
        switch (position) {
            case 0:
                dismiss();
                break;
            case 1:
                if (listener != null) {
                    listener.onOptionSelected(mBtnDate[0].getText().toString(), mBtnDate[1].getText().toString(),
                            selectedMember, periodType);
                }
                dismiss();
                break;
        }
    }

    private void selectMember(CheckTextData member) {
        // The member is only stored here. The caller gets it when the option is confirmed.
        selectedMember = member;
        mBtnTeam.setText(member.getText());
    }

    /**
     * otherBtn is the opposite bound used for the check, pressBtn the tapped button that receives
     * the pick. type is 0 for start and 1 for end.
     */
    private void onDatePicked(Button otherBtn, int type, Button pressBtn, List<CalendarDay> dates) {
        // The picker allows one day; an empty pick changes nothing.
        if (ListUtil.isEmpty(dates)) return;
        Context context = getContext();
        Calendar cal = dates.get(0).getCalendar();

        // The texts compare as integers because date_format_local gives the view text's digits.
        int pickedDate = StringUtils.parseInt(DateFormats.formatDate(cal.getTime(), context.getString(R.string.date_format_local)));
        int otherDate = StringUtils.parseInt(otherBtn.getText().toString().replace(".", ""));
        // A start after the end, or an end before the start, is refused. Equal days pass.
        boolean isError = type == 0 ? pickedDate > otherDate : pickedDate < otherDate;
        if (isError) {
            toast.show(context.getString(R.string.text_error_end_date));
            return;
        }
        pressBtn.setText(DateFormats.formatDate(cal.getTime(), context.getString(R.string.date_format_view)));
        setPeriodType(3);
    }

    private void setPeriodType(int type) {
        periodType = type;
        DeviceUtils.selectView(mBtnPeriod, periodType);
        updateDividers();
    }

    private void updateDividers() {
        switch (periodType) {
            case 0: DeviceUtils.setViewsSelected(mDividerDate, 0, false); break;
            case 1: DeviceUtils.setViewsSelected(mDividerDate, -1, true); break;
            case 2: DeviceUtils.setViewsSelected(mDividerDate, 1, false); break;
            case 3:
            case -1: DeviceUtils.setViewsSelected(mDividerDate, -1, false); break;
        }
    }

    /**
     * Type 3 keeps the days already on the buttons. 1 is next month, 2 last month, and any other
     * type this month.
     */
    private void applyPeriodDates(int type) {
        if (type == 3) return;
        Context context = getContext();
        Calendar calendar = Calendar.getInstance();
        switch (type) {
            case 1: calendar.add(Calendar.MONTH, 1); break;
            case 2: calendar.add(Calendar.MONTH, -1); break;
        }
        mBtnDate[0].setText(DateHelper.formatMonthStart(context, calendar));
        mBtnDate[1].setText(DateHelper.formatMonthEnd(context, calendar));
    }

    private void showCalendarPicker(Button pressBtn, Button otherBtn, int type) {
        // Only one picker is open at a time, so any earlier one is closed first.
        DialogUtils.dismiss(calendarDialog);
        calendarDialog = new CalendarPickerDialog(getContext(),
                dates -> onDatePicked(otherBtn, type, pressBtn, dates), 18, 1, pressBtn.getText().toString());
        calendarDialog.show();
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(String startDate, String endDate, CheckTextData teamMember, int type);
    }
}
