package calendar;

import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Pairs a test on a day with a change applied to an DayViewFacade.
 */
public interface DayDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
