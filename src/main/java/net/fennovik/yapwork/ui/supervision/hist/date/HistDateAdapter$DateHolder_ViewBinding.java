/*
 * Binds a date header row's single tv_date TextView to DateHolder.mTvDate; unbind clears it and
 * throws if called a second time.
 */
package net.fennovik.yapwork.ui.supervision.hist.date;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class HistDateAdapter$DateHolder_ViewBinding implements Unbinder {
  private HistDateAdapter.DateHolder target;

  public HistDateAdapter$DateHolder_ViewBinding(HistDateAdapter.DateHolder target, View source) {
    this.target = target;

    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    HistDateAdapter.DateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
  }
}
