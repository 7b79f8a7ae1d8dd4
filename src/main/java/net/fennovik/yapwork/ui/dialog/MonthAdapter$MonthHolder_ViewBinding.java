/*
 * Wires the month label and the divider view of a MonthAdapter.MonthHolder to its row layout, and
 * clears them again on unbind. Each lookup is required, so a row layout missing either id fails as
 * soon as the holder is bound.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class MonthAdapter$MonthHolder_ViewBinding implements Unbinder {
  private MonthAdapter.MonthHolder target;

  public MonthAdapter$MonthHolder_ViewBinding(MonthAdapter.MonthHolder target, View source) {
    this.target = target;

    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mVDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
  }

  @Override
  public void unbind() {
    MonthAdapter.MonthHolder target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMonth = null;
    target.mVDivider = null;
  }
}
