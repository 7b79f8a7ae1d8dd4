/*
 * Exercises the supervision side of the app under Robolectric. A leader or manager logs in through
 * loggedInAs, the main screen opens its supervision tab, and each test walks team status, history
 * by date or period, team membership, notices, requests, plans, admins or beacons. The tests check
 * both the screens and the stub server's state. The tall-screen qualifier lets lists lay out more
 * rows at once, and row scrolls down when a row is still missing. Screens started by others are
 * built with open from the queued intent, and results are handed back with receiveResult. Every
 * click is followed by an idle of the main looper, and asynchronous answers are awaited with
 * waitUntil or answered.
 */
package net.fennovik.yapwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import net.fennovik.yapwork.data.model.RequestReqData;
import net.fennovik.yapwork.ui.admin.RegistAdminActivity;
import net.fennovik.yapwork.ui.beacon.BeaconActivity;
import net.fennovik.yapwork.ui.history.update.CommuteUpdateActivity;
import net.fennovik.yapwork.ui.main.MainActivity;
import net.fennovik.yapwork.ui.menu.MenuActivity;
import net.fennovik.yapwork.ui.request.except.ExceptFragment;
import net.fennovik.yapwork.ui.search.worker.WorkerActivity;
import net.fennovik.yapwork.ui.supervision.AdminStatusFragment;
import net.fennovik.yapwork.ui.supervision.hist.AdminHistoryFragment;
import net.fennovik.yapwork.ui.supervision.hist.date.HistDateFragment;
import net.fennovik.yapwork.ui.supervision.hist.period.HistPeriodFragment;
import net.fennovik.yapwork.ui.supervision.notice.SendNoticeActivity;
import net.fennovik.yapwork.ui.supervision.plan.WorkPlanFragment;
import net.fennovik.yapwork.ui.supervision.plan.make.MakePlanActivity;
import net.fennovik.yapwork.ui.supervision.request.AdminReqListActivity;
import net.fennovik.yapwork.ui.supervision.team.MyTeamMemberActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubState;

/** The supervisor tab: team status, attendance history, team, requests, notices; admins and beacons from the menu. */
@Config(qualifiers = "h4000dp")
public class SupervisorTest extends AppTestCase {

    /** Sora Yoon: a leader of level 405, who may look but not decide. */
    static final String SUB_LEADER = "01078901234";

    @Test
    public void teamStatusShowsMembersWaitingRequestsAndTheJoinDot() throws Exception {
        // supervision has already waited for the history page, but the request count fills in
        // separately, hence the wait on its text below.
        MainActivity main = supervision(LEADER);
        // find returns only fragments that have a view, so this page is already created.
        View page = find(main.getSupportFragmentManager(), AdminHistoryFragment.class).getView();
        // Jiwoo's vacation (asked yesterday for day 5) waits; Minsu and Jiwoo are members; Taemin asks to join
        waitUntil(() -> text(page, R.id.tv_new_request).equals("1"));
        assertEquals("My team 2", text(page, R.id.btn_my_team_count));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_team_req_new).getVisibility());
        assertTrue(page.findViewById(R.id.iv_team_req_new).getZ() > page.findViewById(R.id.btn_my_team_count).getZ()); // over the button
        // Eunji works fixed hours (320): no flexible plan page
        View status = find(main.getSupportFragmentManager(), AdminStatusFragment.class).getView();
        assertEquals(View.GONE, status.findViewById(R.id.btn_flexible).getVisibility());
    }

    @Test
    public void historyByDateForTheTeamAndOneMemberCorrectionAndBreaks() throws Exception {
        // The date page is a child of the history page; child waits until it is added with a view.
        HistDateFragment dates = child(historyPage(LEADER), HistDateFragment.class);
        RecyclerView rows = dates.getView().findViewById(R.id.rv_list);
        click(dates.getView().findViewById(R.id.btn_select_date));
        Dialog filter = ShadowDialog.getLatestDialog();
        // A period is picked first, then the filter's header button applies it.
        click(filter.findViewById(R.id.btn_one_week));
        click(filter.findViewById(R.id.tb_header).findViewById(R.id.btn_right));
        // Rows from the whole team, more than three of them, show that the team-wide filter took
        // effect.
        waitUntil(() -> names(rows).contains("Jiwoo Park") && names(rows).size() > 3);

        click(dates.getView().findViewById(R.id.btn_select_date));
        filter = ShadowDialog.getLatestDialog();
        // The team button opens a member picker over the filter dialog, so the filter is kept in a
        // variable: getLatestDialog returns the picker from here on, yet the filter's apply button
        // is still needed afterwards.
        click(filter.findViewById(R.id.btn_team));
        RecyclerView members = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        click(row(members, R.id.tv_content, "Minsu Kim"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        click(filter.findViewById(R.id.tb_header).findViewById(R.id.btn_right));
        // Waits for the other member's rows to disappear, which means the one-member filter is in
        // effect.
        waitUntil(() -> !names(rows).contains("Jiwoo Park"));
        assertTrue(names(rows).contains("Minsu Kim"));

        // yesterday's row: go to work at 08:52, an hour's lunch
        View yesterday = row(rows, R.id.tv_go_work, "08:52");
        // The work-time button opens a breaks dialog that fills after its request, so the wait
        // looks for its break-time view.
        click(yesterday.findViewById(R.id.btn_work_time));
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_break_time) != null);
        // The breaks are read from the dialog's list by their tv_content text.
        assertEquals(List.of("Lunch"), names(ShadowDialog.getLatestDialog().findViewById(R.id.rv_list), R.id.tv_content));

        // The go-work button starts the correction screen; building it from that intent gives it
        // the row's data.
        click(yesterday.findViewById(R.id.btn_go_work));
        Intent edit = shadowOf(dates.getActivity()).getNextStartedActivity();
        Activity update = Robolectric.buildActivity(CommuteUpdateActivity.class, edit).setup().get();
        click(update.findViewById(R.id.tv_update_work_time));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        TimePicker time = picker.findViewById(R.id.tp_picker);
        // The picker is set to 08:45 and confirmed with its positive button, so the time replaces
        // 08:52.
        time.setHour(8);
        time.setMinute(45);
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        ((TextView) update.findViewById(R.id.et_except)).setText("Forgot to punch in");
        // The header's right button sends the correction; the screen finishes only once the server
        // has answered.
        click(update.findViewById(R.id.tb_header).findViewById(R.id.btn_right));
        waitUntil(update::isFinishing);
        // The correction screen's result code and intent are handed to the history's activity by
        // hand; the old time disappearing from the rows shows the page reloaded with them.
        shadowOf(dates.getActivity()).receiveResult(edit, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
        waitUntil(() -> !names(rows, R.id.tv_go_work).contains("08:52"));
        assertTrue(names(rows, R.id.tv_go_work).contains("08:45"));
    }

    @Test
    public void theHistoryPageReloadsWhenItIsShownAgain() throws Exception {
        MainActivity main = supervision(LEADER);
        View status = find(main.getSupportFragmentManager(), AdminStatusFragment.class).getView();
        RecyclerView rows = child(find(main.getSupportFragmentManager(), AdminHistoryFragment.class), HistDateFragment.class)
                .getView().findViewById(R.id.rv_list);
        waitUntil(AppTestCase::answered); // today's list: on a weekend, without Minsu
        assertFalse(names(rows, R.id.tv_go_work).contains("08:55"));
        // Minsu punches in meanwhile
        StubState.Commute today = server.state().commute(1, server.state().today(), true);
        today.start = server.state().today().atTime(8, 55);
        today.startStatus = 176;
        // Going to the check list and back makes the history page shown again, which reloads it;
        // the new time appearing proves the reload.
        click(status.findViewById(R.id.btn_check_list));
        click(status.findViewById(R.id.btn_hist));
        waitUntil(() -> names(rows, R.id.tv_go_work).contains("08:55"));
    }

    @Test
    public void historyByPeriodThisWeekLastWeekAndTheWeekBefore() throws Exception {
        AdminHistoryFragment history = historyPage(LEADER);
        // The type dialog's week button swaps the history page to its period view.
        click(history.getView().findViewById(R.id.btn_select_type));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_week));
        HistPeriodFragment period = child(history, HistPeriodFragment.class);
        RecyclerView rows = period.getView().findViewById(R.id.rv_list);
        // Exactly these three rows, in this order, show the period list has loaded.
        waitUntil(() -> names(rows).equals(List.of("Minsu Kim", "Jiwoo Park", "Eunji Jung")));
        assertEquals("This week", text(period.getView(), R.id.btn_select_date));
        // Minsu worked days -1 to -3: this week or last, never the week before
        List<String> minsu = new ArrayList<>(List.of(text(rows.getChildAt(0), R.id.tv_work_time)));
        for (String week : new String[] {"Last week", "Two weeks ago"}) {
            click(period.getView().findViewById(R.id.btn_select_date));
            Dialog filter = ShadowDialog.getLatestDialog();
            // The button is chosen from the label, so one loop serves both weeks.
            click(filter.findViewById(week.equals("Last week") ? R.id.btn_last_week : R.id.btn_two_last_week));
            click(filter.findViewById(R.id.tb_header).findViewById(R.id.btn_right));
            // The date button showing the label means the filter was applied and the rows
            // reloaded.
            waitUntil(() -> text(period.getView(), R.id.btn_select_date).equals(week));
            minsu.add(text(rows.getChildAt(0), R.id.tv_work_time));
        }
        // The week before has no work, so its total reads 00:00, while at least one of the two
        // later weeks is not zero.
        assertEquals("00:00", minsu.get(2));
        assertTrue(!minsu.get(0).equals("00:00") || !minsu.get(1).equals("00:00"));
    }

    @Test
    public void teamMembersAcceptRejectRemovePushAndAddFromTheSearch() throws Exception {
        // The stub member is changed before any screen loads, so the request list starts with two
        // askers.
        StubState.Member seoyeon = server.state().members.get(3);
        seoyeon.teamIdx = 1; // asks to join Eunji's team as well as Taemin
        seoyeon.active = false;
        AdminHistoryFragment history = historyPage(LEADER);
        click(history.getView().findViewById(R.id.btn_my_team_count));
        Activity team = open(MyTeamMemberActivity.class);
        RecyclerView asking = team.findViewById(R.id.rv_request_list), members = team.findViewById(R.id.rv_member_list);
        waitUntil(() -> asking.getChildCount() == 2);

        // Approving moves the asker into the member list.
        click(row(asking, R.id.tv_request, "Taemin Han").findViewById(R.id.btn_approve));
        waitUntil(() -> names(members).contains("Taemin Han"));
        click(row(asking, R.id.tv_request, "Seoyeon Lee").findViewById(R.id.btn_reject));
        // Rejecting the last asker empties the request list, which hides it, and the stub resets
        // the member's team to 0.
        waitUntil(() -> asking.getVisibility() == View.GONE);
        assertEquals(0, seoyeon.teamIdx);

        // Removing a member needs the confirmation dialog's right button.
        click(row(members, R.id.tv_name, "Jiwoo Park").findViewById(R.id.rl_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        waitUntil(() -> !names(members).contains("Jiwoo Park"));

        // The switch turns the member's push setting off, which the stub's member with key 1
        // shows.
        click(row(members, R.id.tv_name, "Minsu Kim").findViewById(R.id.sw_push_on_off));
        waitUntil(() -> !server.state().members.get(1).pushYn);

        click(team.findViewById(R.id.ll_team_add));
        Activity search = open(WorkerActivity.class);
        waitUntil(AppTestCase::answered); // its first list, of everyone
        ((TextView) search.findViewById(R.id.et_search)).setText("Seoyeon");
        click(search.findViewById(R.id.btn_search));
        RecyclerView found = search.findViewById(R.id.rv_list);
        // The search narrows the list to one row.
        waitUntil(() -> names(found).size() == 1);
        // The row is selected, then the header's right button returns it.
        click(found.getChildAt(0));
        click(search.findViewById(R.id.tb_header).findViewById(R.id.btn_right));
        waitUntil(search::isFinishing);
        // The search was started for a result, so its result code is handed to the team screen
        // from the intent it recorded; the member list then reloads, and the team screen sets its
        // own result to RESULT_OK.
        shadowOf(team).receiveResult(shadowOf(team).getNextStartedActivityForResult().intent, shadowOf(search).getResultCode(), null);
        waitUntil(() -> names(members).contains("Seoyeon Lee"));
        assertEquals(Activity.RESULT_OK, shadowOf(team).getResultCode());
    }

    @Test
    public void aNoticeGoesToTheTeamButNotEmptyNorFromALevel405Leader() throws Exception {
        // The count taken first locates the new notice by index and shows that the refused send
        // below adds none.
        int before = server.state().notices.size();
        click(historyPage(LEADER).getView().findViewById(R.id.btn_message));
        Activity notice = open(SendNoticeActivity.class);
        View send = notice.findViewById(R.id.tb_header).findViewById(R.id.btn_right);
        // An empty text only shows the input-error toast.
        click(send);
        assertEquals(app().getString(R.string.text_error_input_content), ShadowToast.getTextOfLatestToast());
        ((TextView) notice.findViewById(R.id.et_notice)).setText("Inventory on Friday");
        click(send);
        waitUntil(() -> server.state().notices.size() == before + 1);
        // The new notice is appended, so it sits at index before.
        StubState.Notice sent = server.state().notices.get(before);
        assertEquals("Inventory on Friday", sent.msg);
        assertEquals(1, sent.teamIdx); // Sales
        // The text field empties after a successful send.
        waitUntil(() -> text(notice.getWindow().getDecorView(), R.id.et_notice).isEmpty());
        assertEquals(app().getString(R.string.text_notice_complete), ShadowToast.getTextOfLatestToast());

        // historyPage logs in again, now as the level-405 leader, whose send is refused with a
        // toast and reaches no server state.
        click(historyPage(SUB_LEADER).getView().findViewById(R.id.btn_message));
        Activity refused = open(SendNoticeActivity.class);
        ((TextView) refused.findViewById(R.id.et_notice)).setText("Overtime tonight");
        click(refused.findViewById(R.id.tb_header).findViewById(R.id.btn_right));
        assertEquals(app().getString(R.string.text_permission_deny), ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, server.state().notices.size());
    }

    @Test
    public void requestsAreFilteredApprovedAndReturnedAndTheMemberSeesTheirState() throws Exception {
        // Minsu asks for outside work yesterday, from his own phone
        loggedInAs(MEMBER);
        // The request's numeric codes and a date of yesterday, formatted with the stub's VIEW
        // pattern, are passed as the stub expects them.
        RequestReqData ask = new RequestReqData(276);
        ask.setReasonIdx(541);
        ask.setWorkTypeIdx(196);
        ask.setDateList(List.of(server.state().today().minusDays(1).format(StubState.VIEW)));
        // A blocking subscribe stores the request before the leader's screens load.
        repository().submitRequest(ask).toBlocking().subscribe();

        AdminHistoryFragment history = historyPage(LEADER);
        // The count rises to 2, the request waiting before plus this one.
        waitUntil(() -> text(history.getView(), R.id.tv_new_request).equals("2"));
        click(history.getView().findViewById(R.id.rl_new_request));
        Activity requests = open(AdminReqListActivity.class);
        RecyclerView rows = requests.findViewById(R.id.rv_list);
        waitUntil(() -> names(rows).size() == 3); // and Minsu's approved request of day -3

        // The filter helper picks the type by its text and then the period.
        filter(requests, "Vacation", R.id.btn_one_month);
        waitUntil(() -> names(rows).equals(List.of("Jiwoo Park")));
        click(rows.getChildAt(0));
        Dialog decide = ShadowDialog.getLatestDialog();
        click(decide.findViewById(R.id.rb_approve));
        click(decide.findViewById(R.id.btn_confirm));
        // The stub's request objects are kept so their status fields can be polled after each
        // decision.
        StubState.Request vacation = server.state().requests.get(0), outside = server.state().requests.get(3);
        waitUntil(() -> vacation.status == 189);
        // The filtered list reloads after the decision and shows the changed status.
        waitUntil(() -> names(rows, R.id.tv_status).equals(List.of("Approved"))); // the list reloaded

        filter(requests, "All", R.id.btn_one_week);
        waitUntil(() -> names(rows).size() == 3);
        // The only row still waiting is chosen.
        click(row(rows, R.id.tv_status, "Waiting"));
        decide = ShadowDialog.getLatestDialog();
        click(decide.findViewById(R.id.rb_return));
        // A return without a memo only shows the hint toast and leaves the dialog open; after the
        // memo is typed, the same confirm goes through.
        click(decide.findViewById(R.id.btn_confirm));
        assertEquals(app().getString(R.string.text_except_hint_admin), ShadowToast.getTextOfLatestToast());
        ((TextView) decide.findViewById(R.id.et_memo)).setText("Not on the client list");
        click(decide.findViewById(R.id.btn_confirm));
        waitUntil(() -> outside.status == 190);
        waitUntil(() -> names(rows, R.id.tv_status).equals(List.of("Returned", "Approved", "Approved"))); // newest sent first

        // Logged in as the member again, the member's own request page must show the returned
        // state.
        loggedInAs(MEMBER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> find(main.getSupportFragmentManager(), ExceptFragment.class) != null);
        RecyclerView mine = find(main.getSupportFragmentManager(), ExceptFragment.class).getView().findViewById(R.id.rv_list);
        waitUntil(() -> names(mine, R.id.tv_status).contains("Returned"));
    }

    @Test
    public void adminsAreListedAddedAndRemovedAndBeaconsListedFromTheMenu() throws Exception {
        loggedInAs(LEADER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.btn_lnb) != null);
        click(main.findViewById(R.id.btn_lnb));
        Activity menu = open(MenuActivity.class);
        RecyclerView items = menu.findViewById(R.id.rv_list);
        // Three menu items for this leader: admins, beacons and terms.
        waitUntil(() -> items.getChildCount() == 3);

        click(items.getChildAt(0));
        Activity admins = open(RegistAdminActivity.class);
        RecyclerView rows = admins.findViewById(R.id.rv_list);
        waitUntil(() -> names(rows).size() == 2); // Eunji and Daeho
        // The register button starts the worker search; building it from that intent gives it that
        // intent's extras.
        click(admins.findViewById(R.id.btn_regist_admin));
        Intent pick = shadowOf(admins).getNextStartedActivity();
        Activity search = Robolectric.buildActivity(WorkerActivity.class, pick).setup().get();
        RecyclerView found = search.findViewById(R.id.rv_list);
        waitUntil(() -> names(found).size() > 0);
        click(row(found, R.id.tv_name, "Minsu Kim"));
        // Here a click on a row finishes the search at once, without the header button used from
        // the team screen.
        assertTrue(search.isFinishing());
        // Handing the result back makes the admin screen send the addition; the stub then marks
        // the member with key 1 as admin.
        shadowOf(admins).receiveResult(pick, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        waitUntil(() -> server.state().members.get(1).admin);
        waitUntil(() -> names(rows).size() == 3);

        // Removing needs the confirmation dialog's right button; the flag clears and the list
        // drops back to two.
        click(row(rows, R.id.tv_name, "Minsu Kim").findViewById(R.id.rl_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        waitUntil(() -> !server.state().members.get(1).admin);
        waitUntil(() -> names(rows).size() == 2);

        // The second menu item opens the beacons, one row per access point in the stub.
        click(items.getChildAt(1));
        Activity beacons = open(BeaconActivity.class);
        RecyclerView list = beacons.findViewById(R.id.rv_list);
        waitUntil(() -> names(list, R.id.tv_beacon_location).contains("Front door beacon"));
        assertEquals(server.state().accessPoints.size(), list.getChildCount());
    }

    @Test
    public void aMembersWaitingWorkPlanIsApprovedFromTheRequestList() throws Exception {
        StubState.Plan sora = server.state().plans.get(1); // waiting, from day 7
        // Logs in with the manager's phone.
        click(historyPage("01067890123").getView().findViewById(R.id.rl_new_request));
        Activity requests = open(AdminReqListActivity.class);
        RecyclerView rows = requests.findViewById(R.id.rv_list);
        waitUntil(AppTestCase::answered); // its first list
        filter(requests, "Work schedule", R.id.btn_one_week);
        waitUntil(() -> names(rows).equals(List.of("Sora Yoon")));
        click(rows.getChildAt(0));
        // A work-plan request opens a dialog with a plan-detail button; waiting for that button
        // separates it from any dialog shown before.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_plan_work_detail) != null);
        Dialog decide = ShadowDialog.getLatestDialog();
        click(decide.findViewById(R.id.rb_approve));
        click(decide.findViewById(R.id.btn_confirm));
        // The stub's plan is polled until the decision has reached it.
        waitUntil(() -> sora.status == 189);
        waitUntil(() -> names(rows, R.id.tv_status).equals(List.of("Approved")));
    }

    @Test
    public void theWholeTeamGoesIntoAPlanOnlyWhenNoMemberHasAnotherPlanThen() throws Exception {
        // Daeho (manager): Hyunwoo has an approved plan from day -10 to 17, Sora a waiting one from day 7 to 20
        MainActivity main = supervision("01067890123");
        // The flexible button shows the work-plan page, whose view is created after the click.
        click(main.findViewById(R.id.btn_flexible));
        WorkPlanFragment plans = find(main.getSupportFragmentManager(), WorkPlanFragment.class);
        waitUntil(() -> plans.getView() != null);
        // The register button starts the plan maker.
        click(plans.getView().findViewById(R.id.btn_regist));
        Activity make = open(MakePlanActivity.class);
        View team = make.findViewById(R.id.btn_team);
        String refused = app().getString(R.string.text_can_not_select_team_member);
        waitUntil(AppTestCase::answered); // the members over the first period
        click(team);
        // While a member has another plan in the period, the team button only shows a toast and
        // stays unselected.
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertFalse(team.isSelected());

        // Day 21 is past the end of both seeded plans (days 17 and 20), so no member's plan
        // overlaps a period from then on.
        LocalDate start = server.state().today().plusDays(21);
        click(make.findViewById(R.id.btn_start_date));
        MaterialCalendarView calendar = ShadowDialog.getLatestDialog().findViewById(R.id.mcv_date_view);
        // CalendarDay.from here takes a zero-based month, so the month value is lowered by one.
        calendar.setDateSelected(CalendarDay.from(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth()), true);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitUntil(AppTestCase::answered); // the members over the new period
        click(team);
        // With no member in another plan, the whole team can now be selected.
        assertTrue(team.isSelected());
    }

    @Test
    public void aLevel405LeaderMayLookButNotDecide() throws Exception {
        MainActivity main = supervision(SUB_LEADER);
        View status = find(main.getSupportFragmentManager(), AdminStatusFragment.class).getView();
        assertEquals(View.VISIBLE, status.findViewById(R.id.btn_flexible).getVisibility()); // flexible plans (323)
        click(status.findViewById(R.id.btn_check_list)); // check lists are off for her
        assertEquals(app().getString(R.string.text_service_not_usable), ShadowToast.getTextOfLatestToast());
        // The pager stays on its first page, so the check list was not opened.
        assertEquals(0, ((ViewPager) status.findViewById(R.id.vp_content)).getCurrentItem());
        // Fetched now because the history page is used again after the menu and team screens.
        AdminHistoryFragment history = find(main.getSupportFragmentManager(), AdminHistoryFragment.class);

        // no access-point checks for her (apCheckYn N): the menu has no beacon item
        click(main.findViewById(R.id.btn_lnb));
        RecyclerView items = open(MenuActivity.class).findViewById(R.id.rv_list);
        waitUntil(() -> items.getChildCount() > 0);
        // Only two items remain: register admin and terms.
        assertEquals(List.of(app().getString(R.string.text_register_admin), app().getString(R.string.text_terms_menu)), names(items, R.id.tv_title));

        click(history.getView().findViewById(R.id.btn_my_team_count));
        Activity team = open(MyTeamMemberActivity.class);
        RecyclerView members = team.findViewById(R.id.rv_member_list);
        waitUntil(() -> names(members).contains("Seoyeon Lee"));
        // The add row and each member's delete and push controls are hidden for her.
        assertEquals(View.GONE, team.findViewById(R.id.ll_team_add).getVisibility());
        View seoyeon = row(members, R.id.tv_name, "Seoyeon Lee");
        assertEquals(View.GONE, seoyeon.findViewById(R.id.rl_delete).getVisibility());
        assertEquals(View.GONE, seoyeon.findViewById(R.id.sw_push_on_off).getVisibility());

        click(history.getView().findViewById(R.id.rl_new_request));
        Activity requests = open(AdminReqListActivity.class);
        RecyclerView rows = requests.findViewById(R.id.rv_list);
        waitUntil(() -> names(rows).contains("Seoyeon Lee"));
        // Approving is refused: a permission toast, the dialog stays open and the stub's status
        // keeps its earlier value.
        click(row(rows, R.id.tv_name, "Seoyeon Lee"));
        Dialog decide = ShadowDialog.getLatestDialog();
        click(decide.findViewById(R.id.rb_approve));
        click(decide.findViewById(R.id.btn_confirm));
        assertEquals(app().getString(R.string.text_permission_deny), ShadowToast.getTextOfLatestToast());
        assertTrue(decide.isShowing());
        assertEquals(188, server.state().requests.get(2).status);
    }

    // ---- helpers -------------------------------------------------------------------------------------

    /** The app from its start as a logged-in leader, on the supervision tab (its history page shown). */
    static MainActivity supervision(String phone) throws Exception {
        // Each call replaces the stored login, so the same test can switch between members.
        loggedInAs(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The supervision button becomes visible only after the user's data arrives.
        waitUntil(() -> main.findViewById(R.id.btn_supervision).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.btn_supervision));
        // the history page loads again as it is shown: both answers in before the test goes on
        waitUntil(() -> answered() && find(main.getSupportFragmentManager(), AdminHistoryFragment.class) != null);
        started(Activity.class);
        return main;
    }

    static AdminHistoryFragment historyPage(String phone) throws Exception {
        // Logs in, opens the supervision tab and returns its history page.
        return find(supervision(phone).getSupportFragmentManager(), AdminHistoryFragment.class);
    }

    /** Picks a type (by its text) and a period in the request list's filter, and applies it. */
    static void filter(Activity requests, String type, int period) {
        // The type picker opens over the filter dialog, so the filter is kept in a variable to
        // pick the period and apply once the picker is closed.
        click(requests.findViewById(R.id.btn_select_date));
        Dialog filter = ShadowDialog.getLatestDialog();
        click(filter.findViewById(R.id.btn_type));
        Dialog types = ShadowDialog.getLatestDialog();
        click(row(types.findViewById(R.id.rv_list), R.id.tv_content, type));
        click(types.findViewById(R.id.btn_confirm));
        click(filter.findViewById(period));
        click(filter.findViewById(R.id.tb_header).findViewById(R.id.btn_right));
    }

    /** The next started activity, which must be of this type, created and shown. */
    static <T extends Activity> T open(Class<T> type) {
        // Removes the next queued start and fails the test if it is for another screen; building
        // from it passes its extras on.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Searches fragments depth first and returns the first of the type that has a view, or
        // null.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            // Child managers are read only from added fragments, as a fragment not attached to a
            // host throws when asked for one.
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    static <T extends Fragment> T child(Fragment host, Class<T> type) throws Exception {
        // Polls until the child exists, then looks it up again, since the poll keeps no result.
        waitUntil(() -> find(host.getChildFragmentManager(), type) != null);
        return find(host.getChildFragmentManager(), type);
    }

    /** The texts of the rows' tv_name (or the header's tv_date) in a list. */
    static List<String> names(RecyclerView list) {
        return names(list, R.id.tv_name);
    }

    static List<String> names(RecyclerView list, int id) {
        // Only rows attached as children are read, so items scrolled out of view are missing, and
        // rows without this id are skipped.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** The row of a list whose view (id) shows this text (at its start). */
    static View row(RecyclerView list, int id, String text) {
        // Matches the start of the text, so a row showing more after the given text still matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && t.getText().toString().startsWith(text)) return list.getChildAt(i);
        }
        // When no attached row matches but the last item has no view holder, the list was cut
        // short by its height: for example 10 items with 6 laid out, it scrolls to position 9,
        // idles to lay those rows out, and searches again.
        int last = list.getAdapter().getItemCount() - 1;
        if (last >= 0 && list.findViewHolderForAdapterPosition(last) == null) { // rows below a capped height
            list.scrollToPosition(last);
            idle();
            return row(list, id, text);
        }
        // Reached once the last item has a view holder and still nothing matched; the message
        // lists the texts that were seen.
        throw new AssertionError("no row with " + text + " in " + names(list, id));
    }

    static String text(View v, int id) {
        // Fails with a cast or null error when the view is missing or is not a TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A click, then a frame (ButterKnife takes one click per frame). */
    static void click(View v) {
        // The idle after the click lets the next click be accepted and lets posted work run.
        v.performClick();
        idle();
    }

    static void idle() {
        // Runs the tasks already queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
