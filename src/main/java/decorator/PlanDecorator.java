/*
 * Decorates MaterialCalendarView days. The mode is picked only by whether plans is null: each
 * constructor sets only its own fields, and shouldDecorate and decorate both test plans, so the
 * two methods agree for every day. A null map passed to the plan constructor therefore falls into
 * limit mode with no limit day set.
 */
package decorator;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Calendar;
import java.util.Map;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserPlanData;

import app.attendance.ColorUtils;
import app.attendance.DateFormats;

/**
 * Either marks the days that already have a plan (keys of the map, in date_format_view), or
 * greys out and disables the days after (afterLimit) or before the limit day.
 */
public class PlanDecorator implements DayViewDecorator {

    private final Context context;
    private Map<String, UserPlanData> plans;
    private CalendarDay limitDay;
    private boolean afterLimit;

    public PlanDecorator(Context context, Map<String, UserPlanData> plans) {
        this.context = context;
        this.plans = plans;
    }

    public PlanDecorator(Context context, Calendar limit, boolean afterLimit) {
        this.context = context;
        // CalendarDay.from keeps only the year, month and day of the Calendar, so its time of day
        // plays no part.
        this.limitDay = CalendarDay.from(limit);
        this.afterLimit = afterLimit;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        if (plans != null) {
            return plans.containsKey(DateFormats.formatDate(day.getDate(), context.getString(R.string.date_format_view)));
        }
        // Both comparisons are strict, so the limit day itself stays enabled. With a limit of the
        // 10th and afterLimit true, days from the 11th onward are disabled.
        return afterLimit ? day.isAfter(limitDay) : day.isBefore(limitDay);
    }

    @Override
    public void decorate(DayViewFacade view) {
        if (plans != null) {
            view.addSpan(new DotSpan(ColorUtils.getColor(context, R.color.blue_749bfa_ff)));
        } else {
            view.addSpan(new ForegroundColorSpan(ColorUtils.getColor(context, R.color.gray_b5b5b5_ff)));
            view.setDaysDisabled(true);
        }
    }
}
