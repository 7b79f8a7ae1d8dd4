/*
 * Drives the check list screens end to end under Robolectric against the stub server. Each test
 * logs in as manager, leader or member and clicks through activities and dialogs with the
 * inherited helpers, then asserts on the stub server's state, on toasts or on list rows. A click
 * that starts a screen only records the intent, so open must follow each such click in the same
 * order to build that screen. Results of screens started for a result reach the caller only
 * through receiveResult on its shadow. clockIn writes a commute straight into the stub state
 * before a member's screen is opened.
 */
package net.fennovik.yapwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;

import net.fennovik.yapwork.ui.check.content.CheckActivity;
import net.fennovik.yapwork.ui.check.main.CheckMainActivity;
import net.fennovik.yapwork.ui.home.HomeFragment;
import net.fennovik.yapwork.ui.main.MainActivity;
import net.fennovik.yapwork.ui.search.worker.WorkerActivity;
import net.fennovik.yapwork.ui.supervision.check.Inspect.InspectActivity;
import net.fennovik.yapwork.ui.supervision.check.list.CheckListActivity;
import net.fennovik.yapwork.ui.supervision.check.main.CheckMainFragment;
import net.fennovik.yapwork.ui.supervision.check.make.MakeCheckListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubState;

/** Check lists: the leader makes, edits and deletes them and inspects the answers; members fill theirs in at work. */
public class ChecksTest extends ChecksTestCase {

    @Test
    public void aManagerMakesEditsAndDeletesACheckList() throws Exception {
        // Lands on the check list page of the supervision tab as the manager; its view is used
        // again later to reach the count button.
        CheckMainFragment page = supervisionPage(MANAGER, R.id.btn_check_list, CheckMainFragment.class);
        click(page.getView().findViewById(R.id.btn_add));
        Activity make = open(MakeCheckListActivity.class);
        // Kept so outside can find the screen's own add button, since outside does not search
        // inside the item list.
        View root = make.findViewById(R.id.fl_content);
        ((TextView) make.findViewById(R.id.et_title)).setText("Closing checklist");
        click(make.findViewById(R.id.rb_selected));
        // The dates come from the stub server's today, so the end date asserted below follows the
        // server's day and not the host clock.
        LocalDate today = server.state().today();
        click(make.findViewById(R.id.btn_end_date));
        // The same day as both ends of the range selects a single day, six days ahead.
        pickDays(today.plusDays(6), today.plusDays(6));
        click(make.findViewById(R.id.rb_at_go_home));
        click(make.findViewById(R.id.btn_apply_time));
        // The reminder times appear in a dialog; row matches by prefix, so the first row whose
        // text starts with 30 is taken.
        RecyclerView times = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        click(row(times, R.id.tv_content, "30"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));

        click(make.findViewById(R.id.btn_select));
        // The worker picker is started for a result, so the test builds it from the recorded
        // intent and later hands its result back by hand.
        Intent pick = shadowOf(make).getNextStartedActivity();
        Activity workers = Robolectric.buildActivity(WorkerActivity.class, pick).setup().get();
        RecyclerView found = workers.findViewById(R.id.rv_list);
        // The worker list is filled from the server asynchronously, so the row is awaited before
        // it is clicked.
        waitUntil(() -> row(found, R.id.tv_name, "Minsu Kim") != null);
        click(row(found, R.id.tv_name, "Minsu Kim"));
        click(workers.findViewById(R.id.btn_right));
        // Without this the maker never learns which worker was chosen; the code and intent are the
        // ones WorkerActivity set when btn_right finished it.
        shadowOf(make).receiveResult(pick, shadowOf(workers).getResultCode(), shadowOf(workers).getResultIntent());

        RecyclerView items = make.findViewById(R.id.rv_list);
        // The new list starts with one empty item row; item scrolls to a position so its holder is
        // bound before its input is filled.
        item(items, 0).setText("Lights off");
        click(outside(root, R.id.btn_add));
        item(items, 1).setText("Door locked");
        click(make.findViewById(R.id.btn_right));
        // The save is awaited by waiting for the screen to finish, and only then is the stub state
        // read.
        waitUntil(make::isFinishing);
        // Index 1 is the list just made; index 0 is the checklist the stub state starts with, the
        // one the other tests open as Opening checklist.
        StubState.Checklist made = server.state().checklists.get(1);
        assertEquals("Closing checklist", made.data.get("ttl").getAsString());
        assertEquals(today.plusDays(6), StubState.parseDate(made.data.get("endYmd").getAsString()));
        assertEquals(254, made.data.get("notiTypeIdx").getAsInt());
        assertEquals(30, made.data.get("notiTime").getAsInt());
        // User index 1 is the same member clockIn writes the commute for.
        assertEquals(1, made.data.getAsJsonArray("userList").get(0).getAsInt());
        assertEquals(2, made.data.getAsJsonArray("attrList").size());

        click(page.getView().findViewById(R.id.btn_checklist_count));
        Activity lists = open(CheckListActivity.class);
        RecyclerView list = lists.findViewById(R.id.rv_list);
        waitUntil(() -> row(list, R.id.tv_title, "Closing checklist") != null);
        // Two rows: the stub's starting list and the new one.
        assertEquals(2, list.getAdapter().getItemCount());
        click(row(list, R.id.tv_title, "Closing checklist"));
        // Tapping a row reopens the maker filled from the saved list, so the reminder time shows
        // 30 formatted by _text_minute.
        Activity edit = open(MakeCheckListActivity.class);
        TextView time = edit.findViewById(R.id.btn_apply_time);
        assertEquals(View.VISIBLE, time.getVisibility());
        assertEquals(app().getString(R.string._text_minute, 30), time.getText().toString());
        ((TextView) edit.findViewById(R.id.et_title)).setText("Closing checklist (all)");
        click(edit.findViewById(R.id.btn_all));
        click(edit.findViewById(R.id.btn_right));
        waitUntil(edit::isFinishing);
        // made is read again after the edit, so the stub has updated the stored checklist in
        // place.
        assertEquals("Closing checklist (all)", made.data.get("ttl").getAsString());
        assertEquals(261, made.data.get("userTypeIdx").getAsInt());

        // The list screen started the editor for a result; handing RESULT_OK back makes the list
        // reload and show the new title.
        shadowOf(lists).receiveResult(shadowOf(lists).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitUntil(() -> row(list, R.id.tv_title, "Closing checklist (all)") != null);
        click(row(list, R.id.tv_title, "Closing checklist (all)"));
        Activity delete = open(MakeCheckListActivity.class);
        // The delete button is looked up outside the item list and then confirmed in the dialog
        // that follows.
        click(outside(delete.findViewById(R.id.fl_content), R.id.btn_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        waitUntil(delete::isFinishing);
        // Only the starting checklist is left.
        assertEquals(1, server.state().checklists.size());
    }

    @Test
    public void aMemberAtWorkTicksTheItemsAndSaves() throws Exception {
        // Minsu is clocked in and not yet out, the only state in which these tests see a save
        // accepted.
        clockIn(true);
        Activity check = openMembersCheckList();
        RecyclerView items = check.findViewById(R.id.rv_list);
        // Ticking the first and third of the three items gives the comma-joined value 1,0,1
        // asserted below.
        click(items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_check));
        click(items.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cb_check));
        ((TextView) check.findViewById(R.id.et_memo)).setText("Drawer was short by 1000");
        click(check.findViewById(R.id.btn_right));
        waitUntil(check::isFinishing);
        // The first stored result is taken; no other result was written in this test.
        StubState.CheckResult result = server.state().checkResults.values().iterator().next();
        assertEquals("1,0,1", result.checkValue);
        assertEquals("Drawer was short by 1000", result.memo);
    }

    @Test
    public void theLeaderSeesADaysResultsAndAMembersAnswers() throws Exception {
        StubState.CheckResult answer = new StubState.CheckResult();
        answer.memo = "All fine";
        answer.checkValue = "1,1,0";
        StubState.Checklist opening = server.state().checklists.get(0);
        // The answer is stored under checklist idx, user index 1 and today's date, as if Minsu had
        // already saved it.
        server.state().checkResults.put(opening.idx + ":1:" + server.state().today(), answer);

        CheckMainFragment page = supervisionPage(LEADER, R.id.btn_check_list, CheckMainFragment.class);
        RecyclerView results = page.getView().findViewById(R.id.rv_list);
        // Minsu, Jiwoo and Eunji are in the team; Minsu has answered
        waitUntil(() -> row(results, R.id.tv_check_count, "1/3") != null);
        View minsu = row(results, R.id.tv_name, "Minsu Kim");
        // A selected status view marks a member who has answered; Jiwoo, with no answer, is not
        // selected.
        assertTrue(((TextView) minsu.findViewById(R.id.tv_status)).isSelected());
        assertFalse(((TextView) row(results, R.id.tv_name, "Jiwoo Park").findViewById(R.id.tv_status)).isSelected());

        click(minsu);
        Activity inspect = open(InspectActivity.class);
        assertEquals("All fine", text(inspect, R.id.tv_memo));
        RecyclerView items = inspect.findViewById(R.id.rv_list);
        // checkValue 1,1,0 maps position by position onto the boxes: the second is checked, the
        // third is not.
        assertTrue(((CompoundButton) items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_check)).isChecked());
        assertFalse(((CompoundButton) items.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cb_check)).isChecked());

        // yesterday nobody answered
        click(page.getView().findViewById(R.id.btn_select_date));
        // A one-day range of yesterday, for which the stub holds no answers, so the count falls to
        // 0/3.
        pickDays(server.state().today().minusDays(1), server.state().today().minusDays(1));
        click(page.getView().findViewById(R.id.btn_search));
        waitUntil(() -> row(results, R.id.tv_check_count, "0/3") != null);
    }

    @Test
    public void aCheckListTakesAtMostTwentyItemsAndNoBlankOne() throws Exception {
        CheckMainFragment page = supervisionPage(LEADER, R.id.btn_check_list, CheckMainFragment.class);
        click(page.getView().findViewById(R.id.btn_add));
        Activity make = open(MakeCheckListActivity.class);
        // outside skips the item list, so this is the screen's own add button.
        View add = outside(make.findViewById(R.id.fl_content), R.id.btn_add);
        RecyclerView items = make.findViewById(R.id.rv_list);
        // Nineteen clicks on top of the initial row reach twenty items.
        for (int i = 1; i < 20; i++) click(add);
        assertEquals(20, items.getAdapter().getItemCount());
        // A twenty-first click leaves the count at twenty and shows the limit toast.
        click(add);
        assertEquals(20, items.getAdapter().getItemCount());
        assertEquals("You cannot add more check items.", ShadowToast.getTextOfLatestToast());

        ((TextView) make.findViewById(R.id.et_title)).setText("Stock count");
        // The rest of the form is filled so that the refusal below comes from the blank twentieth
        // item.
        click(make.findViewById(R.id.rb_always));
        click(make.findViewById(R.id.rb_at_go_work));
        click(make.findViewById(R.id.btn_all));
        // Items 0 to 18 are filled, leaving the last one blank.
        for (int i = 0; i < 19; i++) item(items, i).setText("Shelf " + (i + 1));
        click(make.findViewById(R.id.btn_right));
        // The save is refused with a toast while the last item is empty.
        assertEquals("Please enter the content.", ShadowToast.getTextOfLatestToast());
        item(items, 19).setText("Shelf 20");
        click(make.findViewById(R.id.btn_right));
        waitUntil(make::isFinishing);
        // All twenty items reach the server.
        assertEquals(20, server.state().checklists.get(1).data.getAsJsonArray("attrList").size());
    }

    @Test
    public void savingIsRefusedBeforeClockingInAndAfterClockingOut() throws Exception {
        // First with no commute at all, then with one that has both a start and an end; each pass
        // must be refused with the same toast and nothing saved.
        for (boolean clockedIn : new boolean[]{false, true}) {
            if (clockedIn) clockIn(false);
            Activity check = openMembersCheckList();
            click(check.findViewById(R.id.btn_right));
            assertEquals("This is available only while you are at work.", ShadowToast.getTextOfLatestToast());
            // The screen stays open after the refusal.
            assertFalse(check.isFinishing());
            assertTrue(server.state().checkResults.isEmpty());
        }
    }

    // ---- helpers -------------------------------------------------------------------------------------

    /** Minsu Kim at work today (clocked in), or clocked in and out. */
    void clockIn(boolean stillAtWork) {
        // The true argument lets the stub create today's commute for user index 1 when there is
        // none.
        StubState.Commute c = server.state().commute(1, server.state().today(), true);
        // Started two hours before the stub's current time, so the member is at work now.
        c.start = server.state().now().minusHours(2);
        c.startStatus = 176;
        // An end time and end status mark the member as gone home.
        if (!stillAtWork) {
            c.end = server.state().now();
            c.endStatus = 176;
        }
    }

    /** Minsu's "Opening checklist", opened from home. */
    Activity openMembersCheckList() throws Exception {
        // Logged in before MainActivity is built so home loads as the member.
        loggedInAs(MEMBER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the home fragment and its view appear only after loading, so both are awaited
        // before the button is clicked.
        waitUntil(() -> find(main.getSupportFragmentManager(), HomeFragment.class) != null
                && find(main.getSupportFragmentManager(), HomeFragment.class).getView() != null);
        started(Activity.class);
        click(find(main.getSupportFragmentManager(), HomeFragment.class).getView().findViewById(R.id.btn_check_list));
        Activity lists = open(CheckMainActivity.class);
        RecyclerView list = lists.findViewById(R.id.rv_check_list);
        waitUntil(() -> row(list, R.id.tv_title, "Opening checklist") != null);
        // Each row's btn_check opens the answering screen for that list.
        click(row(list, R.id.tv_title, "Opening checklist").findViewById(R.id.btn_check));
        return open(CheckActivity.class);
    }

    static TextView item(RecyclerView items, int position) {
        // RecyclerView binds only rows near the screen, so without scrolling
        // findViewHolderForAdapterPosition can return null for later positions, such as the last
        // of twenty items.
        items.scrollToPosition(position);
        // Runs the pending layout so the holder at the position is bound.
        idle();
        return items.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.et_input);
    }
}
