/*
 * Tints the text of each day in a list of selected dates white, matching days by CalendarDay
 * equality.
 */
package decorator;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.List;

import net.fennovik.yapwork.R;

import app.attendance.ColorUtils;

/**
 * Shows the selected days in white over the selection circle. The list is replaced through
 * setDates; the calendar redraws on invalidateDecorators.
 */
public class SelectedDecorator implements DayViewDecorator {

    private final int color;
    /**
     * Kept by reference, not copied, so the caller's later edits to the same list apply on the
     * next redraw.
     */
    private List<CalendarDay> dates;

    public SelectedDecorator(Context context, List<CalendarDay> dates) {
        color = ColorUtils.getColor(context, R.color.white_ffffff_ff);
        this.dates = dates;
    }

    public void setDates(List<CalendarDay> dates) {
        this.dates = dates;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // A null list decorates no day, and contains scans the list linearly.
        return dates != null && dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(color));
    }
}
