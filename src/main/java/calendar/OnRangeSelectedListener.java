/*
 * Callback given the dates of a range picked in the calendar widget.
 */
package calendar;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.List;

public interface OnRangeSelectedListener {
    void onRangeSelected(
            MaterialCalendarView widget,
            List<CalendarDay> dates);
}
