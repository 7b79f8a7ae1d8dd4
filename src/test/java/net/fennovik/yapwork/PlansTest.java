/*
 * Robolectric tests of the plan and schedule pages, the work statistics screen and the date
 * pickers, run against the stub server. The server's seed state is also read to compute each
 * expected value. Each test logs in as one of three seed phones, builds MainActivity, waits for
 * the right fragment and drives its buttons and dialogs. After most clicks, idle() runs the main
 * looper so that debounced clicks and dialog changes take effect. The static helpers locate
 * fragments, list cells and calendar day views, and derive the grid's shape: a month grid starts
 * on the Sunday on or before the 1st and spans whole weeks.
 */
package net.fennovik.yapwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import net.fennovik.yapwork.ui.dialog.CalendarPickerDialog;
import net.fennovik.yapwork.ui.dialog.SelectDayFlexibleDialog;
import net.fennovik.yapwork.ui.main.MainActivity;
import net.fennovik.yapwork.ui.plan.member.TeamMemberPlanFragment;
import net.fennovik.yapwork.ui.plan.my.MyPlanFragment;
import net.fennovik.yapwork.ui.plan.team.TeamPlanFragment;
import net.fennovik.yapwork.ui.schedule.my.MyScheduleFragment;
import net.fennovik.yapwork.ui.schedule.statistics.WorkStatisticsActivity;
import net.fennovik.yapwork.ui.schedule.team.TeamScheduleFragment;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.lang.reflect.Method;

import app.attendance.DateHelper;
import app.attendance.WorkTimeFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.StubState;

/** Plans and schedules: my plan, team plan, shift work, my and team schedule, statistics. */
public class PlansTest extends AppTestCase {

    /**
     * Seed phone numbers: a flexible-plan member, a leader and a shift worker, in the roles the
     * tests below give them.
     */
    static final String FLEXIBLE = "01045678901";
    static final String MANAGER = "01067890123";
    static final String SHIFT = "01034567890";

    /**
     * Flexible member's plan. The month grid has eight cells per week, and each week's total
     * matches the seed plan's net minutes within that week. A planned day opens its detail dialog,
     * and choosing last month in the month dialog reloads the grid.
     */
    @Test
    public void aFlexibleMembersPlanTabShowsTheMonthAndOpensADay() throws Exception {
        loggedInAs(FLEXIBLE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> find(main.getSupportFragmentManager(), MyPlanFragment.class) != null);
        main.findViewById(R.id.btn_schedule).performClick();
        View page = find(main.getSupportFragmentManager(), MyPlanFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        YearMonth month = YearMonth.now();
        assertEquals(month.format(MONTH), text(page, R.id.btn_select_date));

        // each week: a total cell (the week's planned hours), then its seven days
        assertEquals(8 * weeks(month), list.getAdapter().getItemCount());
        for (int week = 0; week < weeks(month); week++) {
            int minutes = 0;
            // Sums the days in the half-open range from gridStart plus week weeks to the week
            // after, so neighbouring months' days shown in the grid count too. For a month whose
            // 1st is a Wednesday, week 0 also takes the three days before it.
            for (StubState.PlanDay d : server.state().plans.get(0).days)
                if (!d.date.isBefore(gridStart(month).plusWeeks(week)) && d.date.isBefore(gridStart(month).plusWeeks(week + 1)))
                    minutes += server.state().netMinutes(d.start, d.end);
            // The week's total is the first of its eight cells, at index week * 8.
            assertEquals(WorkTimeFormatter.formatWorkTime(app(), StubState.dur(minutes), true), text(cell(list, week * 8), R.id.tv_total_work_time));
        }
        // Any planned day inside the visible grid. planDay throws if the seed plan has none there.
        StubState.PlanDay planned = planDay(gridStart(month), gridStart(month).plusWeeks(weeks(month)));
        View day = planCell(list, month, planned.date);
        assertEquals(String.valueOf(planned.date.getDayOfMonth()), text(day, R.id.tv_day));
        day.performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(text(dialog, R.id.tv_date).startsWith(planned.date.format(StubState.VIEW)));
        assertTrue(text(dialog, R.id.tv_work_plan).contains(planned.start));

        // last month, picked in the month dialog
        idle();
        page.findViewById(R.id.btn_select_date).performClick();
        idle(); // the clicks are debounced until the main looper runs
        Dialog months = ShadowDialog.getLatestDialog();
        YearMonth last = month.minusMonths(1);
        // The month dialog turns by year. In January, last month is December of the previous year,
        // so its left arrow is pressed first.
        if (last.getYear() != month.getYear()) months.findViewById(R.id.ibtn_left).performClick();
        idle();
        // Month cells run from 0 for January to 11 for December, hence the month value minus one.
        cell(months.findViewById(R.id.rv_list), last.getMonthValue() - 1).performClick();
        idle();
        months.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> last.format(MONTH).equals(text(page, R.id.btn_select_date)));
        assertEquals(8 * weeks(last), list.getAdapter().getItemCount());
        // Cell 1 is the grid's first day, because cell 0 holds that week's total.
        assertEquals(String.valueOf(gridStart(last).getDayOfMonth()), text(cell(list, 1), R.id.tv_day));
    }

    /**
     * Leader's team plan. By default it shows one week from today, one row per day. The test then
     * picks this month through the range dialog, and finally one member's own plan, shown in a
     * child fragment.
     */
    @Test
    public void aLeaderSeesTheTeamPlanForARangeAndOneMembersPlan() throws Exception {
        loggedInAs(MANAGER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> find(main.getSupportFragmentManager(), TeamPlanFragment.class) != null);
        main.findViewById(R.id.btn_schedule).performClick();
        idle();
        main.findViewById(R.id.btn_team_plan).performClick();
        Fragment team = find(main.getSupportFragmentManager(), TeamMemberPlanFragment.class);
        View page = team.getView();
        RecyclerView list = page.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        LocalDate today = LocalDate.now();
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(app().getString(R.string.text_one_week), text(page, R.id.btn_select_date));
        StubState.PlanDay planned = planDay(today, today.plusDays(7));
        // The default range starts today, so a day's row is its distance in days from today.
        assertTrue(shows(cell(list, (int) ChronoUnit.DAYS.between(today, planned.date)), planned.start, "Hyunwoo Choi"));

        // this month through the range dialog
        Dialog range = rangeDialog(page);
        range.findViewById(R.id.btn_this_month).performClick();
        idle();
        range.findViewById(R.id.btn_right).performClick();
        // This month gives one row per day of the month, and the first row is the 1st.
        waitUntil(() -> list.getAdapter().getItemCount() == today.lengthOfMonth());
        assertEquals(app().getString(R.string.text_this_month), text(page, R.id.btn_select_date));
        assertTrue(text(cell(list, 0), R.id.tv_day).startsWith(today.withDayOfMonth(1).format(DateTimeFormatter.ofPattern("MM.dd"))));

        // one member from the member list
        idle();
        page.findViewById(R.id.btn_select_member).performClick();
        idle();
        choose(ShadowDialog.getLatestDialog(), "Hyunwoo Choi");
        assertEquals("Hyunwoo Choi", text(page, R.id.btn_select_member));
        // The picked member's plan is a MyPlanFragment nested under the team fragment, so the
        // search starts at team's child manager.
        MyPlanFragment member = find(team.getChildFragmentManager(), MyPlanFragment.class);
        RecyclerView days = member.getView().findViewById(R.id.rv_list);
        waitUntil(() -> days.getAdapter().getItemCount() > 0);
        YearMonth month = YearMonth.now();
        planned = planDay(gridStart(month), gridStart(month).plusWeeks(weeks(month)));
        // The member's day cell puts the planned start and end on two lines.
        assertEquals(planned.start + "\n" + planned.end, text(planCell(days, month, planned.date), R.id.tv_work_time_period));
    }

    /**
     * Shift worker's schedule. The month grid has seven cells per week and no total cells. The
     * test checks the first planned shift from today on, that day's dialog, and then next month
     * picked through the period sheet.
     */
    @Test
    public void aShiftWorkersScheduleShowsTheMonthADayAndTheNextMonth() throws Exception {
        loggedInAs(SHIFT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> find(main.getSupportFragmentManager(), MyScheduleFragment.class) != null);
        main.findViewById(R.id.btn_schedule).performClick();
        View page = find(main.getSupportFragmentManager(), MyScheduleFragment.class).getView();
        RecyclerView grid = page.findViewById(R.id.rv_list);
        YearMonth month = YearMonth.now();
        waitUntil(() -> grid.getAdapter().getItemCount() == 7 * weeks(month));
        assertEquals(app().getString(R.string.text_this_month), text(page, R.id.btn_select_date));

        StubState.Member lee = server.state().member(SHIFT);
        LocalDate day = LocalDate.now();
        while (server.state().planned(lee, day) == null) day = day.plusDays(1);
        StubState.Shift shift = server.state().planned(lee, day);
        // The cell index is the day's distance from the grid start, with no total cells in this
        // grid.
        View cell = cell(grid, (int) ChronoUnit.DAYS.between(gridStart(month), day));
        assertEquals(String.valueOf(day.getDayOfMonth()), text(cell, R.id.tv_day));
        assertEquals(shift.name, text(cell(cell.findViewById(R.id.rv_shift_work), 0), R.id.tv_work));
        cell.findViewById(R.id.v_click).performClick();
        Dialog entries = ShadowDialog.getLatestDialog();
        assertTrue(text(entries.getWindow().getDecorView(), R.id.tv_date).startsWith(day.format(StubState.VIEW)));
        View entry = cell(entries.findViewById(R.id.rv_list), 0);
        assertEquals(shift.name, text(entry, R.id.tv_schedule));
        assertEquals(shift.start + " ~ " + shift.end, text(entry, R.id.tv_work_time));

        // next month through the period sheet
        idle();
        page.findViewById(R.id.btn_select_date).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_next_month).performClick();
        idle();
        sheet.findViewById(R.id.btn_right).performClick();
        waitUntil(() -> app().getString(R.string.text_next_month).equals(text(page, R.id.btn_select_date)));
        assertEquals(7 * weeks(month.plusMonths(1)), grid.getAdapter().getItemCount());
        assertEquals(String.valueOf(gridStart(month.plusMonths(1)).getDayOfMonth()), text(cell(grid, 0), R.id.tv_day));
    }

    /**
     * Leader's team schedule. First the next-month preset, then a custom start on the 10th that
     * keeps the end at the month's end. Last, an end too far from the start is refused with a
     * toast, and the range and label stay as they were.
     */
    @Test
    public void aLeaderPicksTheTeamScheduleRangeAndTooLongARangeIsRefused() throws Exception {
        server.state().member(MANAGER).user.addProperty("workStyleIdx", 322); // a leader on shifts
        loggedInAs(MANAGER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> find(main.getSupportFragmentManager(), TeamScheduleFragment.class) != null);
        main.findViewById(R.id.btn_schedule).performClick();
        idle();
        main.findViewById(R.id.btn_team_schedule).performClick();
        View page = find(main.getSupportFragmentManager(), TeamScheduleFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);

        // a preset: next month
        Dialog range = rangeDialog(page);
        range.findViewById(R.id.btn_next_month).performClick();
        idle();
        range.findViewById(R.id.btn_right).performClick();
        YearMonth next = YearMonth.now().plusMonths(1);
        waitUntil(() -> list.getAdapter().getItemCount() == next.lengthOfMonth());
        assertEquals(app().getString(R.string.text_next_month), text(page, R.id.btn_select_date));
        StubState.Member lee = server.state().member(SHIFT);
        LocalDate day = next.atDay(1);
        while (server.state().planned(lee, day) == null) day = day.plusDays(1);
        // Rows start on the month's 1st, so a day's row is its day of month minus one.
        assertTrue(shows(cell(list, day.getDayOfMonth() - 1), server.state().planned(lee, day).name, "Seoyeon Lee"));

        // a custom start picked in the calendar
        range = rangeDialog(page);
        range.findViewById(R.id.btn_start_date).performClick();
        idle();
        pick(ShadowDialog.getLatestDialog(), next.atDay(10));
        assertEquals(next.atDay(10).format(StubState.VIEW), text(range.getWindow().getDecorView(), R.id.btn_start_date));
        range.findViewById(R.id.btn_right).performClick();
        // From the 10th to the month's end is lengthOfMonth - 9 days, e.g. 30 - 9 = 21 rows for a
        // 30-day month.
        waitUntil(() -> list.getAdapter().getItemCount() == next.lengthOfMonth() - 9);
        String label = next.atDay(10).format(StubState.VIEW) + " ~ " + next.atEndOfMonth().format(StubState.VIEW);
        assertEquals(label, text(page, R.id.btn_select_date));
        assertTrue(text(cell(list, 0), R.id.tv_day).startsWith(next.atDay(10).format(DateTimeFormatter.ofPattern("MM.dd"))));

        // an end over 95 days later is refused, and the sheet stays open
        range = rangeDialog(page);
        range.findViewById(R.id.btn_end_date).performClick();
        idle();
        // The 10th plus 96 days is one day past the 95-day limit.
        pick(ShadowDialog.getLatestDialog(), next.atDay(10).plusDays(96));
        range.findViewById(R.id.btn_right).performClick();
        idle();
        assertEquals(app().getString(R.string.text_error_max_date_three_month), ShadowToast.getTextOfLatestToast());
        assertTrue(range.isShowing());
        // The label keeps the custom range that was set before.
        assertEquals(label, text(page, R.id.btn_select_date));
    }

    /**
     * Statistics for the shift worker over this month and last month, then for a leader who picks
     * that worker over next month. total() computes the expected text from the server's planned
     * shifts.
     */
    @Test
    public void workStatisticsForMeAndForAPickedMemberOverAPickedPeriod() throws Exception {
        loggedInAs(SHIFT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> find(main.getSupportFragmentManager(), MyScheduleFragment.class) != null);
        find(main.getSupportFragmentManager(), MyScheduleFragment.class).getView().findViewById(R.id.btn_work_statistics).performClick();
        // Robolectric records the started intent without launching it, so the statistics screen is
        // built from that intent.
        Activity mine = Robolectric.buildActivity(WorkStatisticsActivity.class, startedIntent(WorkStatisticsActivity.class)).setup().get();
        YearMonth month = YearMonth.now();
        waitUntil(() -> shownTotal(mine).equals(total(SHIFT, month)));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_team_member).getVisibility());
        assertEquals(app().getString(R.string.text_this_month), text(mine.getWindow().getDecorView(), R.id.btn_select_date));

        Dialog option = optionDialog(mine);
        option.findViewById(R.id.btn_last_month).performClick();
        idle();
        option.findViewById(R.id.btn_right).performClick();
        waitUntil(() -> shownTotal(mine).equals(total(SHIFT, month.minusMonths(1))));
        assertEquals(app().getString(R.string.text_last_month), text(mine.getWindow().getDecorView(), R.id.btn_select_date));

        // a leader picks one member of the team
        server.state().member(MANAGER).user.addProperty("workStyleIdx", 322);
        loggedInAs(MANAGER);
        MainActivity leader = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> find(leader.getSupportFragmentManager(), TeamScheduleFragment.class) != null);
        find(leader.getSupportFragmentManager(), TeamScheduleFragment.class).getView().findViewById(R.id.btn_work_statistics).performClick();
        Activity team = Robolectric.buildActivity(WorkStatisticsActivity.class, startedIntent(WorkStatisticsActivity.class)).setup().get();
        waitUntil(() -> answered() && !shownTotal(team).isEmpty()); // and the team's members to pick from
        option = optionDialog(team);
        option.findViewById(R.id.btn_team).performClick();
        idle();
        choose(ShadowDialog.getLatestDialog(), "Seoyeon Lee");
        option.findViewById(R.id.btn_next_month).performClick();
        idle();
        option.findViewById(R.id.btn_right).performClick();
        waitUntil(() -> "Seoyeon Lee".equals(text(team.getWindow().getDecorView(), R.id.tv_team_member)));
        assertEquals(total(SHIFT, month.plusMonths(1)), shownTotal(team));
        assertEquals(app().getString(R.string.text_next_month), text(team.getWindow().getDecorView(), R.id.btn_select_date));
    }

    /**
     * DateHelper counts calendar days. From 2024-10-01 to 2025-01-04 is 31 + 30 + 31 + 3 = 95,
     * which is not greater than 95, while one day more is. Because 2024 is a leap year, 2024-01-01
     * to 2025-01-01 is 366 days.
     */
    @Test
    public void rangeLimitsCountTheRealDaysAcrossTheEndOfALeapYear() throws Exception {
        SimpleDateFormat view = new SimpleDateFormat("yyyy.MM.dd");
        // three months (95 days)
        assertFalse(DateHelper.isDayDifferenceGreater(view.parse("2024.10.01"), view.parse("2025.01.04"), 95));
        assertTrue(DateHelper.isDayDifferenceGreater(view.parse("2024.10.01"), view.parse("2025.01.05"), 95));
        // one year (366 days)
        assertFalse(DateHelper.isDayDifferenceGreater(view.parse("2024.01.01"), view.parse("2025.01.01"), 366));
        assertTrue(DateHelper.isDayDifferenceGreater(view.parse("2024.01.01"), view.parse("2025.01.02"), 366));
    }

    /**
     * The calendar picker is built on a bare activity with today preselected. The test checks the
     * month shown, a minimum one month back and a maximum three months ahead, and that confirming
     * returns today. In the range sheet, a start one week ahead is refused with the end-date toast
     * and the start stays today.
     */
    @Test
    public void theCalendarPickerTurnsMonthsBothWaysAndKeepsItsLimits() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LocalDate today = LocalDate.now();
        List<CalendarDay> picked = new ArrayList<>();
        CalendarPickerDialog picker = new CalendarPickerDialog(host, picked::addAll, 35, 19, 1, today.format(StubState.VIEW));
        picker.show();
        idle();
        MaterialCalendarView calendar = picker.findViewById(R.id.mcv_date_view);
        assertNotNull(findText(calendar, today.format(MONTH)));
        assertEquals(day(today.minusMonths(1)), calendar.getMinimumDate());
        assertEquals(day(today.plusMonths(3)), calendar.getMaximumDate());
        picker.findViewById(R.id.btn_confirm).performClick();
        assertEquals(today.format(StubState.VIEW), new SimpleDateFormat("yyyy.MM.dd").format(picked.get(0).getDate()));

        // the range sheet refuses a start after the end
        SelectDayFlexibleDialog range = new SelectDayFlexibleDialog(host, null, null, 0, (s, e, p) -> { });
        range.show();
        idle();
        range.findViewById(R.id.btn_start_date).performClick();
        idle();
        pick(ShadowDialog.getLatestDialog(), today.plusDays(7));
        assertEquals(app().getString(R.string.text_error_end_date), ShadowToast.getTextOfLatestToast());
        assertEquals(today.format(StubState.VIEW), text(range.getWindow().getDecorView(), R.id.btn_start_date));
    }

    /**
     * Waits until the page has finished loading, then stops the stub server and confirms last
     * month to get the error dialog. It restarts the server and retries. The label changes only
     * after the retry succeeds.
     */
    @Test
    public void aFailedLoadOffersRetryAndTheRetryLoads() throws Exception {
        loggedInAs(SHIFT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> find(main.getSupportFragmentManager(), MyScheduleFragment.class) != null);
        View page = find(main.getSupportFragmentManager(), MyScheduleFragment.class).getView();
        RecyclerView grid = page.findViewById(R.id.rv_list);
        // the page loads again when it is shown: all answered before the server goes
        waitUntil(() -> answered() && grid.getAdapter().getItemCount() > 0);
        server.stop();
        Dialog sheet = rangeDialog(page);
        sheet.findViewById(R.id.btn_last_month).performClick();
        idle();
        sheet.findViewById(R.id.btn_right).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_right) != null); // not the progress dialog
        Dialog error = ShadowDialog.getLatestDialog();
        // While the load has failed, the label still says this month.
        assertEquals(app().getString(R.string.text_this_month), text(page, R.id.btn_select_date));
        server.start(StubServer.PORT);
        error.findViewById(R.id.btn_right).performClick();
        waitUntil(() -> app().getString(R.string.text_last_month).equals(text(page, R.id.btn_select_date)));
        assertEquals(7 * weeks(YearMonth.now().minusMonths(1)), grid.getAdapter().getItemCount());
    }

    /** The intent of the last activity of this type started. */
    static Intent startedIntent(Class<?> type) {
        // Drains every started activity recorded on the application and keeps the last matching
        // one, so earlier starts of other screens are skipped. The queue is empty afterwards.
        Intent found = null;
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; )
            if (type.getName().equals(i.getComponent().getClassName())) found = i;
        assertTrue(type + " started", found != null);
        return found;
    }

    static Dialog optionDialog(Activity screen) {
        // Idles before and after the click so the debounced option button opens its dialog, then
        // returns the newest dialog.
        idle();
        screen.findViewById(R.id.btn_option).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    static String shownTotal(Activity screen) {
        TextView total = screen.findViewById(R.id.tv_total_work_time);
        return total.getText().toString();
    }

    /** The total the statistics screen shows: a member's planned work in a month, by the server's days. */
    String total(String phone, YearMonth month) {
        StubState.Member m = server.state().member(phone);
        int minutes = 0;
        // Adds the net minutes of each planned shift from the 1st to the last day of the month,
        // skipping days with none. The result is the screen's label, a space and the formatted
        // time.
        for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()); d = d.plusDays(1)) {
            StubState.Shift s = server.state().planned(m, d);
            if (s != null) minutes += server.state().netMinutes(s.start, s.end);
        }
        return app().getString(R.string.text_total_prediction_work_time) + " " + WorkTimeFormatter.formatWorkTime(app(), StubState.dur(minutes), false);
    }

    static CalendarDay day(LocalDate d) {
        // This CalendarDay.from takes a zero-based month, with January as 0, so LocalDate's month
        // is reduced by one.
        return CalendarDay.from(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
    }

    static View findText(View root, String text) {
        // Depth-first search for the first TextView whose whole text equals the string. Returns
        // null when none does.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    static Dialog rangeDialog(View page) {
        // Same idle-click-idle pattern as optionDialog, on the page's date button.
        idle();
        page.findViewById(R.id.btn_select_date).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a day in a calendar picker (moving its months with the arrows) and confirms. */
    static void pick(Dialog picker, LocalDate day) throws Exception {
        MaterialCalendarView calendar = picker.findViewById(R.id.mcv_date_view);
        CalendarDay target = CalendarDay.from(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // Compares year * 12 + month so months compare across years: December 2025 is 2025 * 12 +
        // 11, before January 2026 at 2026 * 12 + 0. It only moves forward, so the target must not
        // lie before the shown month.
        while (calendar.getCurrentDate().getYear() * 12 + calendar.getCurrentDate().getMonth() < target.getYear() * 12 + target.getMonth()) {
            calendar.goToNext();
            idle();
        }
        dayView(calendar, target).performClick();
        idle();
        picker.findViewById(R.id.btn_confirm).performClick();
        idle();
    }

    static View dayView(View root, CalendarDay day) throws Exception {
        // The day view is matched by simple class name and read through reflection. Only shown and
        // enabled views count, so days outside the picker's limits or in hidden months are
        // skipped.
        if (root.getClass().getSimpleName().equals("DayView") && root.isShown() && root.isEnabled()) {
            Method date = root.getClass().getMethod("getDate");
            // getMethod finds only public methods. setAccessible still lets the call go through
            // when the declaring class itself is not public.
            date.setAccessible(true);
            if (day.equals(date.invoke(root))) return root;
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = dayView(((ViewGroup) root).getChildAt(i), day);
                if (v != null) return v;
            }
        return null;
    }

    /** The first day of the seed plan (Hyunwoo Choi's) from a day and before another. */
    StubState.PlanDay planDay(LocalDate from, LocalDate before) {
        // Returns the first seed plan day with from <= date < before, in the plan's list order,
        // and throws AssertionError when there is none.
        for (StubState.PlanDay d : server.state().plans.get(0).days) if (!d.date.isBefore(from) && d.date.isBefore(before)) return d;
        throw new AssertionError("no planned day");
    }

    /** A day's cell in the plan calendar: each week is a total cell and seven days. */
    static View planCell(RecyclerView list, YearMonth month, LocalDate day) {
        int i = (int) ChronoUnit.DAYS.between(gridStart(month), day);
        // Each week takes 8 cells, with its total first, so a day i days after the grid start sits
        // at i / 7 * 8 + i % 7 + 1. For example, i = 10 gives 8 + 3 + 1 = 12.
        return cell(list, i / 7 * 8 + i % 7 + 1);
    }

    /** Taps a name in a member list dialog and confirms it. */
    static void choose(Dialog members, String name) {
        RecyclerView names = members.findViewById(R.id.rv_list);
        for (int i = 0; i < names.getAdapter().getItemCount(); i++)
            if (name.equals(text(cell(names, i), R.id.tv_content))) cell(names, i).performClick();
        idle();
        members.findViewById(R.id.btn_confirm).performClick();
        idle();
    }

    /** Whether a day row's entries include one with this text and this name. */
    static boolean shows(View row, String work, String name) {
        // Entries are read from rv_shift_work when the row has one, otherwise from
        // rv_flexible_work. A match needs both texts in the same entry.
        RecyclerView entries = row.findViewById(R.id.rv_shift_work) != null ? row.findViewById(R.id.rv_shift_work) : row.findViewById(R.id.rv_flexible_work);
        for (int i = 0; i < entries.getAdapter().getItemCount(); i++) {
            View e = cell(entries, i);
            if (text(e, R.id.tv_work).contains(work) && text(e, R.id.tv_worker_name).contains(name)) return true;
        }
        return false;
    }

    static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy.MM");

    static LocalDate gridStart(YearMonth ym) {
        // The Sunday on or before the 1st: if the 1st is a Wednesday, the grid starts three days
        // earlier.
        return ym.atDay(1).with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
    }

    static int weeks(YearMonth ym) {
        // Whole weeks from the grid start through the month's last day. A 31-day month whose 1st
        // is a Saturday starts 6 days early, so 36 / 7 + 1 = 6 weeks; a 28-day month starting on
        // Sunday gives 27 / 7 + 1 = 4.
        return (int) (ChronoUnit.DAYS.between(gridStart(ym), ym.atEndOfMonth()) / 7 + 1);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The item view at a position, scrolled into view. */
    static View cell(RecyclerView list, int position) {
        // Scrolls and idles first so the holder is bound, since findViewHolderForAdapterPosition
        // returns null for positions that are not laid out.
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
            // A match counts only once its view exists, so callers can use getView right away.
            // Only added fragments are searched for children.
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            if (f.isAdded()) {
                T t = find(f.getChildFragmentManager(), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
