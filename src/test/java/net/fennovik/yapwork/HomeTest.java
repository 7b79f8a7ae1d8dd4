/*
 * Robolectric tests of the home and history screens, run against a stub server. Each test seeds
 * the server state first, then opens the screen, presses buttons and dialogs, and checks both the
 * views and what the server stored. Asynchronous work is waited out with serveUntil or waitUntil
 * conditions rather than fixed delays, and runServices is called after actions that start a
 * service. Private helpers find the history fragment, read row texts, open a row's detail dialog
 * and collect every text under a view. The last test calls WorkStatusChecker directly on UserData
 * built from JSON fragments, with no screen involved.
 */
package net.fennovik.yapwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.Collections;
import java.util.List;
import java.util.stream.IntStream;

import app.attendance.WorkStatusChecker;

import net.fennovik.yapwork.data.model.UpdateCommuteReqData;
import net.fennovik.yapwork.data.model.UserData;
import net.fennovik.yapwork.ui.dialog.BreakTimeHistoryDialog;
import net.fennovik.yapwork.ui.dialog.ExceptReasonDialog;
import net.fennovik.yapwork.ui.dialog.UpdateHistoryDialog;
import net.fennovik.yapwork.ui.history.HistoryFragment;
import net.fennovik.yapwork.ui.history.update.CommuteUpdateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubState;

/** Home: today's status, going to work and home by button, breaks. */
public class HomeTest extends CommuteTestCase {

    /**
     * Gives the base class's default member a name that the tests below use for the member who
     * goes to work and home.
     */
    static final String MINSU = MEMBER;

    /**
     * The beacon search message for one attempt out of 3. The go-work test expects attempt 1 right
     * after the button press.
     */
    private String searching(int count) {
        return app().getString(R.string._text_beacon_searching, count, 3);
    }

    /**
     * Seeds a finished day: a start at 8 and an end at 17:35 with end status 176. The home screen
     * must then show the gone-home status, the end time and the member's name, company and store,
     * and keep the commute button disabled.
     */
    @Test
    public void homeShowsTodaysStatusFromTheServer() throws Exception {
        StubState.Commute day = atWorkSince(WIFI_MEMBER, 8);
        day.end = day.date.atTime(17, 35);
        day.endStatus = 176;
        home(WIFI_MEMBER);
        assertEquals("Jiwoo Park Staff", text(R.id.tv_name_rank));
        assertEquals("Fennovik Corp", text(R.id.tv_company));
        assertEquals("Seoul head office", text(R.id.tv_store));
        assertEquals(app().getString(R.string.text_punch_out), text(R.id.tv_punch_status));
        assertEquals("17:35", text(R.id.tv_commute_time));
        assertFalse(main.findViewById(R.id.btn_commute).isEnabled());
    }

    /**
     * Going to work with a beacon nearby. The press starts exactly one BLE manual service and
     * shows the first of three searches. The server then holds a manual, not automatic, start from
     * access point AP-BLE-02, and the screen shows the done and working texts.
     */
    @Test
    public void goingToWorkAtTheWorkplaceIsRecordedAndShown() throws Exception {
        home(MINSU);
        assertEquals(app().getString(R.string.text_punch_before), text(R.id.tv_punch_status));
        beaconAround(1001, 2);
        press(R.id.btn_commute);
        assertEquals(searching(1), text(R.id.tv_message));
        assertEquals(Collections.singletonList("BLEManualService"), runServices());
        // Waits for the server's record and the done message together, so the assertions below see
        // both.
        serveUntil(() -> today(MINSU) != null && text(R.id.tv_commute_done).length() > 0);
        assertEquals("AP-BLE-02", today(MINSU).startApId);
        assertFalse(today(MINSU).startAuto);
        // Besides the commute, the check-in leaves a battery value of 80 on the access point at
        // index 1 of the stub state.
        assertEquals(80, server.state().accessPoints.get(1).btry);
        assertEquals(app().getString(R.string.text_commute_go_work_complete), text(R.id.tv_commute_done));
        assertEquals(app().getString(R.string.text_working), text(R.id.tv_punch_status));
    }

    /**
     * With only an unknown Wi-Fi network around, the Wi-Fi check service is started three times
     * and then stopped. The not-found message and the inquiry email button appear, and no commute
     * is stored for the day.
     */
    @Test
    public void awayFromTheWorkplaceThreeSearchesFindNothingAndNothingIsRecorded() throws Exception {
        home(WIFI_MEMBER);
        wifiAround("aa:bb:cc:dd:ee:ff");
        press(R.id.btn_commute);
        serveUntil(() -> app().getString(R.string.text_beacon_not_found).equals(text(R.id.tv_message)));
        assertEquals(3, Collections.frequency(commands, "WifiCheckManualService"));
        assertTrue(commands.contains("WifiCheckManualService stop"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_inquiry_email).getVisibility());
        assertNull(today(WIFI_MEMBER));
    }

    /**
     * Two phases on one seeded commute: going home early, then, on a freshly opened home screen,
     * ending the overtime through the overtime checkbox.
     */
    @Test
    public void goingHomeAndEndingTheOvertimeAreRecorded() throws Exception {
        byWifi(MINSU);
        wifiAround(OFFICE_BSSID);
        // A planned end of 23:59 puts any run of the test before the planned end, so the early
        // go-home confirmation dialog always appears.
        member(MINSU).user.addProperty("workEndTm", "23:59");
        StubState.Commute commute = atWorkSince(MINSU, 0);
        home(MINSU);
        assertEquals(app().getString(R.string.text_working), text(R.id.tv_punch_status));
        press(R.id.btn_commute);
        // before the planned end the member confirms going home early
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        runServices();
        serveUntil(() -> commute.end != null && text(R.id.tv_commute_done).length() > 0);
        assertEquals(app().getString(R.string.text_commute_go_home_complete), text(R.id.tv_commute_done));
        assertEquals(app().getString(R.string.text_punch_out), text(R.id.tv_punch_status));

        // Opening home again reloads the day. After going home the commute button stays disabled
        // until the overtime checkbox is pressed.
        home(MINSU);
        assertEquals(View.VISIBLE, main.findViewById(R.id.cb_over_time).getVisibility());
        assertFalse(main.findViewById(R.id.btn_commute).isEnabled());
        press(R.id.cb_over_time);
        press(R.id.btn_commute);
        runServices();
        // Waits for end status 185 on the server and for the checkbox to be hidden, then checks
        // the overtime toast and the done text.
        serveUntil(() -> commute.endStatus == 185 && main.findViewById(R.id.cb_over_time).getVisibility() == View.GONE);
        assertEquals(app().getString(R.string.text_check_work_overtime), ShadowToast.getTextOfLatestToast());
        assertEquals(app().getString(R.string.text_commute_go_home_complete), text(R.id.tv_commute_done));
    }

    /**
     * A break needs the reason list from the server. Three reasons are offered and the one at
     * position 1 ("Rest") is picked. The server stores one break while the break button shows as
     * selected. Pressing it again ends that break and re-enables the commute button.
     */
    @Test
    public void aBreakStartsWithAReasonFromTheListAndEnds() throws Exception {
        byWifi(MINSU);
        wifiAround(OFFICE_BSSID);
        StubState.Commute commute = atWorkSince(MINSU, 0);
        home(MINSU);
        press(R.id.btn_break_time);
        runServices();
        // The dialog is checked for its list view, not just for existence, so the wait ends only
        // once the reason dialog itself is showing.
        serveUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_list) != null);
        Dialog reasons = ShadowDialog.getLatestDialog();
        RecyclerView list = reasons.findViewById(R.id.rv_list);
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        reasons.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> commute.breaks.size() == 1 && main.findViewById(R.id.btn_break_time).isSelected());
        assertEquals("Rest", commute.breaks.get(0).conts);
        assertEquals(app().getString(R.string.text_resting), text(R.id.tv_commute));

        press(R.id.btn_break_time);
        runServices();
        serveUntil(() -> commute.breaks.get(0).end != null && !main.findViewById(R.id.btn_break_time).isSelected());
        assertTrue(main.findViewById(R.id.btn_commute).isEnabled());
    }

    /** Today's commute of Minsu on the server: 09:00 to 18:00 with a lunch break. */
    private StubState.Commute workedToday() {
        StubState.Commute c = atWorkSince(MINSU, 9);
        c.end = c.date.atTime(18, 0);
        c.endStatus = 176;
        // The lunch break gives the breaks dialog of the history test a text to find.
        StubState.Break lunch = new StubState.Break();
        lunch.start = c.date.atTime(12, 0);
        lunch.end = c.date.atTime(13, 0);
        lunch.conts = "Lunch";
        c.breaks.add(lunch);
        return c;
    }

    /**
     * Depth-first search for the first fragment of a type. Each fragment's children are searched
     * before its next sibling. Returns null when nothing matches.
     */
    private <T> T fragment(Class<T> type, List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = fragment(type, f.getChildFragmentManager().getFragments());
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The history page's list, once it shows the server's rows. */
    private RecyclerView history() throws Exception {
        // The history fragment is looked up under the activity that home(MINSU) opens.
        home(MINSU);
        View page = fragment(HistoryFragment.class, main.getSupportFragmentManager().getFragments()).getView();
        RecyclerView list = page.findViewById(R.id.rv_list);
        // At least one row must be bound before callers read position 0.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * The row must be laid out, because findViewHolderForAdapterPosition returns null for a
     * position with no bound holder.
     */
    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Clicks a button of today's row (the first) and waits for the dialog it opens. */
    private Dialog details(RecyclerView list, int button, Class<? extends Dialog> type) throws Exception {
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(button).performClick();
        // Checks both the dialog's type and isShowing, because until the click takes effect the
        // latest dialog may still be an earlier one.
        waitUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Seeds a worked day with an approved outside-work request and a pending correction. Checks
     * today's row times and each of the three detail dialogs, then switches the period to last
     * week.
     */
    @Test
    public void historyShowsThePeriodsCommutesAndTheDetailsOfADay() throws Exception {
        StubState state = server.state();
        StubState.Commute c = workedToday();
        // an approved outside work at the end of the day, and a correction waiting for approval
        StubState.Request outside = new StubState.Request();
        outside.userIdx = c.userIdx;
        outside.typeIdx = 276;
        outside.status = 189;
        outside.dates.add(c.date);
        outside.body = StubState.obj("reasonIdx", 541, "workTypeIdx", 195, "reqConts", "Client meeting");
        state.requests.add(outside);
        memberPhone(MINSU);
        // The correction goes through the app's own repository and is awaited with toBlocking, so
        // it is stored before the history loads.
        repository().updateCommute(new UpdateCommuteReqData(c.date.toString(), c.idx, "Forgot to check in", "0830", c.userIdx, 194, "N"))
                .toBlocking().subscribe();

        RecyclerView list = history();
        assertEquals("09:00", row(list, 0, R.id.tv_go_work));
        assertEquals("18:00", row(list, 0, R.id.tv_go_home));
        Dialog breaks = details(list, R.id.btn_work_time, BreakTimeHistoryDialog.class);
        assertTrue(text(breaks.getWindow().getDecorView()).contains("Lunch"));
        Dialog except = details(list, R.id.btn_memo, ExceptReasonDialog.class);
        assertTrue(text(except.getWindow().getDecorView()).contains("Client meeting"));
        Dialog updates = details(list, R.id.btn_go_work, UpdateHistoryDialog.class);
        assertTrue(text(updates.getWindow().getDecorView()).contains("Forgot to check in"));

        press(R.id.btn_select_date);
        Dialog period = ShadowDialog.getLatestDialog();
        period.findViewById(R.id.btn_last_week).performClick();
        // Runs the main looper so the last-week choice takes effect before it is confirmed.
        shadowOf(Looper.getMainLooper()).idle();
        period.findViewById(R.id.btn_right).performClick();
        // Last week is Sunday to Saturday. On a Wednesday, previousOrSame(SUNDAY) gives three days
        // earlier, and minus 7 gives the Sunday before that. The list must then hold one row per
        // workday of the member in those seven days.
        LocalDate sunday = state.today().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)).minusDays(7);
        long workdays = IntStream.range(0, 7).filter(i -> state.workday(state.member(MINSU), sunday.plusDays(i))).count();
        // The first row no longer showing 09:00 means today's row has been replaced by last week's
        // rows.
        waitUntil(() -> list.getAdapter().getItemCount() == workdays && !"09:00".equals(row(list, 0, R.id.tv_go_work)));
    }

    /** All the texts shown under the view. */
    private static String text(View view) {
        // A TextView adds its text and a newline and is not searched further. Other leaves add
        // nothing, and groups join their children's texts in order.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Edit flow. The go-work button of today's row starts CommuteUpdateActivity for a result.
     * Robolectric only records that start, so the test builds the screen itself from the captured
     * intent, picks 08:30, and sends the correction.
     */
    @Test
    public void anEditOfTheGoWorkTimeIsRequestedWithAReason() throws Exception {
        StubState.Commute c = workedToday();
        RecyclerView list = history();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_go_work).performClick();
        Intent edit = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity screen = Robolectric.buildActivity(CommuteUpdateActivity.class, edit).setup().get();
        screen.findViewById(R.id.tv_update_work_time).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker time = picker.findViewById(R.id.tp_picker);
        time.setHour(8);
        time.setMinute(30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("08:30", ((TextView) screen.findViewById(R.id.tv_update_work_time)).getText().toString());

        // Confirming without a reason shows a toast and leaves the server's corrections empty.
        screen.findViewById(R.id.btn_right).performClick();
        assertEquals("Please enter the reason.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state().corrections.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) screen.findViewById(R.id.et_except)).setText("Forgot to check in");
        screen.findViewById(R.id.btn_right).performClick();
        waitUntil(screen::isFinishing);
        StubState.Correction change = server.state().corrections.get(0);
        assertEquals(c.date.atTime(8, 30), change.after);
        assertEquals("Forgot to check in", change.reason);
        // The correction's request is found by its correctionIdx and must have status 188.
        assertEquals(188, server.state().requests.stream().filter(r -> r.correctionIdx == change.idx).findFirst().get().status);
    }

    /**
     * Gson reads this lenient syntax (unquoted names, single quotes). The three fixed fields come
     * first and any extra ones follow after a comma, so day("") yields just those three. A later
     * duplicate key, such as extendPreYn: 'Y', replaces the earlier value, and the -1 expected for
     * that case relies on this.
     */
    private static UserData day(String json) {
        return new Gson().fromJson("{workStyleIdx: 320, extendYn: 'Y', extendPreYn: 'N'" + (json.isEmpty() ? "" : ", " + json) + "}",
                UserData.class);
    }

    /**
     * For each day state, checks the end code, the start code and whether the automatic service
     * may start.
     */
    @Test
    public void theCommuteCodesFollowTheDaysStatus() {
        // before work: a go-work search, started with code 385
        assertEquals(194, WorkStatusChecker.getEndErrorCode(day("")));
        assertEquals(385, WorkStatusChecker.getStartErrorCode(day("")));
        assertTrue(WorkStatusChecker.canStartService(day("")));
        // at work (late): go home next; the automatic service does not start again
        assertEquals(195, WorkStatusChecker.getEndErrorCode(day("workStrtStatusIdx: 177")));
        assertEquals(386, WorkStatusChecker.getStartErrorCode(day("workStrtStatusIdx: 177")));
        assertFalse(WorkStatusChecker.canStartService(day("workStrtStatusIdx: 177")));
        // an outside-work day counts as started; a returned go-work only with its recorded time
        assertFalse(WorkStatusChecker.canStartService(day("workStrtStatusIdx: 181")));
        assertEquals(195, WorkStatusChecker.getEndErrorCode(day("workStrtStatusIdx: 178")));
        assertEquals(194, WorkStatusChecker.getEndErrorCode(day("workStrtStatusIdx: 266")));
        // The same start status 266 gives 194 with no recorded start time and 195 once
        // workStrtYmdt is set.
        assertEquals(195, WorkStatusChecker.getEndErrorCode(day("workStrtStatusIdx: 266, workStrtYmdt: '2026-01-05 09:00'")));
        // gone home with overtime allowed: the overtime end is next, until it is recorded (185)
        String home = "workStrtStatusIdx: 176, workEndStatusIdx: 186";
        assertTrue(WorkStatusChecker.needsEndWork(day(home)));
        assertEquals(197, WorkStatusChecker.getEndErrorCode(day(home)));
        assertEquals(386, WorkStatusChecker.getStartErrorCode(day(home)));
        // The same gone-home day with extendPreYn switched to Y gives -1 instead of 197.
        assertEquals(-1, WorkStatusChecker.getEndErrorCode(day(home + ", extendPreYn: 'Y'")));
        assertEquals(-1, WorkStatusChecker.getEndErrorCode(day("workStrtStatusIdx: 176, workEndStatusIdx: 185")));
        assertEquals(-1, WorkStatusChecker.getStartErrorCode(day("workStrtStatusIdx: 176, workEndStatusIdx: 185")));
    }
}
