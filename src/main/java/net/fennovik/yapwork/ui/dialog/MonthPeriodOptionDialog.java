/*
 * Bottom sheet for choosing a monthly period: this month, next month, last month, or a specific
 * month picked through MonthDialog. Period type codes 0, 1 and 2 stand for this, next and last
 * month, and 3 for a picked month; -1 is handled only by the divider logic. The fields period and
 * periodType hold the current choice as a year-month string and such a code. Preset buttons
 * recompute the period from today and refresh the start and end labels. The date buttons open a
 * MonthDialog. The listener hears of the result when the title bar reports position 1, or
 * immediately when a month is picked.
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

import java.util.Calendar;
import java.util.Date;

import app.base.BaseBottomSheetDialog;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.CustomButton;
import net.fennovik.yapwork.ui.views.TitleBar;

import app.attendance.DateHelper;
import app.attendance.StringUtils;
import app.attendance.DateFormats;
import app.attendance.DialogUtils;
import app.attendance.DeviceUtils;

public class MonthPeriodOptionDialog extends BaseBottomSheetDialog {

    /**
     * Holds year-month text in the date_format_view_year_month pattern. applyMonthOffset replaces
     * it for every type except 3.
     */
    private String period;
    private int periodType;

    private OnPeriodSelectedListener listener = null;
    /**
     * Kept so an earlier month picker can be dismissed before a new one opens, and again when this
     * sheet stops.
     */
    private MonthDialog dateDialog = null;
    @BindView(R.id.btn_end_date) CustomButton mBtnEndDate;
    @BindViews({R.id.v_one, R.id.v_two}) View[] mDividerDate;
    @BindView(R.id.tb_header) TitleBar mTitleBar;
    @BindView(R.id.btn_start_date) CustomButton mBtnStartDate;
    /**
     * Button order must match period codes 0, 1 and 2, because selectPeriod passes the code as the
     * index into this array.
     */
    @BindViews({R.id.btn_this_month, R.id.btn_next_month, R.id.btn_last_month}) Button[] mBtnPeriod;

    public MonthPeriodOptionDialog(Context context, String period, int periodType, OnPeriodSelectedListener listener) {
        super(context);
        this.period = period;
        this.periodType = periodType;
        this.listener = listener;
    }

    /**
     * Position 1 reports the current period and type; any other position just closes the sheet.
     */
    private void onTitleBarClick(int position) {
        switch (position) {
            case 1: {
                if (listener != null) {
                    listener.onPeriodSelected(period, periodType);
                }
                break;
            }
        }
        
        dismiss();
    }

    private void onDateChosen(String yearMonth) {
        // A picked month is always reported as type 3, and the sheet closes without waiting for
        // the title bar.
        periodType = 3;
        
        if (listener != null) {
            listener.onPeriodSelected(yearMonth, 3);
        }
        
        dismiss();
    }

    private void selectPeriod(int periodType) {
        this.periodType = periodType;
        DeviceUtils.selectView(mBtnPeriod, periodType);
        // Dividers are refreshed after every change of type, because their state depends only on
        // periodType.
        updateDividers();
    }

    private void updateDividers() {
        // Codes not listed here leave the dividers unchanged.
        switch (periodType) {
            case 0: {
                DeviceUtils.setViewsSelected(mDividerDate, 0, false);
                break;
            }
            case 1: {
                DeviceUtils.setViewsSelected(mDividerDate, -1, true);
                break;
            }
            case 2: {
                DeviceUtils.setViewsSelected(mDividerDate, 1, false);
                break;
            }
            case 3:
            case -1: {
                DeviceUtils.setViewsSelected(mDividerDate, -1, false);
                break;
            }
        }
    }

    private void applyMonthOffset(int monthOffset) {
        // Type 3 keeps the picked period. Every other code, including -1, formats a month from
        // today: 1 adds a month, 2 subtracts one, and anything else keeps the current month. For
        // example, type 2 makes period last month and labels the buttons with that month's start
        // and end.
        if (monthOffset == 3) return;
        Calendar calendar = Calendar.getInstance();

        switch (monthOffset) {
            case 1: {
                calendar.add(Calendar.MONTH, 1);
                break;
            }
            case 2: {
                calendar.add(Calendar.MONTH, -1);
                break;
            }
        }

        Context context = getContext();
        this.period = DateFormats.formatDate(calendar.getTime(), context.getString(R.string.date_format_view_year_month));
        mBtnStartDate.setText(DateHelper.formatMonthStart(context, calendar));
        mBtnEndDate.setText(DateHelper.formatMonthEnd(context, calendar));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_month_period_option); ButterKnife.bind(this);

        mTitleBar.setOnTitleClickListener(this::onTitleBarClick);
        // The type must be applied before period is parsed below, because applyMonthOffset
        // rewrites period for every type except 3.
        applyMonthOffset(periodType);
        selectPeriod(periodType);

        Context context = getContext();
        Calendar calendar = Calendar.getInstance();

        if (!StringUtils.isBlank(period)) {
            Date selDate = DateFormats.parseDate(period, getContext().getString(R.string.date_format_view_year_month));

            if (selDate != null) {
                calendar.setTime(selDate);
            }
        }

        // The labels are set again from the parsed period, so for type 3 they show the passed-in
        // month, or today's month when that period is blank or unparsable.
        mBtnStartDate.setText(DateHelper.formatMonthStart(context, calendar));
        mBtnEndDate.setText(DateHelper.formatMonthEnd(context, calendar));
    }

    @Override protected void onStop() {
        super.onStop();
        // Closes a still-open month picker so it does not outlive this sheet.
        DialogUtils.dismiss(dateDialog);
    }

    @OnClick public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_this_month: {
                applyMonthOffset(0);
                selectPeriod(0);
                break;
            }
            case R.id.btn_next_month: {
                applyMonthOffset(1);
                selectPeriod(1);
                break;
            }
            case R.id.btn_last_month: {
                applyMonthOffset(2);
                selectPeriod(2);
                break;
            }
            case R.id.btn_start_date:
            case R.id.btn_end_date: {
                // Any earlier picker is closed first so only one is open; both date buttons open
                // the same picker seeded with the current period.
                DialogUtils.dismiss(dateDialog);
                dateDialog = new MonthDialog(getContext(), period, this::onDateChosen);
                dateDialog.show();
                break;
            }
        }
    }

    public interface OnPeriodSelectedListener {

        void onPeriodSelected(String selectedDate, int periodType);
    }
}
