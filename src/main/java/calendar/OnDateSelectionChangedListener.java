/*
 * Callback for one date's selection change, where isSelected gives the date's new state.
 */
package calendar;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public interface OnDateSelectionChangedListener {
    void onDateSelectionChanged(
            MaterialCalendarView widget,
            CalendarDay date,
            boolean isSelected);
}
