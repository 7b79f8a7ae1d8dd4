/*
 * Looks up the fragment's five views by id when bound and nulls them on unbind. The fragment keeps
 * the Unbinder that ButterKnife.bind returns and calls unbind in onDestroyView.
 */
package net.fennovik.yapwork.ui.request.plan.request.manage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

public class PlanManageFragment_ViewBinding implements Unbinder {
  private PlanManageFragment target;

  public PlanManageFragment_ViewBinding(PlanManageFragment target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
    target.mTvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'mTvWorkTime'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    // The gradient is looked up as a plain View, so a view of any type with that id is accepted.
    target.mViewGradient = Utils.findRequiredView(source, R.id.v_gradient, "field 'mViewGradient'");
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanManageFragment target = this.target;
    // A second unbind throws, so onDestroyView must run only once for each onCreateView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvWorkTime = null;
    target.mRvList = null;
    target.mViewGradient = null;
    target.mTvNoData = null;
  }
}
