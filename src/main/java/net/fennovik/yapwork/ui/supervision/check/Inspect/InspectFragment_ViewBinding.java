/*
 * Connects InspectFragment's five view fields to views in its inflated layout and nulls them again
 * on unbind. The constructor looks each view up by id and fails as soon as a required one is
 * missing. InspectFragment calls unbind once, from onDestroyView.
 */
package net.fennovik.yapwork.ui.supervision.check.Inspect;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

import butterknife.internal.Utils;

public class InspectFragment_ViewBinding implements Unbinder {
  private InspectFragment target;

  public InspectFragment_ViewBinding(InspectFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class. The quoted
    // name appears in that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'mTvMemo'", TextView.class);
    // mViewGradient is a plain View, so only its presence is checked, not its type.
    target.mViewGradient = Utils.findRequiredView(source, R.id.v_gradient, "field 'mViewGradient'");
  }

  @Override
  public void unbind() {
    InspectFragment target = this.target;
    // Clearing this.target first means a repeated unbind hits this check and throws instead of
    // nulling fields twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitleBar = null;
    target.mTvTitle = null;
    target.mRvList = null;
    target.mTvMemo = null;
    target.mViewGradient = null;
  }
}
