/*
 * Fills a ScheduleHolder's three view fields from the row view at construction and sets them to
 * null on unbind, which may run only once. A missing id or wrong type fails during lookup rather
 * than later, during row binding.
 */
package net.fennovik.yapwork.ui.schedule.team;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class TeamScheduleListAdapter$ScheduleHolder_ViewBinding implements Unbinder {
  private TeamScheduleListAdapter.ScheduleHolder target;

  public TeamScheduleListAdapter$ScheduleHolder_ViewBinding(TeamScheduleListAdapter.ScheduleHolder target,
      View source) {
    this.target = target;

    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mRvShiftWork = Utils.findRequiredViewAsType(source, R.id.rv_shift_work, "field 'mRvShiftWork'", RecyclerView.class);
    target.mVDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
  }

  @Override
  public void unbind() {
    TeamScheduleListAdapter.ScheduleHolder target = this.target;
    // Clearing target first marks the binding as used, so a second call reaches the throw above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDay = null;
    target.mRvShiftWork = null;
    target.mVDivider = null;
  }
}
