package net.fennovik.yapwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import net.fennovik.yapwork.ui.main.MainActivity;
import net.fennovik.yapwork.ui.plan.my.MyPlanFragment;

import app.attendance.WorkTimeFormatter;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubState;

/** Plans and schedules: my plan, team plan, shift work, my and team schedule, statistics. */
public class PlansTest extends AppTestCase {

    static final String FLEXIBLE = "01045678901";

    @Test
    public void aFlexibleMembersPlanTabShowsTheMonthAndOpensADay() throws Exception {
        loggedInAs(FLEXIBLE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> find(main.getSupportFragmentManager(), MyPlanFragment.class) != null);
        main.findViewById(R.id.btn_schedule).performClick();
        View page = find(main.getSupportFragmentManager(), MyPlanFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        LocalDate today = LocalDate.now();
        assertEquals(today.format(MONTH), text(page, R.id.btn_select_date));

        // a total cell, then the week's seven days: the totals are the week's planned hours
        LocalDate first = gridStart(YearMonth.from(today));
        assertEquals(8 * weeks(YearMonth.from(today)), list.getAdapter().getItemCount());
        StubState.Plan plan = server.state().plans.get(0);
        StubState.PlanDay shown = null;
        for (int week = 0; week < weeks(YearMonth.from(today)); week++) {
            int minutes = 0;
            for (StubState.PlanDay d : plan.days) {
                long i = ChronoUnit.DAYS.between(first, d.date);
                if (i / 7 == week && i >= 0) {
                    minutes += server.state().netMinutes(d.start, d.end);
                    if (shown == null) shown = d;
                }
            }
            assertEquals(WorkTimeFormatter.formatWorkTime(app(), StubState.dur(minutes), true),
                    text(cell(list, week * 8), R.id.tv_total_work_time));
        }
        long i = ChronoUnit.DAYS.between(first, shown.date);
        View day = cell(list, (int) (i / 7 * 8 + i % 7 + 1));
        assertEquals(String.valueOf(shown.date.getDayOfMonth()), text(day, R.id.tv_day));
        assertEquals(shown.start + "\n" + shown.end, text(day, R.id.tv_work_time_period));
        day.performClick();
        Dialog dayDialog = ShadowDialog.getLatestDialog();
        assertTrue(text(dayDialog.findViewById(R.id.tv_work_plan), R.id.tv_work_plan).contains(shown.start));
        assertTrue(text(dayDialog.findViewById(R.id.tv_date), R.id.tv_date).startsWith(shown.date.format(StubState.VIEW)));

        // the month dialog: last month
        idle();
        page.findViewById(R.id.btn_select_date).performClick();
        Dialog months = ShadowDialog.getLatestDialog();
        LocalDate last = today.minusMonths(1);
        if (last.getYear() != today.getYear()) months.findViewById(R.id.ibtn_left).performClick();
        idle();
        cell(months.findViewById(R.id.rv_list), last.getMonthValue() - 1).performClick();
        idle();
        months.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> last.format(MONTH).equals(text(page, R.id.btn_select_date)));
        assertEquals(8 * weeks(YearMonth.from(last)), list.getAdapter().getItemCount());
        assertEquals(String.valueOf(gridStart(YearMonth.from(last)).getDayOfMonth()), text(cell(list, 1), R.id.tv_day));
    }

    static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy.MM");

    static LocalDate gridStart(YearMonth ym) {
        return ym.atDay(1).with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
    }

    static int weeks(YearMonth ym) {
        return (int) (ChronoUnit.DAYS.between(gridStart(ym), ym.atEndOfMonth()) / 7 + 1);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The item view at a position, scrolled into view. */
    static View cell(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first added fragment of a type anywhere under this manager. */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            if (f.isAdded()) {
                T t = find(f.getChildFragmentManager(), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
