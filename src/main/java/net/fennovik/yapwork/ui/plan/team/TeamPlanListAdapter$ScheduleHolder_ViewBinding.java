/*
 * Binds the day label, the nested work list and the divider of one schedule-day row to its holder,
 * failing fast if any id is missing or has the wrong type. unbind nulls the three fields and may
 * be called only once.
 */
package net.fennovik.yapwork.ui.plan.team;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class TeamPlanListAdapter$ScheduleHolder_ViewBinding implements Unbinder {

    private TeamPlanListAdapter.ScheduleHolder target;

    public TeamPlanListAdapter$ScheduleHolder_ViewBinding(TeamPlanListAdapter.ScheduleHolder target, View source) {
        this.target = target;

        target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
        target.mRvFlexibleWork = Utils.findRequiredViewAsType(source, R.id.rv_flexible_work, "field 'mRvFlexibleWork'", RecyclerView.class);
        // The divider is looked up as a plain View, so no cast check applies and any view type
        // under that id is accepted.
        target.mVDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
    }

    @Override
    public void unbind() {
        TeamPlanListAdapter.ScheduleHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Nulling target first makes a repeated unbind throw at the check above.
        this.target = null;

        target.mTvDay = null;
        target.mRvFlexibleWork = null;
        target.mVDivider = null;
    }
}
