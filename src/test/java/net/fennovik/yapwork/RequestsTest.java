package net.fennovik.yapwork;

import static org.junit.Assert.assertEquals;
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.lang.reflect.Method;
import java.util.Calendar;

import net.fennovik.yapwork.ui.main.MainActivity;
import net.fennovik.yapwork.ui.request.except.ExceptFragment;
import net.fennovik.yapwork.ui.request.except.request.ExceptRequestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The request tab: exceptions, work plans and work times, vacation, deduction and vacation set. */
public class RequestsTest extends AppTestCase {

    static final String HYUNWOO = "01045678901";
    static final String JIWOO = "01023456789";
    static final String SORA = "01078901234";

    private MainActivity main;

    @Test
    public void anExceptionRequestIsSentAndListed() throws Exception {
        ExceptFragment tab = openTab(MEMBER, ExceptFragment.class);
        RecyclerView list = tab.getView().findViewById(R.id.rv_list);
        int before = list.getAdapter().getItemCount();
        tab.getView().findViewById(R.id.ll_except_list).performClick();
        Activity form = startedForResult(ExceptRequestActivity.class);

        click(form, R.id.btn_work_type);
        choose("Outside work");
        click(form, R.id.btn_except_type);
        choose("Client visit");
        click(form, R.id.btn_except_time);
        choose("All day");
        click(form, R.id.btn_select_date);
        pick(day(1));
        submit(form);
        assertEquals(app().getString(R.string.text_error_input_content), ShadowToast.getTextOfLatestToast());

        ((TextView) form.findViewById(R.id.et_memo)).setText("Client workshop");
        submit(form);
        waitUntil(form::isFinishing);
        returnResult(form);
        waitUntil(() -> list.getAdapter().getItemCount() == before + 1);
        View row = row(list, 0);
        assertEquals("Waiting", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("Client visit", ((TextView) row.findViewById(R.id.tv_divide)).getText().toString());
    }

    // ---- helpers -----------------------------------------------------------------------------------

    /** Starts the app as the member, waits for home to load, and opens the request tab's fragment of this type. */
    private <T extends Fragment> T openTab(String phone, Class<T> type) throws Exception {
        loggedInAs(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> repository().getCachedCode() != null && find(main, type) != null);
        main.findViewById(R.id.btn_request).performClick();
        idle();
        T tab = find(main, type);
        waitUntil(() -> tab.getView() != null);
        return tab;
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Builds the activity the main screen started for a result. */
    private Activity startedForResult(Class<? extends Activity> type) {
        Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished activity's result back to the main screen. */
    private void returnResult(Activity finished) {
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** The title bar's right control (send / save). */
    private static void submit(Activity activity) {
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
        layout(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = row(list, i);
            if (text.equals(((TextView) item.findViewById(R.id.tv_content)).getText().toString())) {
                item.performClick();
                idle();
                dialog.findViewById(R.id.btn_confirm).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }

    /** Picks the days in the calendar dialog on screen (as taps do) and confirms. */
    private static void pick(CalendarDay... days) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        MaterialCalendarView calendar = dialog.findViewById(R.id.mcv_date_view);
        Method tap = MaterialCalendarView.class.getDeclaredMethod("onDateClicked", CalendarDay.class, boolean.class);
        tap.setAccessible(true);
        for (CalendarDay d : days) {
            tap.invoke(calendar, d, true);
        }
        dialog.findViewById(R.id.btn_confirm).performClick();
        idle();
    }

    private static CalendarDay day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return CalendarDay.from(c);
    }

    private static View row(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
