/*
 * Bottom-sheet dialog for choosing a start and end date. The user either taps one of three presets
 * (a week from today, this month, next month) or picks each end in a calendar picker. The current
 * choice lives in two places, the period field and the text of the two date buttons, and setPeriod
 * keeps the period highlight and the divider states in line with that field. Confirming from the
 * title bar reads the dates back from the button text and refuses spans that
 * isDayDifferenceGreater reports as over 95 days. Otherwise it hands start, end and period to the
 * listener and closes.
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
import java.util.List;

import app.base.BaseBottomSheetDialog;
import app.attendance.DateFormats;
import app.attendance.DateHelper;
import app.attendance.DialogUtils;
import app.attendance.ListUtil;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;
import app.attendance.DeviceUtils;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

/**
 * 시작일-종료일 선택하기
 */
public class SelectDayFlexibleDialog extends BaseBottomSheetDialog {

    @BindView(R.id.tb_header)
    TitleBar mTitleBar;

    /**
     * Two dividers whose selected state is driven only by updateDividers.
     */
    @BindViews({R.id.v_one,R.id.v_two})
    View[] mDividerDate;
    @BindViews({R.id.btn_start_date,R.id.btn_end_date})
    Button[] mBtnDate;
    /**
     * Array position is the period value: one week is 0, this month 1, next month 2.
     */
    @BindViews({R.id.btn_one_week,R.id.btn_this_month,R.id.btn_next_month})
    Button[] mBtnPeriod;

    /**
     * At most one picker is kept; each new one replaces the last, and onStop closes it.
     */
    private CalendarPickerDialog calendarDialog;

    private OnDatesSelectedListener listener;
    private ToastWrapper toaster;

    private String startDate;
    private String endDate;
    /**
     * Period values are -1 for none, 0 to 2 for the presets and 3 for dates picked by hand.
     * Confirming passes this value on unchanged.
     */
    private int period;

    /**
     * Only stores the arguments; the views do not exist until onCreate binds them.
     */
    public SelectDayFlexibleDialog(Context context, String startDate, String endDate, int period, OnDatesSelectedListener listener) {
        super(context);
        this.startDate = startDate;
        this.endDate = endDate;
        this.period = period;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_select_day_flexible);
        // Binding must come before any use of the view fields below, or they are still null.
        ButterKnife.bind(this);

        Context context = getContext();
        toaster = new ToastWrapper(context);

        // These constructor dates survive only when period is 3. For 0 to 2, updateDateButtons
        // replaces them with the preset range, and for -1 or any other value both buttons become
        // today.
        mBtnDate[0].setText(startDate);
        mBtnDate[1].setText(endDate);

        // Title position 0 cancels and position 1 confirms.
        mTitleBar.setOnTitleClickListener(position -> onTitleAction(context, position));

        updateDateButtons(period);
        setPeriod(period);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes a picker left open so it does not outlive this dialog's visible life.
        DialogUtils.dismiss(calendarDialog);
    }

    private void onTitleAction(Context context, int position){
        // Cancel closes without calling the listener.
        if(position==0){
            dismiss();
        }
        else if(position==1){
            String startDay = mBtnDate[0].getText().toString();
            String endDay = mBtnDate[1].getText().toString();
            // Both texts are parsed with the same view format. A span over 95 days shows the
            // three-month error and keeps the dialog open.
            if(DateHelper.isDayDifferenceGreater(DateFormats.parseDate(startDay, context.getString(R.string.date_format_view)),
                    DateFormats.parseDate(endDay, context.getString(R.string.date_format_view)), 95)){
                toaster.show(context.getString(R.string.text_error_max_date_three_month));
            }
            else {
                // With no listener the dialog still closes, and the choice is simply dropped.
                if(listener!=null) {
                    listener.onDatesSelected(startDay, endDay, period);
                }
                dismiss();
            }
        }
    }


    /**
     * Callback from the calendar picker. type 0 means the start button was pressed and 1 the end
     * button; otherBtn holds the opposite end used for the order check.
     */
    private void onRangePicked(Context context, Button otherBtn, int type, Button pressBtn, List dates) {
        // An empty selection leaves both buttons and the period untouched.
        if(!ListUtil.isEmpty(dates)) {
            // Sorting a copy leaves the picker's own list in its original order.
            List<CalendarDay> list = new ArrayList<>(dates);
            Calendar cal = Calendar.getInstance();

            // The comparator returns +1 when o1 is earlier, so the list ends up latest first, and
            // index 0 is the latest picked day.
            Collections.sort(list, (o1, o2) -> o1.isBefore(o2) ? +1 : o1.isAfter(o2) ? -1 : 0);

            // Calendar.getInstance starts at now; only year, month and day are overwritten, so the
            // time of day is kept.
            cal.set(Calendar.YEAR, list.get(0).getYear());
            // Calendar months and the picked day's month both start at 0.
            cal.set(Calendar.MONTH, list.get(0).getMonth());
            cal.set(Calendar.DATE, list.get(0).getDay());

            // Both sides become plain integers: the pick is formatted with the local format, and
            // the other button's text loses its dots. A larger number means a later day only if
            // both produce the same digit layout.
            int date1 = StringUtils.parseInt(DateFormats.formatDate(cal.getTime(), context.getString(R.string.date_format_local)));   //선택날자-시작날자
            int date2 = StringUtils.parseInt(otherBtn.getText().toString().replace(".", ""));   // 설정된날자

            //오류검사
            boolean isError = (type == 0) ? date1 > date2 : date1 < date2;
            // Start must not be after end, and end must not be before start; equal days pass. For
            // example, with type 0, a start of 12 against an end of 10 is rejected.
            if(isError){
                toaster.show(context.getString(R.string.text_error_end_date));
                return;
            }

            // Text is written only after the order check. setPeriod(3) then clears any preset
            // highlight.
            pressBtn.setText(DateFormats.formatDate(cal.getTime(), context.getString(R.string.date_format_view)));
            setPeriod(3);
        }
    }

    // period: mBtnPeriod 순서, -1 선택 없음, 3 직접 선택
    private void setPeriod(int period){
        // Passes period to DeviceUtils.selectView as an index into mBtnPeriod, then refreshes the
        // dividers to match.
        this.period = period;
        DeviceUtils.selectView(mBtnPeriod, period);
        updateDividers();
    }

    /**
     * Maps each period to one divider setting. -1 and 3 use the same call, and any other value
     * leaves the dividers as they were.
     */
    private void updateDividers(){
        if(period==-1){
            DeviceUtils.setViewsSelected(mDividerDate, -1, false);
            return;
        }
        else if(period==0){
            DeviceUtils.setViewsSelected(mDividerDate, 0, false);
            return;
        }
        else if(period==1){
            DeviceUtils.setViewsSelected(mDividerDate, -1, true);
            return;
        }
        else if(period==2){
            DeviceUtils.setViewsSelected(mDividerDate, 1, false);
            return;
        }
        else if(period==3){
            DeviceUtils.setViewsSelected(mDividerDate, -1, false);
            return;
        }

    }

    /**
     * Manual mode returns early so the hand-picked dates stay. Both ends start as today, and that
     * is what any unlisted value, such as -1, ends up showing.
     */
    private void updateDateButtons(int period){
        if(period==3)
            return;

        Context context = getContext();
        String startDay = DateHelper.getTodayText(context);
        String endDay = DateHelper.getTodayText(context);

        if(period==0){
            startDay = DateHelper.getTodayText(context);
            endDay = DateHelper.getSixDaysAhead(context);
        }
        else if(period==1){
            startDay = DateHelper.getThisMonthStart(context);
            endDay = DateHelper.getThisMonthEnd(context);
        }
        else if(period==2){
            startDay = DateHelper.getNextMonthStart(context);
            endDay = DateHelper.getNextMonthEnd(context);
        }
        mBtnDate[0].setText(startDay);
        mBtnDate[1].setText(endDay);
    }

    /**
     * Closes any earlier picker first, then opens a new one seeded with the pressed button's text.
     * The callback captures which button was pressed and which one is the opposite end.
     */
    private void showCalendarPicker(Button pressBtn, Button otherBtn, int type) {
        DialogUtils.dismiss(calendarDialog);

        String selectedDay = pressBtn.getText().toString();
        Context context = getContext();
        calendarDialog = new CalendarPickerDialog(context, dates -> onRangePicked(context, otherBtn, type, pressBtn, dates), 18, 1, selectedDay);
        calendarDialog.show();
    }

    /**
     * Preset buttons fill the date buttons before setPeriod, so the texts and the highlight change
     * together. The date buttons only open the picker; they change nothing until a pick passes its
     * check.
     */
    @OnClick({R.id.btn_one_week, R.id.btn_this_month, R.id.btn_next_month, R.id.btn_start_date, R.id.btn_end_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start_date:
                showCalendarPicker(mBtnDate[0], mBtnDate[1], 0);
                break;
            case R.id.btn_end_date:
                showCalendarPicker(mBtnDate[1], mBtnDate[0], 1);
                break;
            case R.id.btn_one_week:
                updateDateButtons(0);
                setPeriod(0);
                break;
            case R.id.btn_this_month:
                updateDateButtons(1);
                setPeriod(1);
                break;
            case R.id.btn_next_month:
                updateDateButtons(2);
                setPeriod(2);
                break;
        }
    }

    /**
     * Receives the two button texts as shown and the period value, which is 3 when the dates were
     * picked by hand.
     */
    public interface OnDatesSelectedListener{
        public void onDatesSelected(String startDay, String endDay, int period);
    }

}
