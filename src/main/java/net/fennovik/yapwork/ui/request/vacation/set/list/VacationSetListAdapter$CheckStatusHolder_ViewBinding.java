/*
 * Finds four required text views in a row's view and stores them in the holder's fields, and
 * unbind later clears those fields. A second unbind throws IllegalStateException, because the
 * first one has already set the target to null.
 */
package net.fennovik.yapwork.ui.request.vacation.set.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class VacationSetListAdapter$CheckStatusHolder_ViewBinding implements Unbinder {
  private VacationSetListAdapter.CheckStatusHolder target;

  public VacationSetListAdapter$CheckStatusHolder_ViewBinding(
      VacationSetListAdapter.CheckStatusHolder target, View source) {
    this.target = target;

    target.mTvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'mTvPeriod'", TextView.class);
    target.mTvDivide = Utils.findRequiredViewAsType(source, R.id.tv_divide, "field 'mTvDivide'", TextView.class);
    target.mTvUsedDate = Utils.findRequiredViewAsType(source, R.id.tv_used_date, "field 'mTvUsedDate'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    VacationSetListAdapter.CheckStatusHolder target = this.target;
    // Clearing this.target before the fields makes a repeated unbind fail here instead of touching
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPeriod = null;
    target.mTvDivide = null;
    target.mTvUsedDate = null;
    target.mTvStatus = null;
  }
}
