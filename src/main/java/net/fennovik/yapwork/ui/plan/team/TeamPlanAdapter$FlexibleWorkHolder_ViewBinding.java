/*
 * Binds the two text views of one team-plan work row to its holder. The constructor looks up each
 * view by id in the inflated row, and ButterKnife throws if a view is missing or has the wrong
 * type. unbind clears both fields and can run only once.
 */
package net.fennovik.yapwork.ui.plan.team;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class TeamPlanAdapter$FlexibleWorkHolder_ViewBinding implements Unbinder {

    private TeamPlanAdapter.FlexibleWorkHolder target;

    public TeamPlanAdapter$FlexibleWorkHolder_ViewBinding(TeamPlanAdapter.FlexibleWorkHolder target, View source) {
        this.target = target;

        target.mTvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'mTvWork'", TextView.class);
        target.mTvWorkerName = Utils.findRequiredViewAsType(source, R.id.tv_worker_name, "field 'mTvWorkerName'", TextView.class);
    }

    @Override
    public void unbind() {
        TeamPlanAdapter.FlexibleWorkHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing target before the fields means a second unbind call hits the null check above
        // and throws instead of clearing twice.
        this.target = null;

        target.mTvWork = null;
        target.mTvWorkerName = null;
    }
}
