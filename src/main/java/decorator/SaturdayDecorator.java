/*
 * Checks each day's weekday through its Calendar and tints the matching days with a blue text
 * span.
 */
package decorator;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Calendar;

import net.fennovik.yapwork.R;

import app.attendance.ColorUtils;

/**
 * Shows Saturdays in blue.
 */
public class SaturdayDecorator implements DayViewDecorator {

    /**
     * Resolved once in the constructor and reused for every matching day.
     */
    private final int color;

    public SaturdayDecorator(Context context) {
        color = ColorUtils.getColor(context, R.color.blue_749bfa_ff);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // DAY_OF_WEEK does not depend on the locale's first day of the week.
        return day.getCalendar().get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(color));
    }
}
