/*
 * Bottom sheet for choosing a date range, confirmed through the title bar. The range comes from
 * one of three presets (one, three or six months up to today) or from picking each end in a
 * calendar. A calendar pick is checked against the other end, written into the tapped button and
 * marked custom with index 3; a preset rewrites both buttons. On confirm both texts are parsed,
 * and a span the date helper finds longer than 366 days gets an error toast and keeps the sheet
 * open. Otherwise the listener gets the texts and index, and the sheet closes.
 */
package net.fennovik.yapwork.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.base.BaseBottomSheetDialog;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import app.attendance.DateHelper;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;
import app.attendance.DateFormats;
import app.attendance.DialogUtils;
import app.attendance.DeviceUtils;
import app.attendance.ListUtil;

/**
 * 날짜 선택 팝업
 *
 */
public class SelectDayDialog extends BaseBottomSheetDialog {
    /**
     * 날짜 선택이 완료된 경우
     *
     */
    public interface DateRangeListener {
        /**
         * Dates are the button texts in the view format. index is 0 to 2 for a preset, 3 after a
         * calendar pick, or the opening index if neither happened.
         */
        void onRangeSelected(String startDate, String endDate, int index);
    }

    @BindView(R.id.tb_header)
    TitleBar mTitleBar;
    @BindViews({R.id.v_one, R.id.v_two})
    View[] mDividerDate;
    @BindViews({R.id.btn_start_date, R.id.btn_end_date})
    Button[] mBtnDate;
    @BindViews({R.id.btn_one_month, R.id.btn_three_month, R.id.btn_six_month})
    Button[] mBtnPeriod;


    private DateRangeListener listener;

    /**
     * Current picker, if any. It is replaced on each date tap and dismissed in onStop.
     */
    private CalendarPickerDialog calendarDialog;

    private String startDateText;
    private String endDateText;
    /**
     * 0 to 2 for a preset, 3 for a custom range, or the caller's value until setPeriod runs.
     */
    private int periodIndex;
    private ToastWrapper messageHelper;

    public SelectDayDialog(Context context, String startDateText, String endDateText, int periodIndex, DateRangeListener listener) {
        super(context);
        this.startDateText = startDateText;
        this.endDateText = endDateText;
        this.periodIndex = periodIndex;
        this.listener = listener;
    }

    /**
     * 0 closes without reporting, 1 validates and reports, and other indexes do nothing. An
     * over-long range only shows the toast, leaving the sheet open.
     */
    private void confirmRange(Context context, int index) {
        switch (index) {
            case 0:
                dismiss();
                break;
            case 1:
                String startDate = mBtnDate[0].getText().toString();
                String endDate = mBtnDate[1].getText().toString();
                DateRangeListener dateRangeListener = listener;
                // Parsed with the view format, the same one a calendar pick writes.
                Date start = DateFormats.parseDate(startDate, context.getString(R.string.date_format_view));
                Date end = DateFormats.parseDate(endDate, context.getString(R.string.date_format_view));
                if (DateHelper.isDayDifferenceGreater(start, end, 366)) {
                    messageHelper.show(context.getString(R.string.text_error_max_date_one_year));
                } else {
                    if (dateRangeListener != null) {
                        dateRangeListener.onRangeSelected(startDate, endDate, periodIndex);
                    }
                    dismiss();
                }
                break;
        }
    }

    /**
     * Parameter roles follow showCalendarPicker's call: targetButton is the tapped button that
     * gets the new date, and anchorButton is the other end it must not cross. Nothing happens when
     * ListUtil reports no days.
     */
    private void onCalendarPicked(Context context, Button anchorButton, int startOrEnd, Button targetButton, List<CalendarDay> days) {
        if (!ListUtil.isEmpty(days)) {
            List<CalendarDay> daysSorted = new ArrayList<>(days);
            Calendar calendar = Calendar.getInstance();
            // The comparator gives descending order, so index 0 holds the latest picked day.
            // Sorting a copy keeps the picker's list as it was.
            Collections.sort(daysSorted, (first, second) -> {
                if (first.isBefore(second)) {
                    return 1;
                } else if (first.isAfter(second)) {
                    return -1;
                } else {
                    return 0;
                }
            });
            calendar.set(Calendar.YEAR, daysSorted.get(0).getYear());
            calendar.set(Calendar.MONTH, daysSorted.get(0).getMonth());
            calendar.set(Calendar.DAY_OF_MONTH, daysSorted.get(0).getDay());
            // The picked day (through the local format) and the anchor (its view text minus dots)
            // become integers. The comparison is meaningful only when both give the same
            // year-month-day digit order.
            int pickedDate = StringUtils.parseInt(DateFormats.formatDate(calendar.getTime(), context.getString(R.string.date_format_local)));
            int anchorDate = StringUtils.parseInt(anchorButton.getText().toString().replace(".", ""));

            // 0 means the start button was tapped.
            boolean hasStart = startOrEnd == 0;
            // A start date may not be after the end date, nor an end date before the start date.
            if (hasStart ? pickedDate > anchorDate : pickedDate < anchorDate) {
                messageHelper.show(context.getString(R.string.text_error_end_date));
                return;
            }

            String newDate = DateFormats.formatDate(calendar.getTime(), context.getString(R.string.date_format_view));
            targetButton.setText(newDate);

            // Index 3 means no preset: updateDateButtons skips it and updateDividers treats it
            // like -1.
            setPeriod(3);
        }
    }

    /**
     * The field is set first because updateDividers reads it.
     */
    private void setPeriod(int index) {
        this.periodIndex = index;
        DeviceUtils.selectView(mBtnPeriod, periodIndex);
        updateDividers();
    }

    /**
     * -1 and 3 share the no-preset state. Other indexes outside -1 to 3 change nothing.
     */
    private void updateDividers() {
        switch (periodIndex) {
            case -1:
            case 3:
                DeviceUtils.setViewsSelected(mDividerDate, -1, false);
                return;
            case 0:
                DeviceUtils.setViewsSelected(mDividerDate, 0, false);
                return;
            case 1:
                DeviceUtils.setViewsSelected(mDividerDate, -1, true);
                return;
            case 2:
                DeviceUtils.setViewsSelected(mDividerDate, 1, false);
                return;
        }
    }

    /**
     * Index 3 returns early so a picked range survives. Otherwise the end is today and the start
     * moves back one, three or six months for 0, 1, 2. Any other index, -1 included, leaves both
     * at today.
     */
    private void updateDateButtons(int index) {
        if (index == 3) {
            return;
        }
        Context context = getContext();
        String startDate = DateHelper.getTodayText(context);
        String endDate = DateHelper.getTodayText(context);
        switch (index) {
            case 0:
                startDate = DateHelper.getOneMonthAgo(context);
                break;
            case 1:
                startDate = DateHelper.getThreeMonthsAgo(context);
                break;
            case 2:
                startDate = DateHelper.getSixMonthsAgo(context);
                break;
        }
        mBtnDate[0].setText(startDate);
        mBtnDate[1].setText(endDate);
    }

    /**
     * Drops any earlier picker and opens one on the tapped button's date, swapping the button
     * roles in the callback as onCalendarPicked expects. The numeric arguments go to
     * CalendarPickerDialog unchanged.
     */
    private void showCalendarPicker(Button anchorButton, Button targetButton, int index) {
        DialogUtils.dismiss(calendarDialog);
        String date = anchorButton.getText().toString();
        Context context = getContext();
        calendarDialog = new CalendarPickerDialog(context,
                (days) -> onCalendarPicked(context, targetButton, index, anchorButton, days),
                18,
                1,
                date);
        calendarDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_day);
        ButterKnife.bind(this);
        Context context = getContext();
        messageHelper = new ToastWrapper(context);
        // The caller's texts survive only when periodIndex is 3, because updateDateButtons then
        // returns early.
        mBtnDate[0].setText(startDateText);
        mBtnDate[1].setText(endDateText);

        mTitleBar.setOnTitleClickListener((i) -> confirmRange(context, i));

        updateDateButtons(periodIndex);
        setPeriod(periodIndex);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Closes an open picker together with this sheet.
        DialogUtils.dismiss(calendarDialog);
    }

    @OnClick({R.id.btn_start_date, R.id.btn_end_date, R.id.btn_one_month, R.id.btn_three_month, R.id.btn_six_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start_date:
                // Start tap: the start button is edited and shown in the picker, and the end
                // button is the limit.
                showCalendarPicker(mBtnDate[0], mBtnDate[1], 0);
                break;
            case R.id.btn_end_date:
                showCalendarPicker(mBtnDate[1], mBtnDate[0], 1);
                break;
            case R.id.btn_one_month:
                // Each preset rewrites the dates first, then records its index.
                updateDateButtons(0);
                setPeriod(0);
                break;
            case R.id.btn_three_month:
                updateDateButtons(1);
                setPeriod(1);
                break;
            case R.id.btn_six_month:
                updateDateButtons(2);
                setPeriod(2);
                break;
        }
    }
}
