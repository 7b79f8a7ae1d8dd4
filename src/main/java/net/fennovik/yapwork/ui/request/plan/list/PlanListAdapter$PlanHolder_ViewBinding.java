/*
 * Binds the three text views of a plan list row to the fields of PlanListAdapter.PlanHolder by
 * resource id, and clears them again in unbind. A missing or wrongly typed view makes the
 * constructor throw. A second unbind throws IllegalStateException because the target is already
 * null.
 */
package net.fennovik.yapwork.ui.request.plan.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class PlanListAdapter$PlanHolder_ViewBinding implements Unbinder
{
    private PlanListAdapter.PlanHolder target;

    public PlanListAdapter$PlanHolder_ViewBinding(PlanListAdapter.PlanHolder target, View source)
    {
        this.target = target;

        target.mTvWorkPeriod = Utils.findRequiredViewAsType(source, R.id.tv_work_period, "field 'mTvWorkPeriod'", TextView.class);
        target.mTvDivide = Utils.findRequiredViewAsType(source, R.id.tv_divide, "field 'mTvDivide'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    }

    @Override
    public void unbind()
    {
        PlanListAdapter.PlanHolder target = this.target;

        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Setting target to null first marks this binding as spent for the check above.
        this.target = null;
        target.mTvWorkPeriod = null;
        target.mTvDivide = null;
        target.mTvStatus = null;
    }
}
