package net.fennovik.yapwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.time.LocalDate;
import java.util.ArrayList;

import net.fennovik.yapwork.data.model.WorkerData;
import net.fennovik.yapwork.ui.main.MainActivity;
import net.fennovik.yapwork.ui.supervision.plan.WorkPlanFragment;
import net.fennovik.yapwork.ui.supervision.plan.make.MakePlanActivity;
import net.fennovik.yapwork.ui.supervision.plan.manage.TeamPlanManageActivity;
import net.fennovik.yapwork.ui.search.worker.WorkerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubState;

/** Supervisor work plans: make, manage, edit, delete; the overview and a plan's detail. */
public class WorkPlanTest extends AppTestCase {

    /** Daeho Kang: manager (404), flexible plans (323), check lists on. */
    static final String MANAGER = "01067890123";

    @Test
    public void aManagerMakesATeamWorkPlanPastTheLimitAndItIsListed() throws Exception {
        WorkPlanFragment page = supervisionPage(MANAGER, R.id.btn_flexible, WorkPlanFragment.class);
        page.getView().findViewById(R.id.btn_regist).performClick();
        Activity make = open(MakePlanActivity.class);
        waitUntil(() -> text(make, R.id.btn_end_date).length() > 0);
        // Hyunwoo and Sora have plans for the next three weeks: the plan starts after them
        LocalDate start = server.state().today().plusDays(21);
        make.findViewById(R.id.btn_start_date).performClick();
        pickDays(start, start);
        assertEquals(start.format(StubState.VIEW), text(make, R.id.btn_start_date));
        assertEquals(start.plusDays(13).format(StubState.VIEW), text(make, R.id.btn_end_date));

        idle();
        make.findViewById(R.id.btn_team_member).performClick();
        Intent pick = shadowOf(make).getNextStartedActivity();
        assertEquals(WorkerActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<WorkerData> team = pick.getParcelableArrayListExtra("extra_team_list");
        ArrayList<WorkerData> chosen = new ArrayList<>();
        for (WorkerData w : team) if (w.getUserIdx() == 4) chosen.add(w);
        assertEquals(1, chosen.size());
        shadowOf(make).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_worker_list", chosen));
        waitUntil(() -> make.findViewById(R.id.btn_work_time).getVisibility() == View.VISIBLE);

        // "Standard day" (8 h) on all fourteen days: 56 h a week, past the 48 h of a two-week elastic plan
        idle();
        make.findViewById(R.id.btn_work_time).performClick();
        Dialog times = ShadowDialog.getLatestDialog();
        RecyclerView rows = times.findViewById(R.id.rv_list);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.tv_content)).getText().toString().startsWith("Standard day")) row.performClick();
        }
        times.findViewById(R.id.btn_confirm).performClick();
        pickDays(start, start.plusDays(13));
        assertEquals(View.VISIBLE, make.findViewById(R.id.ll_plan_calendar).getVisibility());

        idle();
        make.findViewById(R.id.btn_right).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) warning.findViewById(R.id.tv_content)).getText().toString().contains("48"));
        warning.findViewById(R.id.btn_right).performClick();
        waitUntil(make::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(make).getResultCode());
        StubState.Plan plan = server.state().plans.get(server.state().plans.size() - 1);
        assertEquals(java.util.List.of(4), plan.users);
        assertEquals(14, plan.days.size());
        assertEquals(start, plan.start);

        idle();
        page.getView().findViewById(R.id.btn_work_plan).performClick();
        Activity manage = open(TeamPlanManageActivity.class);
        RecyclerView list = manage.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
    }

    // ---- helpers -------------------------------------------------------------------------------------

    /** The supervision tab's page (btn_hist, btn_flexible or btn_check_list) of a logged-in leader. */
    static <T extends Fragment> T supervisionPage(String phone, int tab, Class<T> type) throws Exception {
        loggedInAs(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.btn_supervision).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.btn_supervision).performClick();
        idle();
        main.findViewById(tab).performClick();
        waitUntil(() -> find(main.getSupportFragmentManager(), type) != null && find(main.getSupportFragmentManager(), type).getView() != null);
        started(Activity.class);
        return find(main.getSupportFragmentManager(), type);
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** The next started activity, which must be of this type, created and shown. */
    static <T extends Activity> T open(Class<T> type) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** In the calendar dialog on screen, selects the days from..to and confirms. */
    static void pickDays(LocalDate from, LocalDate to) {
        Dialog d = ShadowDialog.getLatestDialog();
        MaterialCalendarView calendar = d.findViewById(R.id.mcv_date_view);
        calendar.clearSelection();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1))
            calendar.setDateSelected(CalendarDay.from(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth()), true);
        View ok = d.findViewById(R.id.btn_confirm);
        (ok != null ? ok : d.findViewById(R.id.btn_complete)).performClick();
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
