/*
 * Callback told which date was selected in the calendar widget.
 */
package calendar;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public interface OnDateSelectedListener {
    void onDateSelected(
            MaterialCalendarView widget,
            CalendarDay date);
}
