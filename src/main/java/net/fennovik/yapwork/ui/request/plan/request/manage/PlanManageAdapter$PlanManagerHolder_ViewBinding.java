/*
 * Finds the four views of a plan list row and stores them in a PlanManagerHolder, then clears them
 * on unbind. ButterKnife.bind in the holder's constructor resolves to this class.
 */
package net.fennovik.yapwork.ui.request.plan.request.manage;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class PlanManageAdapter$PlanManagerHolder_ViewBinding implements Unbinder {
  private PlanManageAdapter.PlanManagerHolder target;

  public PlanManageAdapter$PlanManagerHolder_ViewBinding(PlanManageAdapter.PlanManagerHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type, so
    // the layout and the field types must stay in step.
    target.mTvWorkName = Utils.findRequiredViewAsType(source, R.id.tv_work_name, "field 'mTvWorkName'", TextView.class);
    target.mTvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'mTvWorkTime'", TextView.class);
    target.mTvRegisterDay = Utils.findRequiredViewAsType(source, R.id.tv_register_day, "field 'mTvRegisterDay'", TextView.class);
    target.mIbRemove = Utils.findRequiredViewAsType(source, R.id.ib_remove, "field 'mIbRemove'", ImageButton.class);
  }

  @Override
  public void unbind() {
    PlanManageAdapter.PlanManagerHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind fail at once instead of
    // repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWorkName = null;
    target.mTvWorkTime = null;
    target.mTvRegisterDay = null;
    target.mIbRemove = null;
  }
}
