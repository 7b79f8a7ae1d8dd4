/*
 * Binds the four views of one schedule row into a MyScheduleListAdapter.ScheduleHolder: the day
 * text, the nested shift list, the divider and the click area. It installs no listeners, because
 * the adapter sets the click handler on mVClick at every bind. unbind clears the four fields and
 * throws if called again.
 */
package net.fennovik.yapwork.ui.schedule.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class MyScheduleListAdapter$ScheduleHolder_ViewBinding implements Unbinder {
  private MyScheduleListAdapter.ScheduleHolder target;

  public MyScheduleListAdapter$ScheduleHolder_ViewBinding(MyScheduleListAdapter.ScheduleHolder target,
      View source) {
    this.target = target;

    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mRvShiftWork = Utils.findRequiredViewAsType(source, R.id.rv_shift_work, "field 'mRvShiftWork'", RecyclerView.class);
    // These two are plain Views because the adapter only changes the divider's visibility and the
    // click area's listener.
    target.mVDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
    target.mVClick = Utils.findRequiredView(source, R.id.v_click, "field 'mVClick'");
  }

  @Override
  public void unbind() {
    MyScheduleListAdapter.ScheduleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDay = null;
    target.mRvShiftWork = null;
    target.mVDivider = null;
    target.mVClick = null;
  }
}
