/*
 * Drives the supervisor's flexible-work screens under Robolectric against the stub server, whose
 * StubState both seeds the data and records what the app sends. Each test opens the
 * WorkPlanFragment page as MANAGER, taps its buttons, opens the activity that was started, waits
 * for server answers, and then checks both the widgets and the plans held in server.state().
 * Making a plan follows a fixed order: a start date (which reloads the members free then), the
 * members, the work times on days, and only then the save button; the helpers at the end carry out
 * those steps. Seed plan 0 is Hyunwoo's and seed plan 1 is Sora's, and the tests rely on those
 * positions.
 */
package net.fennovik.yapwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.util.ArrayList;

import net.fennovik.yapwork.data.model.WorkerData;
import net.fennovik.yapwork.ui.plan.member.TeamMemberPlanFragment;
import net.fennovik.yapwork.ui.supervision.plan.detail.PlanDetailActivity;
import net.fennovik.yapwork.ui.supervision.plan.detail.PlanDetailAdapter;
import net.fennovik.yapwork.ui.supervision.request.AdminReqListActivity;
import net.fennovik.yapwork.ui.supervision.plan.WorkPlanFragment;
import net.fennovik.yapwork.ui.supervision.plan.make.MakePlanActivity;
import net.fennovik.yapwork.ui.supervision.plan.manage.TeamPlanManageActivity;
import net.fennovik.yapwork.ui.search.worker.WorkerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubState;

/** Supervisor work plans: make, manage, edit, delete; the overview and a plan's detail. */
public class WorkPlanTest extends ChecksTestCase {

    @Test
    public void aManagerMakesATeamWorkPlanPastTheLimitAndItIsListed() throws Exception {
        WorkPlanFragment page = supervisionPage(MANAGER, R.id.btn_flexible, WorkPlanFragment.class);
        click(page.getView().findViewById(R.id.btn_regist));
        Activity make = open(MakePlanActivity.class);
        waitUntil(AppTestCase::answered);
        LocalDate start = startAfterTheSeedPlans(make);
        // The default end for this work type is 13 days after the start, a 14-day span: a start on
        // the 1st ends on the 14th.
        assertEquals(start.plusDays(13).format(StubState.VIEW), text(make, R.id.btn_end_date));
        chooseHyunwoo(make);

        // "Standard day" (8 h) on all fourteen days: 56 h a week, past the 48 h of a two-week elastic plan
        planDays(make, start, start.plusDays(13));
        assertEquals(View.VISIBLE, make.findViewById(R.id.ll_plan_calendar).getVisibility());
        // Saving past the limit does not store anything yet; it first shows a warning whose text
        // must name the 48 h limit.
        click(make.findViewById(R.id.btn_right));
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) warning.findViewById(R.id.tv_content)).getText().toString().contains("48"));
        // Confirming the warning's right button saves anyway, so the newest plan is the last one
        // in server.state().plans and holds user 4 (Hyunwoo), 14 days and the chosen start.
        click(warning.findViewById(R.id.btn_right));
        waitUntil(make::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(make).getResultCode());
        StubState.Plan plan = server.state().plans.get(server.state().plans.size() - 1);
        assertEquals(java.util.List.of(4), plan.users);
        assertEquals(14, plan.days.size());
        assertEquals(start, plan.start);

        // The new plan must then appear in plan management as a row keyed by its start date.
        click(page.getView().findViewById(R.id.btn_work_plan));
        Activity manage = open(TeamPlanManageActivity.class);
        waitUntil(() -> row(manage, start.format(StubState.VIEW)) != null);
    }

    @Test
    public void aFullFlexibleTeamPlanNeedsMembersAndDaysAndPastTheMonthsHoursAsksFirst() throws Exception {
        WorkPlanFragment page = supervisionPage(MANAGER, R.id.btn_flexible, WorkPlanFragment.class);
        click(page.getView().findViewById(R.id.btn_regist));
        Activity make = open(MakePlanActivity.class);
        waitUntil(AppTestCase::answered);
        // Switching to full flexible work reloads the form, hence the wait, and moves the end to a
        // month less a day: a start on the 15th ends on the 14th of the next month.
        click(make.findViewById(R.id.btn_work_type));
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_list), R.id.tv_content, "Full flexible work"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitUntil(AppTestCase::answered);
        LocalDate start = startAfterTheSeedPlans(make);
        LocalDate end = start.plusMonths(1).minusDays(1);
        assertEquals(end.format(StubState.VIEW), text(make, R.id.btn_end_date));
        // The plan count before any save, so later asserts can tell whether a save happened and
        // can find the new plan at that index.
        int plans = server.state().plans.size();

        // Saving with no members is refused with a toast before the days are checked.
        click(make.findViewById(R.id.btn_right));
        assertEquals("Please select a worker first.", ShadowToast.getTextOfLatestToast());
        // the whole team: Hyunwoo and Sora, both free after the seed plans
        click(make.findViewById(R.id.btn_team));
        waitUntil(AppTestCase::answered);
        assertTrue(make.findViewById(R.id.btn_team).isSelected());
        // the chosen one shows in its own colour
        assertNotEquals(((ColorDrawable) make.findViewById(R.id.btn_team_member).getBackground().getCurrent()).getColor(),
                ((ColorDrawable) make.findViewById(R.id.btn_team).getBackground().getCurrent()).getColor());
        click(make.findViewById(R.id.btn_right));
        assertEquals("Please register a work time.", ShadowToast.getTextOfLatestToast());

        // the limit is the manager's 40 h a week over the month's weeks
        long limit = Math.round(40 * (java.time.temporal.ChronoUnit.DAYS.between(start, end) + 1) / 7.0);
        waitUntil(() -> text(make, R.id.tv_limit_total_work_time).equals("/ " + limit + " hr"));
        // Eight hours on every day of the month, e.g. 31 × 8 = 248 h, is past that limit, so
        // saving asks first; btn_modify goes back to editing and nothing is stored.
        planDays(make, start, end);
        click(make.findViewById(R.id.btn_right));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_modify));
        assertEquals(plans, server.state().plans.size());

        // Clearing the plan and confirming empties the days, so that a shorter range can be
        // planned in their place.
        click(outside(make.findViewById(R.id.fl_content), R.id.btn_init_plan));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        // Five 8 h days are 40 h, under even a 28-day month's 160 h, so this save goes through
        // without a dialog.
        planDays(make, start, start.plusDays(4));
        click(make.findViewById(R.id.btn_right));
        waitUntil(make::isFinishing);
        StubState.Plan plan = server.state().plans.get(plans);
        // These are the ids the stub server recorded for this work type and for the whole-team
        // choice, and users lists both members in order.
        assertEquals(428, plan.workTypeDetailIdx);
        assertEquals(261, plan.userTypeIdx);
        assertEquals(java.util.List.of(4, 7), plan.users);
        assertEquals(5, plan.days.size());
    }

    @Test
    public void aManagerEditsAndDeletesAPlanFromPlanManagement() throws Exception {
        WorkPlanFragment page = supervisionPage(MANAGER, R.id.btn_flexible, WorkPlanFragment.class);
        // Its start date is the row key, and its day count is kept to prove that the edit leaves
        // the days alone.
        StubState.Plan plan = server.state().plans.get(0);
        String start = plan.start.format(StubState.VIEW);
        int days = plan.days.size();
        click(page.getView().findViewById(R.id.btn_work_plan));
        Activity manage = open(TeamPlanManageActivity.class);
        waitUntil(() -> row(manage, start) != null);

        click(row(manage, start));
        Activity edit = open(MakePlanActivity.class);
        // The delete button turning visible marks the form as loaded with the existing plan.
        waitUntil(() -> edit.findViewById(R.id.btn_delete).getVisibility() == View.VISIBLE);
        assertEquals(start, text(edit, R.id.btn_start_date));
        assertEquals("Hyunwoo Choi", text(edit, R.id.tv_selected_member));
        ((TextView) edit.findViewById(R.id.et_memo)).setText("Moved to the new shop");
        click(edit.findViewById(R.id.btn_right));
        waitUntil(edit::isFinishing);
        // The memo is stored as aprvConts on the same StubState object, so plan shows the saved
        // edit without being read again.
        assertEquals("Moved to the new shop", plan.aprvConts);
        assertEquals(days, plan.days.size());

        // Hands the edit screen's RESULT_OK back to plan management so that it reloads its rows;
        // Robolectric does not deliver the result by itself when the started activity finishes.
        shadowOf(manage).receiveResult(shadowOf(manage).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitUntil(() -> row(manage, start) != null);
        click(row(manage, start));
        Activity delete = open(MakePlanActivity.class);
        waitUntil(() -> delete.findViewById(R.id.btn_delete).getVisibility() == View.VISIBLE);
        click(delete.findViewById(R.id.btn_delete));
        // The confirm dialog's right button deletes the plan, after which the stub holds no plan
        // with that idx.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        waitUntil(delete::isFinishing);
        assertTrue(server.state().plan(plan.idx) == null);
    }

    @Test
    public void editingAPlanOfTheSubordinatesKeepsItsWorkerType() throws Exception {
        WorkPlanFragment page = supervisionPage(MANAGER, R.id.btn_flexible, WorkPlanFragment.class);
        StubState.Plan plan = server.state().plans.get(0);
        // Gives the plan a worker type other than the 261 a new whole-team plan gets, so a save
        // that replaced it would show.
        plan.userTypeIdx = 260;
        server.state().plans.removeIf(other -> other != plan); // the team is free on its days
        String start = plan.start.format(StubState.VIEW);
        click(page.getView().findViewById(R.id.btn_work_plan));
        Activity manage = open(TeamPlanManageActivity.class);
        waitUntil(() -> row(manage, start) != null);
        click(row(manage, start));
        Activity edit = open(MakePlanActivity.class);
        waitUntil(() -> edit.findViewById(R.id.btn_delete).getVisibility() == View.VISIBLE);
        // Saving without changes must send back the plan's own worker type.
        click(edit.findViewById(R.id.btn_right));
        waitUntil(edit::isFinishing);
        assertEquals(260, plan.userTypeIdx);
    }

    @Test
    public void theOverviewCountsPlansAndRequestsAndAWaitingPlanShowsItsDetail() throws Exception {
        WorkPlanFragment page = supervisionPage(MANAGER, R.id.btn_flexible, WorkPlanFragment.class);
        View v = page.getView();
        // the two seed plans; three waiting requests: a vacation, an overtime and Sora's plan
        assertEquals("Work plans 2", ((TextView) v.findViewById(R.id.btn_work_plan)).getText().toString());
        // The request count arrives from the server later, so it is awaited, while the plan count
        // is checked at once.
        waitUntil(() -> ((TextView) v.findViewById(R.id.tv_new_request)).getText().toString().equals("3"));
        assertTrue(find(page.getChildFragmentManager(), TeamMemberPlanFragment.class) != null);

        click(v.findViewById(R.id.rl_new_request));
        Activity requests = open(AdminReqListActivity.class);
        RecyclerView list = requests.findViewById(R.id.rv_list);
        waitUntil(() -> row(list, R.id.tv_name, "Sora Yoon") != null);
        click(row(list, R.id.tv_name, "Sora Yoon"));
        // The dialog for Sora's plan request offers a detail button, which opens
        // PlanDetailActivity.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_plan_work_detail) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_plan_work_detail));
        Activity detail = open(PlanDetailActivity.class);
        StubState.Plan plan = server.state().plans.get(1);
        assertEquals("Sora Yoon", text(detail, R.id.tv_name));
        // The date line shows the plan's range, and it must include seed plan 1's end date.
        assertTrue(text(detail, R.id.tv_date).contains(plan.end.format(StubState.VIEW)));
        // a week of four 8 h days (an hour of break) and one 6 h day, twice
        assertEquals("76h", text(detail, R.id.tv_total_work_time));
        // the month rows hold the ten work days, whichever months the weeks fall in
        RecyclerView months = detail.findViewById(R.id.rv_list);
        // Four 8 h days plus one 6 h day make 38 h a week, or 76 h over two weeks; the adapter's
        // rows with work time must add up to the ten work days.
        assertEquals(10, ((PlanDetailAdapter) months.getAdapter()).getPlansWithWorkTime().size());
    }

    /** Hyunwoo and Sora have plans for the next three weeks: the plan starts after them. */
    LocalDate startAfterTheSeedPlans(Activity make) throws Exception {
        LocalDate start = server.state().today().plusDays(21);
        click(make.findViewById(R.id.btn_start_date));
        // Picking the same day as both ends chooses a single date.
        pickDays(start, start);
        assertEquals(start.format(StubState.VIEW), text(make, R.id.btn_start_date));
        waitUntil(AppTestCase::answered); // the members free then
        return start;
    }

    /** Picks Hyunwoo Choi from the members the picker offers. */
    static void chooseHyunwoo(Activity make) throws Exception {
        click(make.findViewById(R.id.btn_team_member));
        // The picker is never run: its start Intent is taken from the shadow and answered
        // directly.
        Intent pick = shadowOf(make).getNextStartedActivity();
        assertEquals(WorkerActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<WorkerData> chosen = new ArrayList<>();
        // The team list handed to the picker is filtered to userIdx 4; exactly one match is
        // required, and it comes back as the picker's result under extra_worker_list.
        for (WorkerData w : pick.<WorkerData>getParcelableArrayListExtra("extra_team_list")) if (w.getUserIdx() == 4) chosen.add(w);
        assertEquals(1, chosen.size());
        shadowOf(make).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_worker_list", chosen));
        waitUntil(AppTestCase::answered); // the work times for him
    }

    /** Plans "Standard day" (9 to 6) on the days from..to. */
    static void planDays(Activity make, LocalDate from, LocalDate to) {
        // The preset is chosen in the work-time dialog first, and only then is the range of days
        // picked.
        click(make.findViewById(R.id.btn_work_time));
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_list), R.id.tv_content, "Standard day"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        pickDays(from, to);
    }
}
