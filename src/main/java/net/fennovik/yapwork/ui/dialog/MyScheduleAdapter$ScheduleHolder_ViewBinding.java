/*
 * Binds a MyScheduleAdapter.ScheduleHolder's schedule text, work time text and divider to its row
 * layout, and nulls them on unbind. Each lookup is required, so a row layout missing any of the
 * three ids fails when the holder is created.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class MyScheduleAdapter$ScheduleHolder_ViewBinding implements Unbinder {
  private MyScheduleAdapter.ScheduleHolder target;

  public MyScheduleAdapter$ScheduleHolder_ViewBinding(MyScheduleAdapter.ScheduleHolder target,
      View source) {
    this.target = target;

    target.mTvSchedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'mTvSchedule'", TextView.class);
    target.mTvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'mTvWorkTime'", TextView.class);
    target.mVDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
  }

  @Override
  public void unbind() {
    MyScheduleAdapter.ScheduleHolder target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSchedule = null;
    target.mTvWorkTime = null;
    target.mVDivider = null;
  }
}
