package calendar;

import com.prolificinteractive.materialcalendarview.h_2;

/**
 * Pairs a test on a day with a change applied to an h_2.
 */
public interface DayDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(h_2 view);
}
