/*
 * Binds BeaconFragment's title bar, no-data text, list and gradient view from its root view, and
 * clears those four fields on unbind.
 */
package net.fennovik.yapwork.ui.beacon;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

import butterknife.internal.Utils;

public class BeaconFragment_ViewBinding implements Unbinder {
  private BeaconFragment target;

  public BeaconFragment_ViewBinding(BeaconFragment target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    // The gradient is looked up as a plain View, so any view class with this id is accepted, while
    // the other three lookups throw on a type mismatch.
    target.mViewGradient = Utils.findRequiredView(source, R.id.v_gradient, "field 'mViewGradient'");
  }

  @Override
  public void unbind() {
    BeaconFragment target = this.target;
    // Rejects a second unbind, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvNoData = null;
    target.mRvList = null;
    target.mViewGradient = null;
  }
}
