/*
 * Fills a child row holder's name, rank, status, arrow and divider fields from the row view and
 * clears them again in unbind.
 */
package net.fennovik.yapwork.ui.supervision.check.main.inner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class CheckInnerAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private CheckInnerAdapter.ChildViewHolder target;

  public CheckInnerAdapter$ChildViewHolder_ViewBinding(CheckInnerAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the row view lacks the id or the
    // view is not of the given class.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    // The divider is looked up as a plain View, so no type check applies to it.
    target.mVDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
  }

  @Override
  public void unbind() {
    CheckInnerAdapter.ChildViewHolder target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvRank = null;
    target.mTvStatus = null;
    target.mIvArrow = null;
    target.mVDivider = null;
  }
}
