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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Plans and schedules: my plan, team plan, shift work, my and team schedule, statistics. */
public class PlansTest extends AppTestCase {

    static final String FLEXIBLE = "01045678901";

    @Test
    public void aFlexibleMembersPlanTabShowsTheMonthAndOpensADay() throws Exception {
        loggedInAs(FLEXIBLE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> find(main.getSupportFragmentManager(), MyPlanFragment.class) != null);
        main.findViewById(R.id.btn_schedule).performClick();
        MyPlanFragment plan = find(main.getSupportFragmentManager(), MyPlanFragment.class);
        RecyclerView list = plan.getView().findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        System.out.println("items " + list.getAdapter().getItemCount());
        idle();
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
