/*
 * Binds a PlanHolder's day and work-period TextViews from its row view through ButterKnife,
 * failing with an exception when either required id is missing or not a TextView, and clears both
 * fields again in unbind.
 */
package net.fennovik.yapwork.ui.plan.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class MyPlanAdapter$PlanHolder_ViewBinding implements Unbinder {
  private MyPlanAdapter.PlanHolder target;

  public MyPlanAdapter$PlanHolder_ViewBinding(MyPlanAdapter.PlanHolder target, View source) {
    this.target = target;

    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvWorkTimePeriod = Utils.findRequiredViewAsType(source, R.id.tv_work_time_period, "field 'mTvWorkTimePeriod'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPlanAdapter.PlanHolder target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDay = null;
    target.mTvWorkTimePeriod = null;
  }
}
