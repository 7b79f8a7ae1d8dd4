/*
 * Drives the request screens end to end under Robolectric. Each test logs in with a phone number,
 * opens a request tab inside MainActivity, fills a form through its pickers and dialogs, then
 * checks both what the tab lists and what the test server recorded. Forms are started for a
 * result, so a test peeks the intent the tab sent, builds that activity from it, and once the form
 * finishes hands its result back so the tab reloads. The main field is set by openTab and is the
 * starting activity for the one-argument startedForResult and returnResult, so openTab must run
 * before them. Each click is followed by draining the main looper, and list rows are read only
 * after forcing a layout.
 */
package net.fennovik.yapwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.List;

import net.fennovik.yapwork.ui.main.MainActivity;
import net.fennovik.yapwork.ui.request.except.ExceptFragment;
import net.fennovik.yapwork.ui.request.except.request.ExceptRequestActivity;
import net.fennovik.yapwork.ui.request.plan.list.PlanListFragment;
import net.fennovik.yapwork.ui.request.plan.request.PlanRequestActivity;
import net.fennovik.yapwork.ui.request.plan.request.add.PlanAddActivity;
import net.fennovik.yapwork.ui.request.plan.request.manage.PlanManageActivity;
import net.fennovik.yapwork.ui.request.vacation.deduction.VacationDeductionActivity;
import net.fennovik.yapwork.ui.request.vacation.deduction.list.VacationDeductionListFragment;
import net.fennovik.yapwork.ui.request.vacation.request.VacationRequestActivity;
import net.fennovik.yapwork.ui.request.vacation.request.list.VacationRequestListFragment;
import net.fennovik.yapwork.ui.request.vacation.set.VacationSetActivity;
import net.fennovik.yapwork.ui.request.vacation.set.list.VacationSetListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The request tab: exceptions, work plans and work times, vacation, deduction and vacation set. */
public class RequestsTest extends AppTestCase {

    /**
     * Phone numbers passed to loggedInAs to pick a seeded account; the plan tests use this one
     * because openPlanForm expects its single approved plan.
     */
    static final String HYUNWOO = "01045678901";
    static final String JIWOO = "01023456789";
    static final String SORA = "01078901234";
    /**
     * The date format the screens display, used to build expected texts from an iso offset.
     */
    static final DateTimeFormatter VIEW = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    /**
     * Set by openTab and used by the one-argument startedForResult and returnResult, so any test
     * calling those must open a tab first.
     */
    private MainActivity main;

    @Test
    public void anExceptionRequestIsSentAndListed() throws Exception {
        ExceptFragment tab = openTab(MEMBER, ExceptFragment.class);
        RecyclerView list = tab.getView().findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1); // the seed's approved request of day -3
        tab.getView().findViewById(R.id.ll_except_list).performClick();
        // The list row only asks the tab to start the form; this builds that form from the intent
        // it started.
        Activity form = startedForResult(ExceptRequestActivity.class);

        click(form, R.id.btn_work_type);
        choose("Outside work");
        click(form, R.id.btn_except_type);
        choose("Client visit");
        click(form, R.id.btn_except_time);
        choose("All day");
        click(form, R.id.btn_select_date);
        pick(R.id.btn_confirm, day(1));
        submit(form);
        // Type, kind, time and day are all set but the memo is empty, so sending must stop at the
        // input-content toast.
        assertEquals(app().getString(R.string.text_error_input_content), ShadowToast.getTextOfLatestToast());

        ((TextView) form.findViewById(R.id.et_memo)).setText("Client workshop");
        submit(form);
        // Only after the form finishes does its result code exist for returnResult to pass back to
        // the tab.
        waitUntil(form::isFinishing);
        returnResult(form);
        // The returned result makes the tab reload, and the count grows from the seeded one to
        // two, with the new request at position 0.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        View row = row(list, 0);
        assertEquals("Waiting", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("Client visit", ((TextView) row.findViewById(R.id.tv_divide)).getText().toString());
    }

    @Test
    public void aFlexiblePlanShowsItsTotalAndIsListed() throws Exception {
        Activity form = planForm();
        RecyclerView list = find(main, PlanListFragment.class).getView().findViewById(R.id.rv_list);
        planDays(form, 3);
        // Three picked days at 8 h each of the chosen work time give a total of 3 × 8 = 24h.
        assertEquals("24h", text(form, R.id.tv_total_work_time));
        ((TextView) outside(form.getWindow().getDecorView(), R.id.et_memo)).setText("Quarter close");

        submit(form);
        waitUntil(form::isFinishing);
        returnResult(form);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Waiting", ((TextView) row(list, 0).findViewById(R.id.tv_status)).getText().toString());
        row(list, 0).performClick(); // its detail
        // Opening the detail is asynchronous, so the test waits until the latest dialog is the
        // detail that carries a reapply button.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_reapply) != null);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("Full flexible work 1 month", ((TextView) detail.findViewById(R.id.tv_divide)).getText().toString());
        assertEquals("Quarter close", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aRecreatedPlanFormKeepsWhatWasTyped() throws Exception {
        // Kept as a controller rather than an Activity so the test can recreate it.
        ActivityController<PlanRequestActivity> form = openPlanForm();
        ((TextView) outside(form.get().getWindow().getDecorView(), R.id.et_memo)).setText("Quarter close");
        // Recreation destroys and rebuilds the activity, so form.get() returns the new instance
        // and the memo must survive through saved state.
        form.recreate();
        // Waits again because the rebuilt form requests its data anew before its views are read.
        waitUntil(AppTestCase::answered);
        assertEquals("Quarter close", ((TextView) outside(form.get().getWindow().getDecorView(), R.id.et_memo)).getText().toString());
    }

    @Test
    public void aPlanPastTheWorkHourLimitShowsTheOverWorkWarning() throws Exception {
        Activity form = planForm();
        planDays(form, 28);
        // Twenty-eight days at 8 h give 224 h; the form marks the total as selected once it passes
        // the limit.
        assertTrue(outside(form.getWindow().getDecorView(), R.id.tv_total_work_time).isSelected());

        submit(form);
        // Sending over the limit shows a warning dialog instead of sending.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("224h", ((TextView) warning.findViewById(R.id.tv_total_work_time)).getText().toString());
        int plans = server.state().plans.size();
        warning.findViewById(R.id.btn_modify).performClick();
        idle();
        // Choosing to modify closes the warning without sending, so the number of stored plans is
        // unchanged.
        assertEquals(plans, server.state().plans.size());
    }

    @Test
    public void aNewWorkTimeIsAddedAndOneIsRemoved() throws Exception {
        Activity form = planForm();
        click(form, R.id.btn_work_add);
        Activity add = startedForResult(form, PlanAddActivity.class);
        // The add form loads the core time asynchronously; times are set only after it shows.
        waitUntil(() -> text(add, R.id.tv_core_time).equals("10:00 ~ 16:00"));
        ((TextView) add.findViewById(R.id.et_work_name)).setText("Long day");
        click(add, R.id.btn_time_start);
        // Start at 08:00 and end at 19:00 on the same day, an 11-hour span for which the form is
        // expected to show 10 hr.
        setTime(8, 0, false);
        idle();
        click(add, R.id.btn_time_end);
        setTime(19, 0, false);
        assertEquals("10 hr", text(add, R.id.tv_work_time));
        submit(add);
        // After saving, a dialog appears; its left button exits the add form, which lets the test
        // pass the result back.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_left) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick(); // exit
        // Pops the add form's intent from the plan form's queue, so the next peek in started sees
        // the manage form.
        returnResult(form, add);
        assertTrue(server.state().templates.stream().anyMatch(t -> t.name.equals("Long day") && t.start.equals("08:00") && t.end.equals("19:00")));

        click(form, R.id.btn_work_manage);
        Activity manage = startedForResult(form, PlanManageActivity.class);
        RecyclerView list = manage.findViewById(R.id.rv_list);
        // Four templates: the three seeded ones plus the one just added.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        int longDay = -1;
        // Rows come in an order the test does not fix, so it searches for the new template by
        // name; if two matched, the last one wins.
        for (int i = 0; i < 4; i++) {
            if (((TextView) row(list, i).findViewById(R.id.tv_work_name)).getText().toString().equals("Long day")) {
                longDay = i;
            }
        }
        row(list, longDay).findViewById(R.id.ib_remove).performClick();
        idle();
        // The remove button asks for confirmation; the right button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(server.state().templates.stream().noneMatch(t -> t.name.equals("Long day")));
        // The manage form sets RESULT_OK after a removal so the plan form can refresh its work
        // times.
        assertEquals(Activity.RESULT_OK, shadowOf(manage).getResultCode());
    }

    @Test
    public void aWorkTimeMustCoverTheCoreTime() throws Exception {
        Activity form = planForm();
        click(form, R.id.btn_work_add);
        Activity add = startedForResult(form, PlanAddActivity.class);
        waitUntil(() -> text(add, R.id.tv_core_time).equals("10:00 ~ 16:00"));
        ((TextView) add.findViewById(R.id.et_work_name)).setText("Late day");
        // Counted before both invalid tries, so the last assertion proves neither attempt stored a
        // template.
        int templates = server.state().templates.size();

        // With the core time at 10:00 to 16:00, starting at 11:00 leaves the first core hour
        // uncovered.
        click(add, R.id.btn_time_start); // starts after the core time starts
        setTime(11, 0, false);
        idle();
        click(add, R.id.btn_time_end);
        setTime(20, 0, false);
        submit(add);
        assertEquals(app().getString(R.string.text_core_time_warning), ShadowToast.getTextOfLatestToast());

        // 22:00 to 02:00 on the next day lies wholly outside 10:00 to 16:00.
        click(add, R.id.btn_time_start); // a night shift
        setTime(22, 0, false);
        idle();
        click(add, R.id.btn_time_end);
        setTime(2, 0, true);
        // The toast is reset because the same warning text is still the latest toast from the try
        // before.
        ShadowToast.reset();
        submit(add);
        assertEquals(app().getString(R.string.text_core_time_warning), ShadowToast.getTextOfLatestToast());
        assertEquals(templates, server.state().templates.size());

        // 09:00 to 01:00 on the next day starts before 10:00 and ends after 16:00, so the template
        // is saved.
        click(add, R.id.btn_time_start); // from the morning into the night covers it
        setTime(9, 0, false);
        click(add, R.id.btn_time_end);
        setTime(1, 0, true);
        submit(add);
        waitUntil(() -> server.state().templates.size() == templates + 1);
    }

    @Test
    public void vacationIsRequestedForPickedDaysAndListedWithTheDaysUsed() throws Exception {
        VacationRequestListFragment tab = openTab(MEMBER, VacationRequestListFragment.class);
        RecyclerView list = tab.getView().findViewById(R.id.rv_vacation);
        TextView status = tab.getView().findViewById(R.id.tv_vacation_status);
        // The tab shows its empty view before any request exists, so the status reads zero days
        // used.
        waitUntil(() -> tab.getView().findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals("Vacation used 0 days", status.getText().toString());
        tab.getView().findViewById(R.id.ll_add).performClick();
        Activity form = startedForResult(VacationRequestActivity.class);

        click(form, R.id.btn_vacation_type);
        choose("Annual leave");
        click(form, R.id.btn_select_date);
        // Days are tapped out of order, day +4 then day +3, to show the form sends them sorted.
        pick(R.id.btn_confirm, day(4), day(3));
        ((TextView) form.findViewById(R.id.et_memo)).setText("Family trip");
        submit(form);
        waitUntil(form::isFinishing);
        returnResult(form);
        waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1);
        // Two picked days of annual leave count as 2 days used.
        assertEquals("Vacation used 2 days", status.getText().toString());
        // The last stored request holds the dates in ascending order, day +3 before day +4.
        assertEquals(List.of(iso(3), iso(4)), server.state().requests.get(server.state().requests.size() - 1).dates);
    }

    @Test
    public void aRequestOpensInItsDetail() throws Exception {
        ExceptFragment tab = openTab(MEMBER, ExceptFragment.class);
        RecyclerView list = tab.getView().findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1); // the seed's approved request of day -3
        row(list, 0).performClick();
        idle();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.text_work_request_content), ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Client visit", ((TextView) detail.findViewById(R.id.tv_divide)).getText().toString());
        assertEquals("Visit at a client's office", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("Approved", ((TextView) detail.findViewById(R.id.tv_approval_progress)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_period)).getText().toString().startsWith(iso(-3).format(VIEW)));
        // Date shown as a prefix because the detail may append more text after it.
        assertTrue(((TextView) detail.findViewById(R.id.tv_reporting_date)).getText().toString().startsWith(iso(-6).format(VIEW))); // sent 3 days ahead
    }

    @Test
    public void aDeductionIsRequestedWithTheBalanceAndListed() throws Exception {
        VacationDeductionListFragment tab = openTab(JIWOO, VacationDeductionListFragment.class);
        RecyclerView list = tab.getView().findViewById(R.id.rv_vacation);
        waitUntil(() -> list.getAdapter().getItemCount() == 1); // the seed's waiting request of day 5
        // The seeded balance is 14 days, and the form must show the same number once loaded.
        assertEquals("Remaining vacation 14 days", ((TextView) tab.getView().findViewById(R.id.tv_vacation_status)).getText().toString());
        tab.getView().findViewById(R.id.ll_add).performClick();
        Activity form = startedForResult(VacationDeductionActivity.class);
        waitUntil(() -> text(form, R.id.tv_remaining_days).equals("14 days"));

        click(form, R.id.btn_vacation_type);
        choose("Annual leave");
        click(form, R.id.btn_select_date);
        pick(R.id.btn_confirm, day(8), day(9));
        assertEquals("2 days", text(form, R.id.tv_to_be_deducted));
        // Picking two days moves them into the deducted amount: 14 − 2 = 12 days left.
        assertEquals("12 days", text(form, R.id.tv_remaining_days));
        ((TextView) form.findViewById(R.id.et_memo)).setText("Moving house");
        submit(form);
        waitUntil(form::isFinishing);
        returnResult(form);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void vacationIsSetAndListed() throws Exception {
        VacationSetListFragment tab = openTab(SORA, VacationSetListFragment.class);
        RecyclerView list = tab.getView().findViewById(R.id.rv_vacation);
        waitUntil(() -> tab.getView().findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        tab.getView().findViewById(R.id.ll_add).performClick();
        Activity form = startedForResult(VacationSetActivity.class);

        click(form, R.id.btn_vacation_type);
        choose("Half-day leave");
        submit(form);
        // A half-day leave needs a part of the day, so sending without one stops at the
        // select-bound toast.
        assertEquals(app().getString(R.string.text_select_bound), ShadowToast.getTextOfLatestToast());
        click(form, R.id.btn_range);
        choose("Morning");
        // The today button sets the date, so no calendar pick is needed.
        click(form, R.id.btn_today);
        submit(form);
        waitUntil(form::isFinishing);
        returnResult(form);
        waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1);
        // One half-day counts as 0.5 days used.
        assertEquals("Vacation used 0.5 days", ((TextView) tab.getView().findViewById(R.id.tv_vacation_status)).getText().toString());
    }

    @Test
    public void aPlanStartsOnlyWhereItsWholeSpanIsFreeAndWithinTheLimits() throws Exception {
        Activity form = planForm();
        click(form, R.id.btn_start_date);
        MaterialCalendarView calendar = ShadowDialog.getLatestDialog().findViewById(R.id.mcv_date_view);
        // The start calendar allows from one month ago up to three months ahead, both counted from
        // now.
        assertEquals(CalendarDay.from(add(Calendar.MONTH, -1)), calendar.getMinimumDate());
        assertEquals(CalendarDay.from(add(Calendar.MONTH, 3)), calendar.getMaximumDate());
        pick(R.id.btn_confirm, day(10)); // his approved plan runs to day +17
        assertEquals(app().getString(R.string.text_work_time_date_select_error), ShadowToast.getTextOfLatestToast());
        // A rejected start date leaves the button at its placeholder text.
        assertEquals(app().getString(R.string.date_format_bar), text(form, R.id.btn_start_date));

        click(form, R.id.btn_start_date);
        // Day +18 is the first day after the approved plan ends at day +17, so it is accepted.
        pick(R.id.btn_confirm, day(18));
        assertEquals(iso(18).format(VIEW), text(form, R.id.btn_start_date));
        // Recomputes the end: today, plus 18 days, plus one month, minus one day; a start on the
        // 20th ends on the 19th of the next month.
        Calendar end = add(Calendar.MONTH, 0);
        end.add(Calendar.DATE, 18);
        end.add(Calendar.MONTH, 1); // the 1-month term ends the day before the same day next month
        end.add(Calendar.DATE, -1);
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(end.getTime()), text(form, R.id.btn_end_date));
    }

    @Test
    public void overtimeIsRequestedFromTodayOnWithItsEndTime() throws Exception {
        ExceptFragment tab = openTab(MEMBER, ExceptFragment.class);
        tab.getView().findViewById(R.id.ll_except_list).performClick();
        Activity form = startedForResult(ExceptRequestActivity.class);
        click(form, R.id.btn_work_type);
        choose("Overtime");
        click(form, R.id.btn_select_date);
        MaterialCalendarView calendar = ShadowDialog.getLatestDialog().findViewById(R.id.mcv_date_view);
        // Overtime cannot be requested for a past day, so the calendar starts at today.
        assertEquals(CalendarDay.today(), calendar.getMinimumDate());
        pick(R.id.btn_confirm, day(2));
        ((TextView) form.findViewById(R.id.et_memo)).setText("Month-end closing");
        submit(form);
        // Overtime needs an end time, so sending without one stops at the input-time toast.
        assertEquals(app().getString(R.string.text_error_input_time), ShadowToast.getTextOfLatestToast());

        click(form, R.id.btn_end_time);
        setTime(17, 0, false); // before the start (18:00, the end of his work day)
        submit(form);
        assertEquals(app().getString(R.string.text_error_end_time), ShadowToast.getTextOfLatestToast());
        click(form, R.id.btn_end_time);
        setTime(20, 0, false);
        submit(form);
        waitUntil(form::isFinishing);
        // The stored request body shows what the form actually sent.
        JsonObject sent = server.state().requests.get(server.state().requests.size() - 1).body;
        // The start was not set by the test; it comes from the end of the user's work day.
        assertEquals("18:00", sent.get("strtTime").getAsString());
        assertEquals("20:00", sent.get("endTime").getAsString());
        assertEquals(420, sent.get("reasonIdx").getAsInt());
    }

    @Test
    public void vacationPastTheBalanceIsRefusedWithTheServersMessage() throws Exception {
        VacationRequestListFragment tab = openTab(MEMBER, VacationRequestListFragment.class);
        tab.getView().findViewById(R.id.ll_add).performClick();
        Activity form = startedForResult(VacationRequestActivity.class);
        click(form, R.id.btn_vacation_type);
        choose("Annual leave");
        click(form, R.id.btn_select_date);
        // Sixteen consecutive days from day +20 through day +35, one more than the 15.0 days the
        // server reports left.
        CalendarDay[] days = new CalendarDay[16];
        for (int i = 0; i < days.length; i++) {
            days[i] = day(20 + i);
        }
        pick(R.id.btn_confirm, days);
        ((TextView) form.findViewById(R.id.et_memo)).setText("Long trip");
        submit(form);
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_left) != null);
        Dialog error = ShadowDialog.getLatestDialog();
        // The server's refusal text is shown as is in a dialog rather than a toast.
        assertEquals("Not enough vacation days left (15.0).", ((TextView) error.findViewById(R.id.tv_content)).getText().toString());
        error.findViewById(R.id.btn_left).performClick(); // close
        idle();
        // Closing the error dialog keeps the form open, so the user can change the days.
        assertFalse(form.isFinishing());
        // No matching request was stored by the refused send.
        assertTrue(server.state().requests.stream().noneMatch(r -> r.userIdx == 1 && r.typeIdx == 277));
    }

    // ---- helpers -----------------------------------------------------------------------------------

    /** Starts the app as the member, waits for home to load, and opens the request tab's fragment of this type. */
    private <T extends Fragment> T openTab(String phone, Class<T> type) throws Exception {
        loggedInAs(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the repository has a cached code and the pager has created the requested
        // fragment; clicking the tab earlier could find nothing.
        waitUntil(() -> repository().getCachedCode() != null && find(main, type) != null);
        main.findViewById(R.id.btn_request).performClick();
        idle();
        // Looked up again after the click, then the test waits for its view before any caller
        // reads from it.
        T tab = find(main, type);
        waitUntil(() -> tab.getView() != null);
        return tab;
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Searches depth first through each fragment and its children, returning the first instance of
     * the type or null if none matches.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Only added fragments are searched, since getChildFragmentManager throws on a
            // fragment that is not attached.
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Hyunwoo Choi's plan request form, opened from the plan list tab once it has loaded. */
    private Activity planForm() throws Exception {
        // Returns just the activity for tests that never recreate it.
        return openPlanForm().get();
    }

    private ActivityController<PlanRequestActivity> openPlanForm() throws Exception {
        PlanListFragment tab = openTab(HYUNWOO, PlanListFragment.class);
        RecyclerView list = tab.getView().findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1); // his approved plan (days -10..+17)
        tab.getView().findViewById(R.id.ll_add).performClick();
        // Uses the controller form of started so aRecreatedPlanFormKeepsWhatWasTyped can recreate
        // the form.
        ActivityController<PlanRequestActivity> form = started(main, PlanRequestActivity.class);
        waitUntil(AppTestCase::answered); // his plan type, the days taken, the work times
        return form;
    }

    /** Starts the plan on day +18 (after his approved plan) and gives its first days the work time "Standard day" (8 h). */
    private static void planDays(Activity form, int count) throws Exception {
        click(form, R.id.btn_start_date);
        pick(R.id.btn_confirm, day(18));
        // The limit for the chosen start loads asynchronously; a value other than 0 hours shows it
        // has arrived before work times are set.
        waitUntil(() -> !text(form, R.id.tv_limit_total_work_time).equals(app().getString(R.string.text_slash_hour, 0)));
        click(form, R.id.btn_work_time);
        choose("Standard day");
        CalendarDay[] days = new CalendarDay[count];
        for (int i = 0; i < count; i++) {
            // Consecutive days from the start, so a count of 3 covers days +18, +19 and +20.
            days[i] = day(18 + i);
        }
        // The work-time calendar confirms with btn_complete rather than btn_confirm.
        pick(R.id.btn_complete, days);
    }

    /** Sets the time picker on screen and confirms it. */
    private static void setTime(int hour, int minute, boolean nextDay) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker picker = dialog.findViewById(R.id.tp_picker);
        picker.setHour(hour);
        // The picker counts minutes in ten-minute steps, so it takes an index: 30 minutes becomes
        // 3 and 0 stays 0.
        picker.setMinute(minute / 10); // ten-minute steps
        ((CheckBox) dialog.findViewById(R.id.cb_next_date)).setChecked(nextDay);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private Activity startedForResult(Class<? extends Activity> type) {
        return startedForResult(main, type);
    }

    private static Activity startedForResult(Activity from, Class<? extends Activity> type) {
        return started(from, type).get();
    }

    /** Builds the activity this one started for a result. */
    private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
        // Peeks without removing the intent, so returnResult can later take the same intent from
        // the queue.
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        // Fails early if a different activity was started than the test expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private void returnResult(Activity finished) {
        returnResult(main, finished);
    }

    /** Hands the finished activity's result back to the activity that started it. */
    private static void returnResult(Activity to, Activity finished) {
        // Removes the oldest started-for-result intent from the queue, so results must be returned
        // in the order the forms were started.
        Intent intent = shadowOf(to).getNextStartedActivityForResult().intent;
        // Passes the finished form's result code and data to the starter as if the system
        // delivered them.
        shadowOf(to).receiveResult(intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** The title bar's right control (send / save). */
    private static void submit(Activity activity) {
        // Looked up under the header so a btn_right in a dialog on screen cannot be clicked by
        // mistake.
        activity.findViewById(R.id.tb_header).findViewById(R.id.btn_right).performClick();
        idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Confirms the entry with this text in the radio list dialog on screen. */
    private static void choose(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_list);
        // The dialog's list has no rows until it is laid out.
        layout(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = row(list, i);
            // Matches by prefix, so the first entry starting with the text is taken even if the
            // label has more after it.
            if (((TextView) item.findViewById(R.id.tv_content)).getText().toString().startsWith(text)) {
                item.performClick();
                idle();
                dialog.findViewById(R.id.btn_confirm).performClick();
                idle();
                return;
            }
        }
        // No entry matched, so the test fails with the text it looked for.
        throw new AssertionError("no entry " + text);
    }

    /** Picks the days in the calendar dialog on screen (as taps do) and confirms with this button. */
    private static void pick(int confirm, CalendarDay... days) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        MaterialCalendarView calendar = dialog.findViewById(R.id.mcv_date_view);
        // Calls the calendar's private tap handler, which selects a day as a tap would without
        // needing laid-out day views.
        Method tap = MaterialCalendarView.class.getDeclaredMethod("onDateClicked", CalendarDay.class, boolean.class);
        tap.setAccessible(true);
        for (CalendarDay d : days) {
            // Passing true selects the day; the days are tapped in the order given.
            tap.invoke(calendar, d, true);
        }
        dialog.findViewById(confirm).performClick();
        idle();
    }

    private static Calendar add(int field, int amount) {
        // The current time shifted by the amount in the given field, for comparing with calendar
        // limits.
        Calendar c = Calendar.getInstance();
        c.add(field, amount);
        return c;
    }

    private static LocalDate iso(int offset) {
        // A date offset from today, compared with dates the server stored or the screens show.
        return LocalDate.now().plusDays(offset);
    }

    private static CalendarDay day(int offset) {
        // The same offset as a calendar day, for tapping a day in a calendar dialog.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return CalendarDay.from(c);
    }

    private static String text(Activity activity, int id) {
        // Searches outside lists, so an id that also occurs in rows resolves to the form's own
        // view.
        return ((TextView) outside(activity.getWindow().getDecorView(), id)).getText().toString();
    }

    /** The view with this id that is not inside a list. */
    private static View outside(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        // RecyclerView children are skipped so views in rows never match; the first match in
        // depth-first order wins.
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = outside(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // Forces a layout so view holders exist before one is looked up by position.
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The holder is null if the row was not bound, for example a position past what fits on
        // the laid-out page.
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static void layout(View view) {
        // Measures at a fixed 1080 × 4000 so rows are created without the view being attached to a
        // real window.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted clicks, dialogs and results take
        // effect before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
