/*
 * Shows a calendar where the user picks days between a start and an end bound, and totals the
 * planned work time for the picked days. The constructor stores the listener, the selection mode,
 * the bounds, the plan time data and the optional plan map. onCreate binds the views, sets up the
 * calendar and its decorators, and fills both text views. Every date change feeds the calendar's
 * current selection into one shared SelectedDecorator, redraws the decorators and recomputes the
 * total. The complete button passes the selection to the listener and closes the dialog, the init
 * button clears the selection, and the cancel button only closes.
 */
package net.fennovik.yapwork.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import decorator.PlanDecorator;
import decorator.SaturdayDecorator;
import decorator.SelectedDecorator;
import decorator.SundayDecorator;

import app.base.BaseDialog;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.PlanTimeSubData;
import net.fennovik.yapwork.data.model.UserPlanData;

import app.attendance.ListUtil;
import app.attendance.WorkTimeFormatter;

public class CalendarPickerWorkDialog extends BaseDialog
{
    @BindView(R.id.mcv_date_view)
    MaterialCalendarView mcvDateView;

    @BindView(R.id.tv_work_time_period)
    TextView mTvWorkTimePeriod;

    @BindView(R.id.tv_work_time)
    TextView mTvWorkTime;

    /**
     * Both bounds are always created in the constructor, so neither is ever null; a null date
     * leaves its bound at the current time.
     */
    private Calendar startCalendar, endCalendar;

    private int selectionMode;

    /**
     * Optional per-day plan data; when it is null, no plan decorator is added for it.
     */
    private Map<String, UserPlanData> userPlanMap;

    // 선택한 날자 설정
    SelectedDecorator selectedDecorator;

    /**
     * May be null, in which case completing only dismisses the dialog.
     */
    private OnConfirmListener listener;

    /**
     * Needed by onCreate and updateWorkTimeText, which call its getters without a null check.
     */
    private PlanTimeSubData planTimeData;

    public interface OnConfirmListener
    {
        void onConfirm(List<CalendarDay> selectedDates);
    }

    public CalendarPickerWorkDialog(Context context, OnConfirmListener listener,
                                Date startDate, Date endDate, int selectionMode,
                                    PlanTimeSubData planTimeData, Map<String, UserPlanData> userPlanMap)
    {
        super(context);

        this.listener = listener;
        this.selectionMode = selectionMode;

        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();

        if(startDate != null)  startCalendar.setTime(startDate);
        if(endDate != null) endCalendar.setTime(endDate);

        this.planTimeData = planTimeData;
        this.userPlanMap = userPlanMap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_calendar_picker_work);
        ButterKnife.bind(this);

        mcvDateView.setTitleFormatter(this::formatTitle);
        mcvDateView.setSelectionMode(selectionMode);
        mcvDateView.setOnDateChangedListener(this::onDateChanged);

        mcvDateView.setShowOtherDates(6);

        // This must run before setupDecorators, which adds selectedDecorator to the calendar only
        // when it already exists; with null it starts with no marked days.
        updateSelectedDates(null);

        setupDecorators();


        // Fills the plan line from four values: the work name, the start and end times, and the
        // formatted calculated work time.
        mTvWorkTimePeriod.setText(getContext().getString(R.string._text_work_plan_time, planTimeData.getWorkNm(),
                planTimeData.getWorkStrtTime(), planTimeData.getWorkEndTime(),
                WorkTimeFormatter.formatWorkTime(getContext(), planTimeData.getCalcWorkTime(), false)));


        updateWorkTimeText();
    }

    private void onDateChanged(MaterialCalendarView view, CalendarDay date, boolean selected)
    {
        // The whole current selection is passed, not just the changed date, so in multi-select
        // modes the decorator always mirrors the calendar.
        updateSelectedDates(view.getSelectedDates());

        // Decorators are evaluated only when invalidated, so without this the new selection would
        // not be drawn.
        mcvDateView.invalidateDecorators();

        updateWorkTimeText();
    }

    // 날자 데코레이터 설정
    private void setupDecorators()
    {
        // 일반 날자 설정
        if(selectedDecorator == null)
            mcvDateView.addDecorators(new SundayDecorator(getContext()), new SaturdayDecorator(getContext()));
        else
            mcvDateView.addDecorators(new SundayDecorator(getContext()), new SaturdayDecorator(getContext()), selectedDecorator);

        // 근무표 설정
        if(userPlanMap != null)
            mcvDateView.addDecorator(new PlanDecorator(getContext(), userPlanMap));

        // 시작일 설정
        if(startCalendar != null)
        {
            // Calendar.MONTH and CalendarDay's month are both zero-based, so March gives 2.
            int year  = startCalendar.get(Calendar.YEAR);
            int month = startCalendar.get(Calendar.MONTH);     // 0(January)
            int day   = startCalendar.get(Calendar.DAY_OF_MONTH);

            // Days before the start bound cannot be selected; CalendarDay.from takes the
            // zero-based month read just above.
            mcvDateView.state().edit().setMinimumDate(CalendarDay.from(year, month, day)).commit();
            // A PlanDecorator built from the start bound with false; the end bound below uses
            // true.
            mcvDateView.addDecorator(new PlanDecorator(getContext(), startCalendar, false));
        }

        // 종료일 설정
        if(endCalendar != null)
        {
            int year  = endCalendar.get(Calendar.YEAR);
            int month = endCalendar.get(Calendar.MONTH);
            int day   = endCalendar.get(Calendar.DAY_OF_MONTH);

            // Sets the upper limit the same way as the start bound, so days after the end date are
            // out of range.
            mcvDateView.state().edit().setMaximumDate(CalendarDay.from(year, month, day)).commit();
            mcvDateView.addDecorator(new PlanDecorator(getContext(), endCalendar, true));
        }
    }

    private void updateSelectedDates(List<CalendarDay> dates)
    {
        // Created lazily on the first call and reused afterwards, so the instance already added to
        // the calendar keeps receiving new dates.
        if(selectedDecorator == null)
            selectedDecorator = new SelectedDecorator(getContext(), dates);
        else
            selectedDecorator.setDates(dates);
    }

    private void updateWorkTimeText()
    {
        // The per-day time is split into hour and minute parts, then multiplied by the number of
        // selected days.
        int[] time = WorkTimeFormatter.splitWorkTime(getContext(), planTimeData.getCalcWorkTime());

        int hour = time[0];
        int minute = time[1];

        int count = ListUtil.size(mcvDateView.getSelectedDates());

        hour = hour * count;
        minute = minute * count;

        // 60분 이상일 경우 시간 추가
        if(minute >= 60)
        {
            // Carries whole hours out of the minutes; for example, 1 h 30 m per day times 3 days
            // gives 3 h 90 m, which becomes 4 h 30 m. With no days selected the total is 0 h 0 m.
            hour = hour + (minute / 60);
            minute = minute % 60;
        }

        mTvWorkTime.setText(WorkTimeFormatter.formatWorkTimeParts(getContext(), new int[] { hour, minute }, false));
    }

    /**
     * The ids are wired by the generated binding class, which routes btn_init, btn_cancel and
     * btn_complete here.
     */
    @OnClick
    public void onViewClicked(View view)
    {
        switch(view.getId())
        {
            // Clearing the selection does not go through onDateChanged here, so the decorators and
            // the total are refreshed by hand.
            case R.id.btn_init: mcvDateView.clearSelection(); mcvDateView.invalidateDecorators(); updateWorkTimeText(); break;
            case R.id.btn_complete:
                if(listener != null)
                    listener.onConfirm(mcvDateView.getSelectedDates());
            // btn_complete has no break, so after notifying the listener it falls through to this
            // dismiss.
            case R.id.btn_cancel: dismiss(); break;
        }
    }

    private CharSequence formatTitle(CalendarDay day)
    {
        // CalendarDay's month is zero-based, so 1 is added for display; a month value of 2 shows
        // as 3.
        return getContext().getString(R.string._date_calendar_header, day.getYear(), day.getMonth() + 1);
    }
}
