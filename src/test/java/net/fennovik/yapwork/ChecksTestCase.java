package net.fennovik.yapwork;

import static org.junit.Assert.assertEquals;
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

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.time.LocalDate;

import net.fennovik.yapwork.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Screen helpers of the work plan and check list tests. */
public abstract class ChecksTestCase extends AppTestCase {

    /** Daeho Kang: manager (404), flexible plans (323), check lists on. */
    static final String MANAGER = "01067890123";

    /** The supervision tab's page (btn_hist, btn_flexible or btn_check_list) of a logged-in leader. */
    static <T extends Fragment> T supervisionPage(String phone, int tab, Class<T> type) throws Exception {
        loggedInAs(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.btn_supervision).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.btn_supervision));
        waitUntil(() -> main.findViewById(tab) != null);
        click(main.findViewById(tab));
        // the page loads again as its tab is shown (the check list page then puts in a new list)
        waitUntil(() -> answered() && find(main.getSupportFragmentManager(), type) != null && find(main.getSupportFragmentManager(), type).getView() != null);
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
        click(ok != null ? ok : d.findViewById(R.id.btn_complete));
    }

    /** A click in a new frame (ButterKnife takes one click per frame). */
    static void click(View v) {
        idle();
        v.performClick();
        idle();
    }

    /** The row of the plan management list whose period starts on this day. */
    static View row(Activity manage, String start) {
        return row(manage.findViewById(R.id.rv_list), R.id.tv_period, start);
    }

    /** The row of a list whose text view starts with this text. */
    static View row(RecyclerView list, int id, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            TextView t = h != null ? h.itemView.findViewById(id) : null;
            if (t != null && t.getText().toString().startsWith(text)) return h.itemView;
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with this id that is not inside a list. */
    static View outside(View view, int id) {
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup && !(view instanceof RecyclerView))
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = outside(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        return null;
    }
}
