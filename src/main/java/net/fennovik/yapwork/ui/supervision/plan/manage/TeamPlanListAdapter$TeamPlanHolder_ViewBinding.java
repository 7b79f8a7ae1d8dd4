/*
 * Fills a TeamPlanHolder's four view fields from the row layout, and unbind clears them again.
 * Every lookup is required, so the row layout must contain each id, and unbind throws if it runs a
 * second time.
 */
package net.fennovik.yapwork.ui.supervision.plan.manage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class TeamPlanListAdapter$TeamPlanHolder_ViewBinding implements Unbinder {
    private TeamPlanListAdapter.TeamPlanHolder target;

    public TeamPlanListAdapter$TeamPlanHolder_ViewBinding(TeamPlanListAdapter.TeamPlanHolder target, View source) {
        this.target = target;

        target.mTvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'mTvPeriod'", TextView.class);
        target.mTvDivide = Utils.findRequiredViewAsType(source, R.id.tv_divide, "field 'mTvDivide'", TextView.class);
        target.mTvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'mTvTeam'", TextView.class);
        // The divider is kept as a plain View, so no cast or type check is done.
        target.mVDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
    }

    @Override
    public void unbind() {
        TeamPlanListAdapter.TeamPlanHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind fail.
        this.target = null;

        target.mTvPeriod = null;
        target.mTvDivide = null;
        target.mTvTeam = null;
        target.mVDivider = null;
    }
}
