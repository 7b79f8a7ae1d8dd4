/*
 * Binds a WorkTimeHolder's total-work-time TextView from its row view, failing when that id is
 * missing or not a TextView. Unbind nulls the field and throws if called twice.
 */
package net.fennovik.yapwork.ui.plan.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class MyPlanAdapter$WorkTimeHolder_ViewBinding implements Unbinder {
  private MyPlanAdapter.WorkTimeHolder target;

  public MyPlanAdapter$WorkTimeHolder_ViewBinding(MyPlanAdapter.WorkTimeHolder target,
      View source) {
    this.target = target;

    target.mTvTotalWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_total_work_time, "field 'mTvTotalWorkTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPlanAdapter.WorkTimeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTotalWorkTime = null;
  }
}
