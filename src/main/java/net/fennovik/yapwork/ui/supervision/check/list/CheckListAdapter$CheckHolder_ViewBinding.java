/*
 * Connects CheckHolder's four TextView fields to the views in one checklist row, and nulls them
 * again on unbind. The constructor throws if any of the four ids is missing from the row or is not
 * a TextView.
 */
package net.fennovik.yapwork.ui.supervision.check.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class CheckListAdapter$CheckHolder_ViewBinding implements Unbinder {
  private CheckListAdapter.CheckHolder holder;

  public CheckListAdapter$CheckHolder_ViewBinding(CheckListAdapter.CheckHolder holder, View source) {
    this.holder = holder;

    // The quoted field name is used only in the exception message when the lookup fails.
    holder.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    holder.mTvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'mTvPeriod'", TextView.class);
    holder.mTvAlarm = Utils.findRequiredViewAsType(source, R.id.tv_alarm, "field 'mTvAlarm'", TextView.class);
    holder.mTvTeamMember = Utils.findRequiredViewAsType(source, R.id.tv_team_member, "field 'mTvTeamMember'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckListAdapter.CheckHolder holder = this.holder;
    // unbind may run once per binding. A second call finds the holder already cleared and throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mTvTitle = null;
    holder.mTvPeriod = null;
    holder.mTvAlarm = null;
    holder.mTvTeamMember = null;
  }
}
