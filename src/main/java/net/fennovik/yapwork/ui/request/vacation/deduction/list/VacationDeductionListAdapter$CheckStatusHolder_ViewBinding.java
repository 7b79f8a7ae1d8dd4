/*
 * Fills a CheckStatusHolder's four TextView fields from one row of the vacation deduction list and
 * clears them again on unbind.
 */
package net.fennovik.yapwork.ui.request.vacation.deduction.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class VacationDeductionListAdapter$CheckStatusHolder_ViewBinding implements Unbinder {
  private VacationDeductionListAdapter.CheckStatusHolder holder;

  /**
   * Each lookup is required, so a row layout missing any of the four ids makes Butter Knife throw
   * with the quoted field name.
   */
  public VacationDeductionListAdapter$CheckStatusHolder_ViewBinding(
      VacationDeductionListAdapter.CheckStatusHolder holder, View source) {
    this.holder = holder;

    holder.mTvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'mTvPeriod'", TextView.class);
    holder.mTvDivide = Utils.findRequiredViewAsType(source, R.id.tv_divide, "field 'mTvDivide'", TextView.class);
    holder.mTvUsedDate = Utils.findRequiredViewAsType(source, R.id.tv_used_date, "field 'mTvUsedDate'", TextView.class);
    holder.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    VacationDeductionListAdapter.CheckStatusHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mTvPeriod = null;
    holder.mTvDivide = null;
    holder.mTvUsedDate = null;
    holder.mTvStatus = null;
  }
}
