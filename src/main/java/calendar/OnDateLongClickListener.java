/*
 * Callback for a long press on a date in the calendar widget.
 */
package calendar;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public interface OnDateLongClickListener {
    void onDateLongClick(
            MaterialCalendarView widget,
            CalendarDay date);
}
