/*
 * Fills a group header holder's title, check count, arrow and divider fields from the header row
 * view and nulls them again in unbind.
 */
package net.fennovik.yapwork.ui.supervision.check.main.inner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class CheckInnerAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private CheckInnerAdapter.GroupViewHolder target;

  public CheckInnerAdapter$GroupViewHolder_ViewBinding(CheckInnerAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw with the quoted field name
    // in its message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCheckCount = Utils.findRequiredViewAsType(source, R.id.tv_check_count, "field 'mTvCheckCount'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    // The divider is taken as a plain View, with no cast.
    target.mVDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
  }

  @Override
  public void unbind() {
    CheckInnerAdapter.GroupViewHolder target = this.target;
    // Calling unbind twice throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvCheckCount = null;
    target.mIvArrow = null;
    target.mVDivider = null;
  }
}
